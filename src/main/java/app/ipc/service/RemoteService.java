package app.ipc.service;

import android.os.IInterface;

/** The binder interface that RemoteProxy calls and Stub serves. */
public interface RemoteService extends IInterface {
}
