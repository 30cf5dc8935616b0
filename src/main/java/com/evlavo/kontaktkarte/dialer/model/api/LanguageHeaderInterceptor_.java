/*
 * Keeps one shared LanguageHeaderInterceptor_ per process, built on the first getInstance_ call
 * with the application context; later calls return that same instance and ignore the context they
 * pass.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import android.content.Context;

import g.a.a.c.c_2;

public final class LanguageHeaderInterceptor_
        extends LanguageHeaderInterceptor {

    private static LanguageHeaderInterceptor_ instance_;
    private Context context_;

    private LanguageHeaderInterceptor_(Context context) {
        context_ = context;
    }

    public static LanguageHeaderInterceptor_ getInstance_(Context context) {
        if (instance_ == null) {
            // The value from c_2.a(null) is handed back to c_2.a once init_ has run.
            c_2 contextWrapper_ = c_2.a((c_2) null);
            instance_ = new LanguageHeaderInterceptor_(context.getApplicationContext());
            instance_.init_();
            c_2.a(contextWrapper_);
        }
        return instance_;
    }

    private void init_() {
    }

}
