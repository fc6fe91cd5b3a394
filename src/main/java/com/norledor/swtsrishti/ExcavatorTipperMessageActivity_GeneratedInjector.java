package com.norledor.swtsrishti;

/**
 * Hilt_ExcavatorTipperMessageActivity casts the component to this type to inject itself.
 */
public interface ExcavatorTipperMessageActivity_GeneratedInjector {
  void injectExcavatorTipperMessageActivity(ExcavatorTipperMessageActivity excavatorTipperMessageActivity);
}
