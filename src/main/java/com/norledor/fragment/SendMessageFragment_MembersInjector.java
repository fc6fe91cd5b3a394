package com.norledor.fragment;

import com.norledor.data.storage.Prefs;
import com.norledor.db.DatabaseHandler;
import com.norledor.util.CommonFunction;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendMessageFragment_MembersInjector implements MembersInjector<SendMessageFragment> {
  private final Provider<Prefs> prefProvider;

  private final Provider<CommonFunction> commonfunProvider;

  private final Provider<DatabaseHandler> dbHandlerProvider;

  public SendMessageFragment_MembersInjector(Provider<Prefs> prefProvider,
      Provider<CommonFunction> commonfunProvider, Provider<DatabaseHandler> dbHandlerProvider) {
    this.prefProvider = prefProvider;
    this.commonfunProvider = commonfunProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  // Arguments are positional and must follow the pref, commonfun, dbHandler order.
  public static MembersInjector<SendMessageFragment> create(Provider<Prefs> prefProvider,
      Provider<CommonFunction> commonfunProvider, Provider<DatabaseHandler> dbHandlerProvider) {
    return new SendMessageFragment_MembersInjector(prefProvider, commonfunProvider, dbHandlerProvider);
  }

  @Override
  public void injectMembers(SendMessageFragment instance) {
    // Fields are set in the order pref, commonfun, dbHandler, and each provider is queried on
    // every call.
    injectPref(instance, prefProvider.get());
    injectCommonfun(instance, commonfunProvider.get());
    injectDbHandler(instance, dbHandlerProvider.get());
  }

  public static void injectPref(SendMessageFragment instance, Prefs pref) {
    instance.pref = pref;
  }

  public static void injectCommonfun(SendMessageFragment instance, CommonFunction commonfun) {
    instance.commonfun = commonfun;
  }

  // Static, so dbHandler alone can be set without the other providers.
  public static void injectDbHandler(SendMessageFragment instance, DatabaseHandler dbHandler) {
    instance.dbHandler = dbHandler;
  }
}
