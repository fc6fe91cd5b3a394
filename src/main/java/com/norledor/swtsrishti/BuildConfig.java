package com.norledor.swtsrishti;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String APPLICATION_ID = "com.norledor.swtsrishti";

  public static final String BUILD_TYPE = "debug";

  public static final int VERSION_CODE = 20;

  public static final String VERSION_NAME = "3.0";
}
