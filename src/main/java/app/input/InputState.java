/*
 * Saves and restores an input view's state entirely through ViewState, adding nothing of its own
 * to the parcel.
 */
package app.input;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.StateCreator;
import app.state.ViewState;

/** Saved state of a input view; it holds only the parent state. */
public class InputState extends ViewState {

    /**
     * The platform reads this public static CREATOR field by name when it rebuilds the state.
     */
    public static final Parcelable.Creator<InputState> CREATOR = new StateCreator(7);

    public InputState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    public InputState(Parcelable superState) {
        super(superState);
    }
}
