/*
 * Keeps a Custom Tabs service binder, a callback and a component name, and uses them to query and
 * register engagement-signals support. Both calls send a new Bundle filled from Bundle.EMPTY. A
 * SecurityException from the service becomes UnsupportedOperationException, while RemoteException
 * is passed to the caller.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

import com.inmobi.media.Ki;

public final class CustomTabsSessionWrapper {
    public final CustomTabsServiceApi service;

    public final CustomTabsCallbackApi callback;

    public final ComponentName componentName;

    public CustomTabsSessionWrapper(CustomTabsServiceApi service2, CustomTabsCallbackApi callback2, ComponentName componentName2) {
        service = service2;
        callback = callback2;
        componentName = componentName2;
    }

    public final boolean isEngagementSignalsAvailable() throws RemoteException {
        Bundle EMPTY = Bundle.EMPTY;
        // A new Bundle is built for each call instead of handing the shared empty instance to the
        // service.
        Bundle bundle = new Bundle();
        if (EMPTY != null) {
            bundle.putAll(EMPTY);
        }
        try {
            return service.isEngagementSignalsApiAvailable(callback, bundle);
        } catch (SecurityException e6) {
            throw new UnsupportedOperationException("This method isn't supported by the Custom Tabs implementation.", e6);
        }
    }

    public final void setEngagementSignalsCallback(Ki ki) throws RemoteException {
        Bundle EMPTY = Bundle.EMPTY;
        Bundle bundle = new Bundle();
        if (EMPTY != null) {
            bundle.putAll(EMPTY);
        }
        // The handler is wrapped in an EngagementSignalsBinder, which is the argument type the
        // service call takes.
        EngagementSignalsBinder binder = new EngagementSignalsBinder(ki);
        try {
            service.setEngagementSignalsCallback(callback, binder, bundle);
        } catch (SecurityException e6) {
            throw new UnsupportedOperationException("This method isn't supported by the Custom Tabs implementation.", e6);
        }
    }
}
