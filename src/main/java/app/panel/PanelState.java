/*
 * Stores a panel view's saved state in a parcel purely through ViewState, with no extra fields.
 */
package app.panel;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.StateCreator;
import app.state.ViewState;

/** Saved state of a panel view; it holds only the parent state. */
public class PanelState extends ViewState {

    /**
     * Unparcelling looks up this public static CREATOR by name, so renaming it breaks state
     * restore.
     */
    public static final Parcelable.Creator<PanelState> CREATOR = new StateCreator(1);

    public PanelState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    public PanelState(Parcelable superState) {
        super(superState);
    }
}
