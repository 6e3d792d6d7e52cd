/*
 * Client side of a binder interface: it holds the remote IBinder and sends prepared request
 * parcels through it. The reply parcel is returned for the caller to read and recycle.
 */
package app.ipc.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy implements RemoteService, IInterface {
    public final IBinder remote;

    public RemoteProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    // Sends the request under the given transaction code and returns the reply; the request is always recycled.
    public final Parcel transact(Parcel parcel, int code) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, obtain, 0);
            // readException rethrows an exception the remote side wrote into the reply, so a
            // failed call surfaces here rather than as unreadable data.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
