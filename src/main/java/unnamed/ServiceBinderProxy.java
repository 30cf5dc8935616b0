package unnamed;

import android.os.IBinder;

/**
 * Returns whatever binder was assigned to its field, or null until one is assigned.
 */
public final class ServiceBinderProxy implements ServiceInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
