/*
 * Keeps a list view's saved state in a parcel through ViewState alone, with both constructors
 * simply forwarding their arguments.
 */
package app.list;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.StateCreator;
import app.state.ViewState;

/** Saved state of a list view; it holds only the parent state. */
public class ListState extends ViewState {

    /**
     * The public static CREATOR is found by name during unparcelling, so its name cannot change.
     */
    public static final Parcelable.Creator<ListState> CREATOR = new StateCreator(4);

    public ListState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    public ListState(Parcelable superState) {
        super(superState);
    }
}
