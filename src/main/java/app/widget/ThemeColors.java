/*
 * Static helpers that delegate to AppCompat ThemeUtils to resolve a theme attribute as a colour
 * list, a single colour or its disabled colour. The state arrays are single-entry sets.
 * DISABLED_STATE uses the negated enabled attribute, so it matches views that are not enabled.
 * EMPTY_STATE matches every state, so it belongs last in a list.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ThemeUtils;

/** Theme colour lookups (AppCompat's ThemeUtils) and the view state sets the tint lists use. */
public final class ThemeColors {
    public static final int[] DISABLED_STATE = {-android.R.attr.state_enabled};
    public static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    public static final int[] PRESSED_STATE = {android.R.attr.state_pressed};
    public static final int[] FOCUSED_STATE = {android.R.attr.state_focused};
    public static final int[] EMPTY_STATE = {};

    private ThemeColors() {
    }

    public static ColorStateList getThemeColorList(Context context, int attr) {
        return ThemeUtils.getThemeAttrColorStateList(context, attr);
    }

    public static int getThemeColor(Context context, int attr) {
        return ThemeUtils.getThemeAttrColor(context, attr);
    }

    public static int getDisabledThemeColor(Context context, int attr) {
        return ThemeUtils.getDisabledThemeAttrColor(context, attr);
    }
}
