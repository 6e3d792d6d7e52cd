/*
 * Holds static view setters that the binding classes call when they update views.
 */
package app.ipc;

import android.text.TextUtils;
import android.widget.TextView;

/** Setters the bindings use for their views. */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    /** Sets the text only when it differs from the text shown; null counts as empty. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        // Equal text skips a needless setText call; null text counts as equal when the view is
        // already empty, and otherwise setText clears the view.
        if (text == null ? current.length() == 0 : TextUtils.equals(text, current)) {
            return;
        }
        view.setText(text);
    }
}
