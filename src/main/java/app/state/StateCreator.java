/*
 * Creates saved-state objects from a Parcel, with one creator class serving several state types
 * chosen by kind. Kinds 1 to 7 build the matching state class, kind 0 yields the shared
 * ViewState.EMPTY, and any other kind falls back to LayoutState. newArray follows the same
 * mapping. The two createFromParcel overloads behave alike, except that the one without a loader
 * passes null to each constructor.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.button.ButtonState;
import app.group.GroupState;
import app.input.InputState;
import app.layout.LayoutState;
import app.list.ListState;
import app.navigation.NavigationState;
import app.panel.PanelState;
import app.widget.WidgetState;

public final class StateCreator
implements
Parcelable.ClassLoaderCreator  {

    /**
     * Fixed at construction, so one instance always produces one type. ViewState.CREATOR uses kind
     * 0.
     */
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (kind) {
            case 1:
                return new PanelState(source, loader);
            case 2:
                return new ButtonState(source, loader);
            case 3:
                return new WidgetState(source, loader);
            case 4:
                return new ListState(source, loader);
            case 5:
                return new GroupState(source, loader);
            case 6:
                return new NavigationState(source, loader);
            case 7:
                return new InputState(source, loader);
            // Kind 0 reads the nested superState and accepts only null, throwing
            // IllegalStateException otherwise. It returns the shared ViewState.EMPTY instead of a
            // new object, so == comparisons against EMPTY, as in the ViewState constructor, still
            // hold after unparceling.
            case 0:
                Parcelable superState = source.readParcelable(loader);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return ViewState.EMPTY;
            default:
                return new LayoutState(source, loader);
        }
    }

    /**
     * Array types follow the same kind mapping as createFromParcel, so a returned array can hold
     * what the creator builds.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 1:
                return new PanelState[size];
            case 2:
                return new ButtonState[size];
            case 3:
                return new WidgetState[size];
            case 4:
                return new ListState[size];
            case 5:
                return new GroupState[size];
            case 6:
                return new NavigationState[size];
            case 7:
                return new InputState[size];
            case 0:
                return new ViewState[size];
            default:
                return new LayoutState[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (kind) {
            case 1:
                return new PanelState(source, null);
            case 2:
                return new ButtonState(source, null);
            case 3:
                return new WidgetState(source, null);
            case 4:
                return new ListState(source, null);
            case 5:
                return new GroupState(source, null);
            case 6:
                return new NavigationState(source, null);
            case 7:
                return new InputState(source, null);
            case 0:
                // With a null loader, Parcel falls back to its default class loader.
                Parcelable superState = source.readParcelable(null);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return ViewState.EMPTY;
            default:
                return new LayoutState(source, null);
        }
    }

}
