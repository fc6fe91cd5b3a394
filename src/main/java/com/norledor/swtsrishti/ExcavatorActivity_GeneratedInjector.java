package com.norledor.swtsrishti;

/**
 * Hilt_ExcavatorActivity casts the component to this type to inject itself.
 */
public interface ExcavatorActivity_GeneratedInjector {
  void injectExcavatorActivity(ExcavatorActivity excavatorActivity);
}
