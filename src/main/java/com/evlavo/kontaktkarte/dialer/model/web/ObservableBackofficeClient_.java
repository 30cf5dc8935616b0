/*
 * Lazily creates one shared instance tied to the application context and points its mWebClient
 * field at the BackofficeClient_ shared instance. Later calls return the same object whatever
 * context they pass.
 */
package com.evlavo.kontaktkarte.dialer.model.web;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ObservableBackofficeClient_
extends ObservableBackofficeClient
{

    private Context context;
    private static ObservableBackofficeClient_ instance_;

    private ObservableBackofficeClient_(Context context) {
        this.context = context;
    }

    public static ObservableBackofficeClient_ getInstance_(Context context) {
        if (instance_ == null) {
            // Clears the current notifier during construction and restores the caller's
            // afterwards, so setup registers nothing into it.
            OnViewChangedNotifier contextHolder = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            // Holding the application context keeps the shared instance from referencing a
            // shorter-lived context.
            instance_ = new ObservableBackofficeClient_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(contextHolder);
        }
        return instance_;
    }

    private void init_() {
        mWebClient = BackofficeClient_.getInstance_(context);
    }

}
