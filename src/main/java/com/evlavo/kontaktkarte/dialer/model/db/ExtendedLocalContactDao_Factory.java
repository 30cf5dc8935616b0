package com.evlavo.kontaktkarte.dialer.model.db;

import android.content.Context;

import unnamed.InstanceFactory;
import unnamed.InstanceProvider;

/**
 * Each get() builds a new ExtendedLocalContactDao; nothing is cached.
 */
public final class ExtendedLocalContactDao_Factory implements InstanceFactory {
    private final InstanceProvider contextProvider;

    private ExtendedLocalContactDao_Factory(InstanceProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ExtendedLocalContactDao get() {
        // The provider must supply a Context, or this cast fails.
        return newInstance((Context) this.contextProvider.get());
    }

    public static ExtendedLocalContactDao_Factory create(InstanceProvider contextProvider) {
        return new ExtendedLocalContactDao_Factory(contextProvider);
    }

    public static ExtendedLocalContactDao newInstance(Context context) {
        return new ExtendedLocalContactDao(context);
    }
}
