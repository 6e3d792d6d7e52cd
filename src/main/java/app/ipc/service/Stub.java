/*
 * Abstract binder base for the service side; transaction code 0 is named TRANSACTION_call.
 */
package app.ipc.service;

import android.os.Binder;
import android.os.IInterface;

public abstract class Stub extends Binder implements RemoteService, IInterface {
    public static final int TRANSACTION_call = 0;
}
