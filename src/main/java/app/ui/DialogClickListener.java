package app.ui;

import android.content.DialogInterface;
import android.view.View;

import app.privacy.PrivacyOptions;

/**
 * Variant 0 re-enables the given view, as the cancel action. Any other variant opens privacy
 * options for the fragment. The target's type must match the variant, or the cast throws.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.variant = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.variant;
        Object obj = this.target;
        switch (kind) {
            case 0:
                View view = (View) obj;
                view.setEnabled(true);
                return;
            default:
                CoinShopFragment fragment = (CoinShopFragment) obj;
                PrivacyOptions.show(fragment.requireActivity(), new NoOpCallback());
                return;
        }
    }
}
