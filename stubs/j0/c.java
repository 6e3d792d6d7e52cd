/* Stand-in for the GMS IObjectWrapper.Stub.asInterface read: takes the wrapper from a reply and recycles it. */
package j0;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import M1.a_2;

public final class c {
    public static a_2 b(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(a_2.DESCRIPTOR);
        // A remote binder gets a bare lambda wrapper, not a proxy.
        return local instanceof a_2 ? (a_2) local : () -> binder;
    }
}
