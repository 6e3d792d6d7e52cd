/*
 * Concrete settings binding that has no bound expressions: construction collects the layout's
 * views into a thirteen-slot array, tags the root view with this binding, marks itself dirty and
 * requests a rebind. The rebind's executeBindings only clears the dirty flags, so after it runs
 * hasPendingBindings reports false until something sets a flag again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.kila.circlereactiongame.lars.R;

public final class SettingsBindingImpl extends SettingsBinding {

    /**
     * Maps each view id to its slot in the bindings array; slots 1 to 12 come from here, while
     * slot 0 holds the root, which the constructor casts to ScrollView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_settings, 1);
        sViewsWithIds.put(R.id.settings_dark_mode_radio_group, 2);
        sViewsWithIds.put(R.id.settings_dark_mode_1_button, 3);
        sViewsWithIds.put(R.id.settings_dark_mode_2_button, 4);
        sViewsWithIds.put(R.id.settings_dark_mode_3_button, 5);
        sViewsWithIds.put(R.id.bSettingsChangeConsent, 6);
        sViewsWithIds.put(R.id.bSettingsShowLicenses, 7);
        sViewsWithIds.put(R.id.tv0, 8);
        sViewsWithIds.put(R.id.settings_number_trial, 9);
        sViewsWithIds.put(R.id.settings_number_trial_icon, 10);
        sViewsWithIds.put(R.id.settings_wl_trial, 11);
        sViewsWithIds.put(R.id.settings_wl_trial_icon, 12);
    }

    /**
     * Nonzero means a rebind is pending; the constructor replaces the initial value with 1 and
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    public SettingsBindingImpl(View root) {
        this(root, bindViews(root));
    }
    private SettingsBindingImpl(View root, Object[] bindings) {
        super(root, 0);
        ((ScrollView) bindings[0]).setTag(null);
        root.setTag(2131230876, this);
        // The flag is set under the same lock that executeBindings and hasPendingBindings use, and
        // before requestRebind, so the requested pass sees pending work.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Collects the layout's views into an array indexed by binding position.
    private static Object[] bindViews(View root) {
        // Thirteen slots: index 0 for the root plus the twelve ids mapped above.
        Object[] bindings = new Object[13];
        ViewDataBinding.mapBindings(root, bindings, sViewsWithIds, true);
        MaterialButton btnBack = (MaterialButton) bindings[6];
        MaterialButton btnSave = (MaterialButton) bindings[7];
        AppCompatImageView arrow1 = (AppCompatImageView) bindings[10];
        AppCompatImageView arrow2 = (AppCompatImageView) bindings[12];
        RadioButton rbPort2 = (RadioButton) bindings[4];
        RadioButton rbPort3 = (RadioButton) bindings[3];
        RadioButton rbPort4 = (RadioButton) bindings[5];
        RadioGroup rgPort = (RadioGroup) bindings[2];
        TextView titleSettings = (TextView) bindings[1];
        TextView tv1 = (TextView) bindings[9];
        TextView tv0 = (TextView) bindings[8];
        TextView tv2 = (TextView) bindings[11];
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
