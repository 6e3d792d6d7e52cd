/*
 * Stand-in for the data-binding runtime's ViewDataBinding (the runtime is not served by the
 * registry). It maps a layout's views into binding slots, observes one BaseObservable per local field and
 * reruns executeBindings on the main looper after a bound property changes.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The root view of the bound layout. */
    private final View mRoot;

    private final BaseObservable[] observed;
    private final BaseObservable.Listener[] listeners;
    private boolean rebindPending;
    private final Runnable rebind = () -> {
        rebindPending = false;
        executePendingBindings();
    };

    protected ViewDataBinding(View root, int localFieldCount) {
        this.mRoot = root;
        this.observed = new BaseObservable[localFieldCount];
        this.listeners = new BaseObservable.Listener[localFieldCount];
        for (int i = 0; i < localFieldCount; i++) {
            final int slot = i;
            listeners[i] = (sender, fieldId) -> {
                if (onFieldChange(slot, fieldId, sender)) {
                    requestRebind();
                }
            };
        }
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Called when property fieldId of the observable in local field localFieldId changes. */
    public abstract boolean onFieldChange(int localFieldId, int fieldId, Object variable);

    public View getRoot() {
        return mRoot;
    }

    public void requestRebind() {
        if (!rebindPending) {
            rebindPending = true;
            // The library waits for the next frame through Choreographer here; this stub posts to
            // the main looper instead.
            MAIN.post(rebind);
        }
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Observes observable in the given local field (null stops observing); rebinds if it counts. */
    public boolean updateRegistration(int localFieldId, BaseObservable observable) {
        BaseObservable old = observed[localFieldId];
        if (old == observable) {
            return false;
        }
        if (old != null) {
            old.removeOnPropertyChangedCallback(listeners[localFieldId]);
        }
        observed[localFieldId] = observable;
        if (observable == null) {
            return false;
        }
        // The observable is held strongly here, where the library registers through weak
        // listeners.
        observable.addOnPropertyChangedCallback(listeners[localFieldId]);
        if (onFieldChange(localFieldId, 0, observable)) {
            requestRebind();
        }
        return true;
    }

    /** Fills bindings: a "layout/..." or unmatched root goes in slot 0, a "binding_N" tag in slot N, else the id's slot in viewsWithIds. */
    public static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith("layout")) {
                index = 0;
            } else if (text.startsWith("binding_")) {
                index = Integer.parseInt(text.substring("binding_".length()));
            }
        }
        if (index < 0 && view.getId() != View.NO_ID && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        // The library leaves such a root unbound; this stub puts it in slot 0.
        if (index < 0 && isRoot) {
            index = 0;
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
