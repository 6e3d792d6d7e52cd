/* Stand-in for the Play Billing library's internal immutable list. */
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class c<E> extends AbstractList<E> implements RandomAccess {
    private final Object[] items;

    public c(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
