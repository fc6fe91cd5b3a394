package com.norledor.swtsrishti;

/**
 * Hilt_InternetActivity casts the component to this type to inject itself.
 */
public interface InternetActivity_GeneratedInjector {
  void injectInternetActivity(InternetActivity internetActivity);
}
