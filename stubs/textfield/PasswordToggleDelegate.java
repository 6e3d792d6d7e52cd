/* Stand-in for Material's password-toggle end icon: the icon is activated while the text is shown. */
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public class PasswordToggleDelegate {
    public EditText editText;
    public View toggleIcon;

    public void refreshIconState() {
        // Material marks its checkable icon checked; this stub sets activated.
        toggleIcon.setActivated(editText != null
                && !(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
