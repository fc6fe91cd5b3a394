package com.norledor.swtsrishti;

/**
 * Hilt_ExcavatorTipperMessageActivityCopy casts the component to this type to inject itself.
 */
public interface ExcavatorTipperMessageActivityCopy_GeneratedInjector {
  void injectExcavatorTipperMessageActivityCopy(
      ExcavatorTipperMessageActivityCopy excavatorTipperMessageActivityCopy);
}
