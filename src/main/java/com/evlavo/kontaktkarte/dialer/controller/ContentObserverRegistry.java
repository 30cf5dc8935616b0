package com.evlavo.kontaktkarte.dialer.controller;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

/**
 * Watches the contacts provider for a screen while it is shown.
 */
public final class ContentObserverRegistry {

    private ContentObserverRegistry() {
    }

    /**
     * The callback runs on the main thread for every change of the contacts.
     */
    public static ContentObserver register(Context context, final Runnable onChange) {
        ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                onChange.run();
            }
        };
        context.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, observer);
        return observer;
    }

    /**
     * Returns null, for the caller's field.
     */
    public static ContentObserver unregister(Context context, ContentObserver observer) {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
        }
        return null;
    }
}
