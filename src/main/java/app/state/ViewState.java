/*
 * Base for parcelable saved state that wraps a parent superState, using the shared EMPTY instance
 * as the marker for no parent. The constructors convert between the two forms: EMPTY passed in is
 * stored as null, and a null read from a parcel is stored as EMPTY.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ViewState implements Parcelable {

    public final Parcelable superState;
    
    public static final EmptyViewState EMPTY = new EmptyViewState();

    public static final Creator<ViewState> CREATOR =
    new StateCreator(0);

    public ViewState() {
        superState = null;
    }

    public ViewState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState == EMPTY ? null : superState;
    }

    public ViewState(Parcel in, ClassLoader loader) {
        final Parcelable superState = in.readParcelable(loader);
        this.superState = superState != null ? superState : EMPTY;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(superState, flags);
    }
}
