/*
 * Keeps one PendingRequestManager in a static field, created on the first getInstance_ call from
 * the application context. init_ then fills mPendingRequestDao from
 * PendingRequestDao_.getInstance_, so the manager and other callers share that DAO instance.
 */
package de.evlavo.cdand.model.api;

import android.content.Context;

import de.evlavo.cdand.model.db.PendingRequestDao_;

import hc.c_2;

public final class PendingRequestManager_ extends PendingRequestManager
{

    private static PendingRequestManager_ instance_;
    private Context context_;
    private Object rootFragment_;

    private PendingRequestManager_(Context context)
    {
        context_ = context;
    }

    private PendingRequestManager_(Context context, Object rootFragment)
    {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static PendingRequestManager_ getInstance_(Context context)
    {
        if(instance_ == null)
        {
            c_2 previousInjectionHelper = c_2.c(null);
            instance_ = new PendingRequestManager_(context.getApplicationContext());
            instance_.init_();
            c_2.c(previousInjectionHelper);
        }
        return instance_;
    }

    private void init_()
    {
        // context_ is already the application context here, so a DAO created by this call is built
        // from it too.
        mPendingRequestDao = PendingRequestDao_.getInstance_(context_);
    }
}
