package com.norledor.swtsrishti;

/**
 * Hilt_TipperNewActivity casts the component to this type to inject itself.
 */
public interface TipperNewActivity_GeneratedInjector {
  void injectTipperNewActivity(TipperNewActivity tipperNewActivity);
}
