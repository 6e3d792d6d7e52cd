/*
 * Each call writes its arguments into a fresh request parcel in a fixed order, transacts with a
 * fixed code, and passes the reply to j0.c.b. Unlike SessionProxy, the targeted create uses code
 * 3, and attachSession also writes a trailing target.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// Binder proxy: each call writes its arguments and transacts with a fixed code.
public final class SessionProxyLegacy extends RemoteProxy {
    public SessionProxyLegacy(IBinder binder, String descriptor, int mode) {
        super(binder, descriptor, mode);
    }

    public final M1.a_2 createSessionWithTarget(M1.b_2 callback, String tag, int flags, M1.b_2 target) throws RemoteException {
        Parcel req = this.newRequestParcel();
        R1.b_2.c(req, callback);
        req.writeString(tag);
        req.writeInt(flags);
        R1.b_2.c(req, target);
        // Code 3 here, where SessionProxy uses 8 for the same argument layout.
        return j0.c.b(this.transactForReply(req, 3));
    }

    public final M1.a_2 attachSession(M1.b_2 callback, String tag, int flags, M1.b_2 target) throws RemoteException {
        Parcel req = this.newRequestParcel();
        R1.b_2.c(req, callback);
        req.writeString(tag);
        req.writeInt(flags);
        // The target follows the flags, so the parcel layout matches createSessionWithTarget and
        // only the code, 2, differs.
        R1.b_2.c(req, target);
        return j0.c.b(this.transactForReply(req, 2));
    }
}
