/*
 * Provides a single LocalContactDao built from the application context on the first getInstance_
 * call; later calls return that object regardless of the context passed.
 */
package de.evlavo.cdand.model.db;

import android.content.Context;

import hc.c_2;

public final class LocalContactDao_ extends LocalContactDao
{

    private static LocalContactDao_ instance_;
    private Context context_;
    private Object rootFragment_;

    private LocalContactDao_(Context context)
    {
        super(context);
        context_ = context;
    }

    private LocalContactDao_(Context context, Object rootFragment)
    {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static LocalContactDao_ getInstance_(Context context)
    {
        if(instance_ == null)
        {
            c_2 previousInjectionHelper = c_2.c(null);
            // Using getApplicationContext keeps the shared DAO from holding whichever Activity or
            // Service context the first caller passed.
            instance_ = new LocalContactDao_(context.getApplicationContext());
            instance_.init_();
            c_2.c(previousInjectionHelper);
        }
        return instance_;
    }

    private void init_()
    {
    }
}
