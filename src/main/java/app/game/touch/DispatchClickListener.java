/*
 * Routes a view click to one of five actions chosen by the id given at construction, casting
 * target to the type that branch needs. The actions are: show a rewarded ad on the activity, call
 * Q on an l_2 target, clear a text field, toggle a dropdown, or toggle password visibility.
 */
package app.game.touch;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.l_2;
import com.kila.circlereactiongame.lars.ui.MainActivity;

import textfield.ClearTextDelegate;
import textfield.DropdownDelegate;
import textfield.PasswordToggleDelegate;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * 0 is the ad, 1 is l_2, 2 clears text and 3 is the dropdown. Any other value is treated as
     * the password toggle, so a target of the wrong type fails with ClassCastException.
     */
    public final int id;
    public final Object target;

    public DispatchClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.showRewardedAd();
                return;
            case 1:
                ((l_2) target).Q();
                throw null;
            case 2:
                ClearTextDelegate clearTextDelegate = (ClearTextDelegate) target;
                EditText editText = clearTextDelegate.editText;
                // With no edit text attached, the click does nothing, not even an icon refresh.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.refreshIconState();
                    return;
                }
                return;
            case 3:
                ((DropdownDelegate) target).toggleDropdown();
                return;
            default:
                PasswordToggleDelegate toggleDelegate = (PasswordToggleDelegate) target;
                TextView passwordView = toggleDelegate.editText;
                if (passwordView != null) {
                    // The cursor position is saved first because swapping the transformation
                    // method may move it. It is restored only when it is non-negative: for example
                    // 4 is restored, while -1 (no selection) is skipped.
                    int selectionEnd = passwordView.getSelectionEnd();
                    TextView currentView = toggleDelegate.editText;
                    if (currentView != null && currentView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggleDelegate.editText.setTransformationMethod(null);
                    } else {
                        toggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggleDelegate.editText.setSelection(selectionEnd);
                    }
                    toggleDelegate.refreshIconState();
                    return;
                }
                return;
        }
    }
}
