package com.norledor.data.di;

import com.norledor.util.CommonFunction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_CommonfunFactory implements Factory<CommonFunction> {
  @Override
  public CommonFunction get() {
    return commonfun();
  }

  // The same instance is returned on every call.
  public static AppModule_CommonfunFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CommonFunction commonfun() {
    // A null from AppModule.commonfun() throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.commonfun());
  }

  // INSTANCE is built on first use of create(), with class initialization keeping it thread-safe.
  private static final class InstanceHolder {
    private static final AppModule_CommonfunFactory INSTANCE = new AppModule_CommonfunFactory();
  }
}
