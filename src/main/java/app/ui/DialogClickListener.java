/*
 * Handles the buttons of the consent-review dialog that ClickDispatcher builds. Variant 0, the
 * cancel button, re-enables the shop button it holds. Any other variant opens the privacy options
 * form for the fragment's activity, with a callback that ignores the result.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import app.privacy.PrivacyOptions;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final Object target;

    public DialogClickListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (variant) {
            case 0:
                View view = (View) target;
                view.setEnabled(true);
                return;
            default:
                CoinShopFragment fragment = (CoinShopFragment) target;
                PrivacyOptions.show(fragment.requireActivity(), new NoOpCallback());
                return;
        }
    }
}
