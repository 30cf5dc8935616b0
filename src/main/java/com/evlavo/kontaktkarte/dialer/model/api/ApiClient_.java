/*
 * Supplies one shared ApiClient for the whole process. getInstance_ builds it lazily on the first
 * call from the application context, so later calls return that same object whichever Context they
 * pass.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import android.content.Context;

import injection.InjectionHelper;

public final class ApiClient_ extends com.evlavo.kontaktkarte.dialer.model.api.ApiClient {
    private Context context_;
    private Object rootFragment_;

    private static ApiClient_ instance_;

    private ApiClient_(Context context) {
        super(context);
        this.context_ = context;
    }

    private ApiClient_(Context context, Object object) {
        super(context);
        this.context_ = context;
        rootFragment_ = object;
    }

    public static ApiClient_ getInstance_(Context context) {
        // The injection helper is set to null while the instance is built and initialised, then
        // put back, so the caller's helper state is restored.
        if (instance_ == null) {
            InjectionHelper previous = InjectionHelper.swap(null);
            instance_ = new ApiClient_(context.getApplicationContext());
            instance_.init_();
            InjectionHelper.swap(previous);
        }
        return instance_;
    }

    private void init_() {
    }

}
