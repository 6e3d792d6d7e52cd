/*
 * Builds a one-button AlertDialog; DialogFragment owns it, so onCreateDialog rebuilds it after a
 * configuration change.
 */
package ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.kila.circlereactiongame.lars.R;

/** How to play. */
public class TutorialDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener on the OK button still closes the dialog, since AlertDialog buttons
        // dismiss by default.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.tutorialTitle)
                .setMessage(R.string.tutorialText)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
