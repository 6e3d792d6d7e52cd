/*
 * Saved view state that adds nothing to ViewState: one constructor reads a Parcel with a class
 * loader, the other wraps the parent state, and CREATOR is StateCreator(3).
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.StateCreator;
import app.state.ViewState;

/** Saved state of a widget view; it holds only the parent state. */
public class WidgetState extends ViewState {

    public static final Parcelable.Creator<WidgetState> CREATOR = new StateCreator(3);

    public WidgetState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    public WidgetState(Parcelable superState) {
        super(superState);
    }
}
