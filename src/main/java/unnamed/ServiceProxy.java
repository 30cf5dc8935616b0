/*
 * Each method writes the interface token and then its arguments into a Parcel, and sends it
 * through the stored binder under its own transaction code. registerCallback and notifyCallback
 * wait for a reply and rethrow any remote exception through readException; registerCallback then
 * returns an int from the reply. dispatchStrings is one-way and gets no reply. binder must be
 * assigned before any call.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy that marshals calls to the remote service over its binder.
 */
public final class ServiceProxy implements ServiceInterface {
    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public int registerCallback(MultiInstanceInvalidationCallback callback, String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongInterface(callback);
            data.writeString(name);
            binder.transact(0x1, data, reply, 0);
            // readException must come before readInt, because the reply starts with the exception
            // status.
            reply.readException();
            return reply.readInt();
        } finally {
            // Both parcels are recycled in finally, so they return to the pool even when transact
            // or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void dispatchStrings(int callbackKey, String[] tables) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(callbackKey);
            data.writeStringArray(tables);
            // FLAG_ONEWAY returns without waiting for the remote side, which is why no reply
            // parcel is obtained here.
            binder.transact(0x3, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public void notifyCallback(MultiInstanceInvalidationCallback callback, int key) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongInterface(callback);
            data.writeInt(key);
            binder.transact(0x2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
