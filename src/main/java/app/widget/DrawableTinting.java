/*
 * No instances can exist; callers use only the constant and the class object.
 */
package app.widget;

import android.graphics.PorterDuff;

/** AppCompat's default tint mode; the class also serves as the lock around filter lookups. */
public final class DrawableTinting {
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;

    private DrawableTinting() {
    }
}
