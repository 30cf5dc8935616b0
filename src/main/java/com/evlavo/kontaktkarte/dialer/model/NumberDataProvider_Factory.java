/*
 * Dagger factory for NumberDataProvider: create() stores a context provider and a ContactService
 * provider, and each get() builds a new NumberDataProvider from one fresh value of each.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NumberDataProvider_Factory implements Factory<NumberDataProvider> {

    private final Provider contextProvider;
    private final Provider contactServiceProvider;

    private NumberDataProvider_Factory(Provider contextProvider, Provider contactServiceProvider) {
        this.contextProvider = contextProvider;
        this.contactServiceProvider = contactServiceProvider;
    }

    public static NumberDataProvider_Factory create(Provider contextProvider, Provider contactServiceProvider) {
        return new NumberDataProvider_Factory(contextProvider, contactServiceProvider);
    }

    public static NumberDataProvider newInstance(Context context, ContactService contactService) {
        return new NumberDataProvider(context, contactService);
    }

    /**
     * The raw providers are cast here, so a provider of the wrong type fails only when get() is
     * called.
     */
    @Override
    public NumberDataProvider get() {
        return newInstance(((Context) this.contextProvider.get()),
                ((ContactService) this.contactServiceProvider.get()));
    }
}
