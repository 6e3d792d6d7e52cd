/*
 * Thin stand-in under the decompiled name (GAPS decision 10): the colour lookup; it hands on to
 * androidx.core's ResourcesCompat.getColor.
 */
package app.res;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

public final class ColorLookup {
    private ColorLookup() {
    }

    public static int getColor(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getColor(resources, id, theme);
    }
}
