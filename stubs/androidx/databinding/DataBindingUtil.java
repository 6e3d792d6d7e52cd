/* Stand-in for the data-binding runtime's DataBindingUtil.inflate (not served by the registry). */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class DataBindingUtil {
    private static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        // With a parent and attachToParent true, this binds the parent that inflate returns, where
        // the library binds the newly added views.
        return (T) sMapper.getDataBinder(inflater.inflate(layoutId, parent, attachToParent), layoutId);
    }
}
