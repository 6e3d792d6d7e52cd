/*
 * Starts an in-app purchase for one of three coin packages, picked by the variant given at
 * construction: 0 the small, 1 the medium and any other value the big product ID.
 */
package app.ui;

import android.view.View;

import app.billing.BillingController;

public final class CoinPackageClickListener implements View.OnClickListener {
    public final int variant;
    public final CoinShopFragment fragment;

    public CoinPackageClickListener(CoinShopFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                BillingController billingController = fragment.billing;
                // The fragment's billing controller may be null; then the click is ignored and no
                // purchase flow starts.
                if (billingController != null) {
                    billingController.launchPurchaseFlow("reactiongame_small_coin_package");
                    return;
                }
                return;
            case 1:
                BillingController billingController2 = fragment.billing;
                if (billingController2 != null) {
                    billingController2.launchPurchaseFlow("reactiongame_medium_coin_package");
                    return;
                }
                return;
            default:
                BillingController billingController3 = fragment.billing;
                if (billingController3 != null) {
                    billingController3.launchPurchaseFlow("reactiongame_big_coin_package");
                    return;
                }
                return;
        }
    }
}
