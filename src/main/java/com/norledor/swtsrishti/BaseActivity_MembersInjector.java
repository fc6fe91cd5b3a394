package com.norledor.swtsrishti;

import com.norledor.data.storage.Prefs;
import com.norledor.db.DatabaseHandler;
import com.norledor.util.CommonFunction;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Prefs> prefProvider;

  private final Provider<DatabaseHandler> dbHandlerProvider;

  private final Provider<CommonFunction> commonfunProvider;

  public BaseActivity_MembersInjector(Provider<Prefs> prefProvider,
      Provider<DatabaseHandler> dbHandlerProvider, Provider<CommonFunction> commonfunProvider) {
    this.prefProvider = prefProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.commonfunProvider = commonfunProvider;
  }

  // The order here is pref, dbHandler, commonfun, which differs from
  // SendMessageFragment_MembersInjector.
  public static MembersInjector<BaseActivity> create(Provider<Prefs> prefProvider,
      Provider<DatabaseHandler> dbHandlerProvider, Provider<CommonFunction> commonfunProvider) {
    return new BaseActivity_MembersInjector(prefProvider, dbHandlerProvider, commonfunProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each provider is queried on every call, and injecting again overwrites all three fields.
    injectPref(instance, prefProvider.get());
    injectDbHandler(instance, dbHandlerProvider.get());
    injectCommonfun(instance, commonfunProvider.get());
  }

  public static void injectPref(BaseActivity instance, Prefs pref) {
    instance.pref = pref;
  }

  public static void injectDbHandler(BaseActivity instance, DatabaseHandler dbHandler) {
    instance.dbHandler = dbHandler;
  }

  // Static, so commonfun alone can be set on a BaseActivity.
  public static void injectCommonfun(BaseActivity instance, CommonFunction commonfun) {
    instance.commonfun = commonfun;
  }
}
