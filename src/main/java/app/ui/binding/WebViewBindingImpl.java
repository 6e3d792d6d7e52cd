/*
 * Concrete WebView binding with no bound expressions: it maps a single view id to slot 1, hands
 * that view to the base class as its WebView, tags the root with this binding and requests a
 * rebind that only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class WebViewBindingImpl extends WebViewBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131230986, 1);
    }

    public long dirtyFlags = -1L;

    public WebViewBindingImpl(View root) {
        this(root, bindViews(root));
    }
    private WebViewBindingImpl(View root, Object[] bindings) {
        // Slot 1 must hold a WebView, otherwise this cast throws ClassCastException during
        // construction.
        super(root, (WebView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(2131230876, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Collects the layout's views into an array indexed by binding position.
    private static Object[] bindViews(View root) {
        // Two slots: index 0 for the root LinearLayout, index 1 for the mapped id.
        Object[] bindings = new Object[2];
        ViewDataBinding.mapBindings(root, bindings, sViewsWithIds, true);
        return bindings;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object variable) {
        return false;
    }

}
