/*
 * Dagger factory that builds a fresh CallLogDao from the context provider on each get call, with
 * no caching; instances come only from create.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CallLogDao_Factory implements Factory<CallLogDao> {

    private final Provider<Context> contextProvider;

    private CallLogDao_Factory(
            Provider<Context> contextProvider
    ) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CallLogDao get() {
        return newInstance(contextProvider.get());
    }

    public static CallLogDao_Factory create(Provider<Context> contextProvider) {
        return new CallLogDao_Factory(contextProvider);
    }

    /**
     * Builds directly from a given Context, without a provider.
     */
    public static CallLogDao newInstance(Context context) {
        return new CallLogDao(context);
    }
}
