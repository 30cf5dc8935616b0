/*
 * Provides a single shared RemoteContactMapper_ built lazily from the application context on the
 * first getInstance_ call; later calls return that same object whatever context they pass. The
 * second constructor and init_ add no further setup here.
 */
package de.evlavo.cdand.model.mapper;

import android.content.Context;

import hc.InjectionHelper;

public final class RemoteContactMapper_
    extends RemoteContactMapper
{
    private static RemoteContactMapper_ instance;
    private Context context;
    private Object rootFragment;

    private RemoteContactMapper_(Context context) {
        this.context = context;
    }

    private RemoteContactMapper_(Context context, Object rootFragment) {
        this.context = context;
        this.rootFragment = rootFragment;
    }

    public static RemoteContactMapper_ getInstance_(Context context) {
        if (instance == null) {
            // The helper value that swap returns is restored once construction finishes, so the
            // caller sees the same helper state as before the call.
            InjectionHelper previousHelper = InjectionHelper.swap(null);
            // Storing the application context rather than the caller's keeps the long-lived
            // singleton from holding on to an activity or other short-lived context.
            Context applicationContext = context.getApplicationContext();
            instance = new RemoteContactMapper_(applicationContext);
            instance.init_();
            InjectionHelper.swap(previousHelper);
        }
        return instance;
    }

    private void init_() {
    }

}
