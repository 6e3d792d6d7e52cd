/*
 * Pairs the host Activity with a mutable state code, which stays 0 until something assigns it.
 */
package app.overlay;

import android.app.Activity;

/** An overlay shown in its own host activity; state 2 means the user closed it. */
public final class HostActivityController {
    public final Activity activity;
    public int state;

    public HostActivityController(Activity activity) {
        this.activity = activity;
    }
}
