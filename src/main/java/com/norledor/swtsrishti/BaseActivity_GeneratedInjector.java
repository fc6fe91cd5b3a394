package com.norledor.swtsrishti;

/**
 * A single call fills every injected field of the given activity.
 */
public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
