package com.norledor.data;

/**
 * SingletonC implements this, so the root component injects App's fields.
 */
public interface App_GeneratedInjector {
    void injectApp(App application);
}
