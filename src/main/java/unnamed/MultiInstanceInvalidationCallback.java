/*
 * Binder interface whose callback receives an array of names; its descriptor is built when the
 * class loads by turning '$' into '.'.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface
{
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');
    
    void onInvalidation(final String[] names) throws RemoteException;
}
