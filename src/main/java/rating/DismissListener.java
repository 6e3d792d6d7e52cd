/*
 * Closing the dialog is all it does; no preference is written, unlike in RateChoiceListener.
 */
package rating;

import android.content.DialogInterface;

/** "No thanks": closes the rate prompt; it comes again at the next tenth solved level. */
public final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
