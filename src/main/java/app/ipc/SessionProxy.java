/*
 * Each call writes its arguments into a fresh request parcel in a fixed order, transacts with a
 * call-specific code, and passes the reply to j0.c.b. The argument order and codes must match the
 * remote side.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// Binder proxy: each call writes its arguments and transacts with a fixed code.
public final class SessionProxy extends RemoteProxy {
    public SessionProxy(IBinder binder, String descriptor, int mode) {
        super(binder, descriptor, mode);
    }

    public final M1.a_2 createSessionWithTarget(M1.b_2 callback, String tag, int flags, M1.b_2 target) throws RemoteException {
        Parcel req = this.newRequestParcel();
        R1.b_2.c(req, callback);
        req.writeString(tag);
        req.writeInt(flags);
        R1.b_2.c(req, target);
        // Same arguments as createSession plus a trailing target, sent with code 8.
        return j0.c.b(this.transactForReply(req, 8));
    }

    public final M1.a_2 createSession(M1.b_2 callback, String tag, int flags) throws RemoteException {
        Parcel req = this.newRequestParcel();
        R1.b_2.c(req, callback);
        req.writeString(tag);
        req.writeInt(flags);
        // Uses code 4, and the reply must be decoded even when only the call's side effect is
        // needed.
        return j0.c.b(this.transactForReply(req, 4));
    }

    public final M1.a_2 createSessionTimed(M1.b_2 callback, String tag, boolean persist, long duration) throws RemoteException {
        Parcel req = this.newRequestParcel();
        R1.b_2.c(req, callback);
        req.writeString(tag);
        // The boolean is encoded as an int, 1 or 0, followed by the duration as a long.
        req.writeInt(persist ? 1 : 0);
        req.writeLong(duration);
        return j0.c.b(this.transactForReply(req, 7));
    }

    public final M1.a_2 attachSession(M1.b_2 callback, String tag, int flags) throws RemoteException {
        Parcel req = this.newRequestParcel();
        R1.b_2.c(req, callback);
        req.writeString(tag);
        req.writeInt(flags);
        // Writes the same arguments as createSession, but under code 2.
        return j0.c.b(this.transactForReply(req, 2));
    }
}
