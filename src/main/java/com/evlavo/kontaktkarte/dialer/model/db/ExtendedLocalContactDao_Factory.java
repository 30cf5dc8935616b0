/*
 * Builds ExtendedLocalContactDao instances for Dagger injection. create wraps a Context provider,
 * and each get call asks that provider for a context and passes it to newInstance, which
 * constructs a new DAO, so no instance is cached here.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExtendedLocalContactDao_Factory implements Factory<ExtendedLocalContactDao> {
    private final Provider<Context> contextProvider;

    private ExtendedLocalContactDao_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ExtendedLocalContactDao get() {
        return newInstance((Context) this.contextProvider.get());
    }

    public static ExtendedLocalContactDao_Factory create(Provider<Context> contextProvider) {
        return new ExtendedLocalContactDao_Factory(contextProvider);
    }

    public static ExtendedLocalContactDao newInstance(Context context) {
        return new ExtendedLocalContactDao(context);
    }
}
