/* Stand-in for the data-binding runtime's DataBindingUtil.inflate (not served by the registry). */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class h_2 {
    public static ViewDataBinding d(int layoutId, LayoutInflater inflater, ViewGroup parent) {
        return c.a.getDataBinder(inflater.inflate(layoutId, parent, false), layoutId);
    }
}
