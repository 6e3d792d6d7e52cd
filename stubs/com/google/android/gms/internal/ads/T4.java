/* Stand-in for the Mobile Ads SDK's RewardItem wrapper: l holds the remote reward item (an Sc). */
package com.google.android.gms.internal.ads;

public final class T4 {
    public final Object l;

    public T4(Sc item) {
        this.l = item;
    }
}
