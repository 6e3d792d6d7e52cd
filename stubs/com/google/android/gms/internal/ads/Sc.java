/* Stand-in for the Mobile Ads SDK's remote reward item; b() answers the reward amount. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class Sc {
    private final int amount;

    public Sc(int amount) {
        this.amount = amount;
    }

    public int b() throws RemoteException {
        return amount;
    }
}
