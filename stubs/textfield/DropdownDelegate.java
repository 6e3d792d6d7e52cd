/* Stand-in for Material's text-field drop-down end icon: a tap opens or closes the drop-down. */
package textfield;

import android.widget.AutoCompleteTextView;

public class DropdownDelegate {
    public AutoCompleteTextView autoCompleteTextView;

    /**
     * No arrow animation or dismiss-timing guard, unlike Material's version.
     */
    public void toggleDropdown() {
        AutoCompleteTextView view = autoCompleteTextView;
        if (view == null) {
            return;
        }
        if (view.isPopupShowing()) {
            view.dismissDropDown();
        } else {
            view.requestFocus();
            view.showDropDown();
        }
    }
}
