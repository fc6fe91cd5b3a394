package com.norledor.fragment;

/**
 * A single call fills every injected field of the given fragment.
 */
public interface SendLogoutMessageFragment_GeneratedInjector {
  void injectSendLogoutMessageFragment(SendLogoutMessageFragment sendLogoutMessageFragment);
}
