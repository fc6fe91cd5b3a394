package com.norledor.fragment;

/**
 * A single call fills every injected field of the given fragment.
 */
public interface DmsChecklistFragment_GeneratedInjector {
  void injectDmsChecklistFragment(DmsChecklistFragment dmsChecklistFragment);
}
