/*
 * Abstract data-binding base for a settings layout with no bound variables; DEFAULT_VALUE is zero,
 * set in a static block.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public SettingsBinding(View _root, int _localFieldCount) {
        super(_root, _localFieldCount);
    }

}
