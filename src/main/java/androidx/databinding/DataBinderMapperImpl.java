/*
 * Chooses the binding class for an inflated layout by comparing its id with three layout
 * resources, and builds that binding on the given root view.
 */
package androidx.databinding;

import android.view.View;

import com.kila.circlereactiongame.lars.R;

import app.ui.binding.ShopBindingImpl;
import app.ui.binding.GameControlsBindingImpl;
import app.ui.binding.SettingsBindingImpl;

/** The app's layout-to-binding mapper: one binding class per data-binding layout. */
public class DataBinderMapperImpl {

    public ViewDataBinding getDataBinder(View root, int layoutId) {
        if (layoutId == R.layout.fragment_settings) {
            return new SettingsBindingImpl(root);
        } else if (layoutId == R.layout.fragment_shop) {
            return new ShopBindingImpl(root);
        } else if (layoutId == R.layout.activity_main) {
            return new GameControlsBindingImpl(root);
        }
        // Any other layout id yields null, so callers must treat null as meaning there is no
        // binding.
        return null;
    }
}
