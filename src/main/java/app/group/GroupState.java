/*
 * Carries a group view's saved state across a parcel, and both constructors only hand their
 * arguments to ViewState.
 */
package app.group;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.StateCreator;
import app.state.ViewState;

/** Saved state of a group view; it holds only the parent state. */
public class GroupState extends ViewState {

    /**
     * Unparcelling finds this public static CREATOR field by its name, so renaming it breaks state
     * restore.
     */
    public static final Parcelable.Creator<GroupState> CREATOR = new StateCreator(5);

    public GroupState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    public GroupState(Parcelable superState) {
        super(superState);
    }
}
