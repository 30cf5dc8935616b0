/*
 * Registers and unregisters back-navigation callbacks on the platform OnBackInvokedDispatcher,
 * taking the dispatcher as Object and casting it.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackDispatcherCompat {

    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback registerBackCallback(Object dispatcher, BackCallback callback) {
        Objects.requireNonNull(callback);
        // The returned wrapper is the object registered with the dispatcher; a null callback fails
        // earlier in requireNonNull.
        BackCallbackWrapper callbackWrapper = new BackCallbackWrapper(callback, 0);
        BackApi.registerCallback((OnBackInvokedDispatcher) dispatcher, callbackWrapper);
        return callbackWrapper;
    }

    public static void unregisterBackCallback(Object dispatcher, Object callback) {
        OnBackInvokedCallback platformCallback = BackApi.toPlatformCallback(callback);
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(platformCallback);
    }
}
