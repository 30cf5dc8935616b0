/*
 * Keeps one process-wide ObservableApiClient built on top of the shared ApiClient_ singleton,
 * which it hands to the parent constructor. Both are created lazily, so the first call here also
 * creates the ApiClient_ if it does not exist yet.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import android.content.Context;

import injection.InjectionHelper;

public final class ObservableApiClient_ extends ObservableApiClient {

    private Context context_;
    private Object rootFragment_;

    private static ObservableApiClient_ instance_;

    private ObservableApiClient_(Context context) {
        // When reached from getInstance_, context is already the application context, so
        // ApiClient_ is built from it too.
        super(ApiClient_.getInstance_(context));
        context_ = context;
    }

    private ObservableApiClient_(Context context, Object object) {
        super(ApiClient_.getInstance_(context));
        context_ = context;
        rootFragment_ = object;
    }

    public static ObservableApiClient_ getInstance_(Context context) {
        if (instance_ == null) {
            InjectionHelper previous = InjectionHelper.swap(null);
            instance_ = new ObservableApiClient_(context.getApplicationContext());
            instance_.init_();
            InjectionHelper.swap(previous);
        }
        return instance_;
    }

    private void init_() {
        // mClient is handed to the parent constructor above.
    }

}
