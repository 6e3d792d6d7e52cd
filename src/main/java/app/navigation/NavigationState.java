/*
 * Moves a navigation view's saved state through a parcel with ViewState doing all the work, as
 * this class adds no fields.
 */
package app.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.StateCreator;
import app.state.ViewState;

/** Saved state of a navigation view; it holds only the parent state. */
public class NavigationState extends ViewState {

    /**
     * Android reads this public static CREATOR by name to rebuild the state, so the field name
     * must stay as it is.
     */
    public static final Parcelable.Creator<NavigationState> CREATOR = new StateCreator(6);

    public NavigationState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    public NavigationState(Parcelable superState) {
        super(superState);
    }
}
