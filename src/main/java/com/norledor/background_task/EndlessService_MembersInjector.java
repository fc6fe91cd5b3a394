package com.norledor.background_task;

import com.norledor.data.storage.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EndlessService_MembersInjector implements MembersInjector<EndlessService> {
    private final Provider<Prefs> prefProvider;

    public EndlessService_MembersInjector(Provider<Prefs> prefProvider) {
        this.prefProvider = prefProvider;
    }

    public static MembersInjector<EndlessService> create(Provider<Prefs> prefProvider) {
        return new EndlessService_MembersInjector(prefProvider);
    }

    @Override
    public void injectMembers(EndlessService instance) {
        // Looks up Prefs on every call; sharing depends on how Prefs is bound.
        injectPref(instance, prefProvider.get());
    }

    /**
     * Assigns the field directly, so pref must not become private.
     */
    public static void injectPref(EndlessService instance, Prefs pref) {
        instance.pref = pref;
    }
}
