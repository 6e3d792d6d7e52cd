/* Stand-in for Material's text-field clear-text end icon: the icon shows while the field has text. */
package textfield;

import android.view.View;
import android.widget.EditText;

public class ClearTextDelegate {
    public EditText editText;
    public View endIcon;

    public void refreshIconState() {
        // Ignores focus, unlike Material, which also requires it.
        endIcon.setVisibility(editText != null && editText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
