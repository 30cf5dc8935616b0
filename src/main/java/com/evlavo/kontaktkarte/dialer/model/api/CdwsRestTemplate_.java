/*
 * Keeps one process-wide CdwsRestTemplate and wires its dependencies. getInstance_ creates it from
 * the application context, then init_ fills the inherited fields. It supplies the shared terms and
 * version interceptors and the pending-request manager, each fetched through its own getInstance_,
 * and finally the context.
 */
package com.evlavo.kontaktkarte.dialer.model.api;

import android.content.Context;

import injection.InjectionHelper;

public final class CdwsRestTemplate_ extends CdwsRestTemplate {
    private Context context_;
    private Object rootFragment_;

    private static CdwsRestTemplate_ instance_;

    private CdwsRestTemplate_(Context context) {
        context_ = context;
    }

    private CdwsRestTemplate_(Context context, Object object) {
        context_ = context;
        rootFragment_ = object;
    }

    public static CdwsRestTemplate_ getInstance_(Context context) {
        if (instance_ == null) {
            InjectionHelper previous = InjectionHelper.swap(null);
            instance_ = new CdwsRestTemplate_(context.getApplicationContext());
            instance_.init_();
            InjectionHelper.swap(previous);
        }
        return instance_;
    }

    /**
     * Runs once, straight after construction in getInstance_. Neither constructor here assigns
     * these fields, so an instance only gets its interceptors and manager through this call.
     */
    private void init_() {
        mTermsInterceptor = com.evlavo.kontaktkarte.dialer.model.api.TermsAcceptedInterceptor_.getInstance_(context_);
        mVersionInterceptor = com.evlavo.kontaktkarte.dialer.model.api.VersionCheckInterceptor_.getInstance_(context_);
        mPendingRequestManager = de.evlavo.cdand.model.api.PendingRequestManager_.getInstance_(context_);
        mContext = context_;
    }

}
