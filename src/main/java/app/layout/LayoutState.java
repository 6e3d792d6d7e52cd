/*
 * Passes a layout view's saved state through a parcel with no fields of its own, leaving all
 * reading and writing to ViewState.
 */
package app.layout;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.StateCreator;
import app.state.ViewState;

/** Saved state of a layout view; it holds only the parent state. */
public class LayoutState extends ViewState {

    /**
     * Android looks up this public static CREATOR by name when it unparcels, so the field must
     * keep that name.
     */
    public static final Parcelable.Creator<LayoutState> CREATOR = new StateCreator(8);

    public LayoutState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    public LayoutState(Parcelable superState) {
        super(superState);
    }
}
