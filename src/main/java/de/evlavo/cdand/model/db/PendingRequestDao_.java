/*
 * Lazily builds one PendingRequestDao from the application context and returns it on every later
 * getInstance_ call; PendingRequestManager_.init_ fetches its DAO through here.
 */
package de.evlavo.cdand.model.db;

import android.content.Context;

import hc.c_2;

public final class PendingRequestDao_ extends PendingRequestDao
{

    private static PendingRequestDao_ instance_;
    private Context context_;
    private Object rootFragment_;

    private PendingRequestDao_(Context context)
    {
        super(context);
        context_ = context;
    }

    private PendingRequestDao_(Context context, Object rootFragment)
    {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static PendingRequestDao_ getInstance_(Context context)
    {
        if(instance_ == null)
        {
            // The value c_2.c returns is passed back to c_2.c after construction and init_ have
            // both finished.
            c_2 previousInjectionHelper = c_2.c(null);
            instance_ = new PendingRequestDao_(context.getApplicationContext());
            instance_.init_();
            c_2.c(previousInjectionHelper);
        }
        return instance_;
    }

    private void init_()
    {
    }
}
