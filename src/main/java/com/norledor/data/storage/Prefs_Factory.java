package com.norledor.data.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Prefs_Factory implements Factory<Prefs> {
  private final Provider<SharedPreferences> preferencesProvider;

  public Prefs_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Prefs get() {
    // Queries the provider and builds a new Prefs on every call; nothing is cached here.
    return newInstance(preferencesProvider.get());
  }

  public static Prefs_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new Prefs_Factory(preferencesProvider);
  }

  // Lets a Prefs be built directly from SharedPreferences, without a Provider.
  public static Prefs newInstance(SharedPreferences preferences) {
    return new Prefs(preferences);
  }
}
