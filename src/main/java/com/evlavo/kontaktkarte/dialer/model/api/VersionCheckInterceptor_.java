/*
 * Provides one process-wide VersionCheckInterceptor, created lazily by getInstance_ from the
 * application context; init_ gives it the shared VersionService_ instance.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import android.content.Context;

import injection.InjectionHelper;

public final class VersionCheckInterceptor_ extends VersionCheckInterceptor {
    private Context context_;
    private Object rootFragment_;

    private static VersionCheckInterceptor_ instance_;

    private VersionCheckInterceptor_(Context context) {
        context_ = context;
    }

    private VersionCheckInterceptor_(Context context, Object object) {
        context_ = context;
        rootFragment_ = object;
    }

    public static VersionCheckInterceptor_ getInstance_(Context context) {
        // Only the first call constructs the object. A Context passed on a later call is ignored,
        // and the instance keeps the application context from that first call.
        if (instance_ == null) {
            InjectionHelper previous = InjectionHelper.swap(null);
            instance_ = new VersionCheckInterceptor_(context.getApplicationContext());
            instance_.init_();
            InjectionHelper.swap(previous);
        }
        return instance_;
    }

    private void init_() {
        mVersionService = com.evlavo.kontaktkarte.dialer.model.VersionService_.getInstance_(context_);
    }

}
