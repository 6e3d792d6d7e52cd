/*
 * Base for Binder client proxies. A subclass builds a request with newRequestParcel, writes its
 * arguments, and sends the request to the stored IBinder through one of four transact helpers. The
 * helpers differ in whether they wait for the call, return the reply, or let checked exceptions
 * escape undeclared. Every helper recycles the request parcel in a finally block, so a request
 * must not be reused after it is sent. transactForReply and transactUnchecked hand the reply to
 * the caller, who must read and recycle it; transactAndRecycle discards the reply and
 * transactOneway never gets one.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {

    public final IBinder binder;
    public final String descriptor;
    public final int kind;

    public RemoteProxy(IBinder binder, String descriptor, int kind) {
        this.kind = kind;
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        switch (kind) {
            case 0:
                return binder;
            case 1:
                return binder;
        }
        return binder;
    }

    /**
     * writeInterfaceToken puts the descriptor at the head of the parcel so the receiving Binder
     * can check it with enforceInterface; the same token is written whatever the kind.
     */
    public Parcel newRequestParcel() {
        switch (kind) {
            case 0: {
                Parcel _parcel = Parcel.obtain();
                _parcel.writeInterfaceToken(descriptor);
                return _parcel;
            }
            case 1: {
                Parcel _parcel = Parcel.obtain();
                _parcel.writeInterfaceToken(descriptor);
                return _parcel;
            }
        }
        Parcel _parcel = Parcel.obtain();
        _parcel.writeInterfaceToken(descriptor);
        return _parcel;
    }

    public Parcel transactForReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            // readException rethrows an exception that the remote side wrote into the reply, as a
            // runtime exception on this side; the catch below then recycles the reply before
            // passing the exception on.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    public Parcel transactUnchecked(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(code, data, reply, 0);
                reply.readException();
                return reply;
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as RemoteException from transact, leave through sneakyThrow
            // unchanged, so callers need no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public void transactOneway(Parcel data, int code) throws RemoteException {
        try {
            // FLAG_ONEWAY returns without waiting for the remote call to finish, hence the null
            // reply parcel.
            binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    public void transactAndRecycle(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure makes this cast a no-op at runtime, so the original exception is
        // thrown as it is; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}
