/*
 * Provides one process-wide TermsAcceptedInterceptor, created lazily by getInstance_ from the
 * application context. init_ then gives it a ContextProvider for preferences and the
 * LegalNoteHelper instance, both built from that same context.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import android.content.Context;

import injection.InjectionHelper;

import preferences.ContextProvider;

public final class TermsAcceptedInterceptor_ extends TermsAcceptedInterceptor {
    private Context context_;
    private Object rootFragment_;

    private static TermsAcceptedInterceptor_ instance_;

    private TermsAcceptedInterceptor_(Context context) {
        context_ = context;
    }

    private TermsAcceptedInterceptor_(Context context, Object object) {
        context_ = context;
        rootFragment_ = object;
    }

    public static TermsAcceptedInterceptor_ getInstance_(Context context) {
        if (instance_ == null) {
            InjectionHelper previous = InjectionHelper.swap(null);
            instance_ = new TermsAcceptedInterceptor_(context.getApplicationContext());
            instance_.init_();
            InjectionHelper.swap(previous);
        }
        return instance_;
    }

    /**
     * Called only from getInstance_ after construction, while the injection helper is still
     * swapped to null, so these lookups run with it unset.
     */
    private void init_() {
        mPreferences = new ContextProvider(context_);
        mLegalNoteHelper = com.evlavo.kontaktkarte.dialer.legalnote.LegalNoteHelper.getInstance(context_);
    }

}
