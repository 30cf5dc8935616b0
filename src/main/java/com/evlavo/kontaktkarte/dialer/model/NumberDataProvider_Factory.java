package com.evlavo.kontaktkarte.dialer.model;

import android.content.Context;

import unnamed.InstanceFactory;
import unnamed.InstanceProvider;

/**
 * Provider-backed factory. Each get() builds a new NumberDataProvider with the context and
 * ContactService taken from their providers at that moment.
 */
public final class NumberDataProvider_Factory implements InstanceFactory {

    private final InstanceProvider contextProvider;
    private final InstanceProvider contactServiceProvider;

    private NumberDataProvider_Factory(InstanceProvider contextProvider, InstanceProvider contactServiceProvider) {
        this.contextProvider = contextProvider;
        this.contactServiceProvider = contactServiceProvider;
    }

    public static NumberDataProvider_Factory create(InstanceProvider contextProvider, InstanceProvider contactServiceProvider) {
        return new NumberDataProvider_Factory(contextProvider, contactServiceProvider);
    }

    public static NumberDataProvider newInstance(Context context, ContactService contactService) {
        return new NumberDataProvider(context, contactService);
    }

    @Override
    public NumberDataProvider get() {
        return newInstance(((Context) this.contextProvider.get()),
                ((ContactService) this.contactServiceProvider.get()));
    }
}
