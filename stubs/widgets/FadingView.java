/*
 * Stand-in for the library view holder (merged into the app by R8) whose view's alpha
 * SwitchingUpdateListener type 2 animates.
 */
package widgets;

import android.view.View;

public final class FadingView {
    public final View fadeView;

    public FadingView(View fadeView) {
        this.fadeView = fadeView;
    }
}
