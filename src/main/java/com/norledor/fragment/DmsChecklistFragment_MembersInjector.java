package com.norledor.fragment;

import com.norledor.data.storage.Prefs;
import com.norledor.util.CommonFunction;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DmsChecklistFragment_MembersInjector implements MembersInjector<DmsChecklistFragment> {
  private final Provider<Prefs> prefProvider;

  private final Provider<CommonFunction> commonfunProvider;

  public DmsChecklistFragment_MembersInjector(Provider<Prefs> prefProvider,
      Provider<CommonFunction> commonfunProvider) {
    this.prefProvider = prefProvider;
    this.commonfunProvider = commonfunProvider;
  }

  public static MembersInjector<DmsChecklistFragment> create(Provider<Prefs> prefProvider,
      Provider<CommonFunction> commonfunProvider) {
    return new DmsChecklistFragment_MembersInjector(prefProvider, commonfunProvider);
  }

  @Override
  public void injectMembers(DmsChecklistFragment instance) {
    // Both providers are queried on each call, pref first, and injecting again overwrites both
    // fields.
    injectPref(instance, prefProvider.get());
    injectCommonfun(instance, commonfunProvider.get());
  }

  // Static, so one field can be set without building the injector.
  public static void injectPref(DmsChecklistFragment instance, Prefs pref) {
    instance.pref = pref;
  }

  public static void injectCommonfun(DmsChecklistFragment instance, CommonFunction commonfun) {
    instance.commonfun = commonfun;
  }
}
