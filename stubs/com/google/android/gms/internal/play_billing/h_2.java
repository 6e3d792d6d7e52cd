/* Stand-in for the Play Billing library's internal empty immutable list. */
package com.google.android.gms.internal.play_billing;

public final class h_2 {
    public static final c o = new c(new Object[0]);

    private h_2() {
    }
}
