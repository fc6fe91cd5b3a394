package com.norledor.fragment;

/**
 * A single call fills every injected field of the given fragment.
 */
public interface SendMessageFragment_GeneratedInjector {
  void injectSendMessageFragment(SendMessageFragment sendMessageFragment);
}
