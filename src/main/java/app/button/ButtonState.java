/*
 * Parcels a button's saved view state with no extra fields, so all reading and writing is done by
 * ViewState.
 */
package app.button;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.StateCreator;
import app.state.ViewState;

/** Saved state of a button view; it holds only the parent state. */
public class ButtonState extends ViewState {

    /**
     * Android looks up this public static CREATOR by name when unparcelling, so the field must
     * keep that name.
     */
    public static final Parcelable.Creator<ButtonState> CREATOR = new StateCreator(2);

    public ButtonState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    public ButtonState(Parcelable superState) {
        super(superState);
    }
}
