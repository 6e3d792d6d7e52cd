/* Stand-in for the Play Billing library's internal immutable-list factory. */
package com.google.android.gms.internal.play_billing;

import java.util.Collection;

public final class e_2 {
    public static final c l = h_2.o;

    private e_2() {
    }

    public static c o(Collection<?> items) {
        return new c(items.toArray());
    }
}
