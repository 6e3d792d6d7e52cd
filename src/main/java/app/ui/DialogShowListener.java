/*
 * Re-enables the given view as soon as the dialog it listens to is shown, so the disabled shop
 * button works again.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final View view;

    public DialogShowListener(View view) {
        this.view = view;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        view.setEnabled(true);
    }
}
