package com.norledor.fragment;

import com.norledor.data.storage.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendLogoutMessageFragment_MembersInjector implements MembersInjector<SendLogoutMessageFragment> {
  private final Provider<Prefs> prefProvider;

  public SendLogoutMessageFragment_MembersInjector(Provider<Prefs> prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static MembersInjector<SendLogoutMessageFragment> create(Provider<Prefs> prefProvider) {
    return new SendLogoutMessageFragment_MembersInjector(prefProvider);
  }

  @Override
  public void injectMembers(SendLogoutMessageFragment instance) {
    // Queries the provider on each call, and injecting again replaces pref.
    injectPref(instance, prefProvider.get());
  }

  public static void injectPref(SendLogoutMessageFragment instance, Prefs pref) {
    instance.pref = pref;
  }
}
