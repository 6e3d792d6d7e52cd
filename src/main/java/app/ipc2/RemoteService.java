package app.ipc2;

import android.os.IInterface;

/** The binder interface that RemoteProxy calls and Stub serves. */
public interface RemoteService extends IInterface {
}
