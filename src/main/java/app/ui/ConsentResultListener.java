/*
 * Ends the coin shop's consent form flow: it shows any form error, then starts the reward flow if
 * consent allows ads, or re-enables the shop button so the user can tap it again.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.consent.FormError;
import app.consent.ResultCallback;
import app.consent.core.ConsentState;
import app.rewards.AdClient;

public final class ConsentResultListener implements ResultCallback {

    public final CoinShopFragment fragment;

    public final ConsentState consentInformation;

    public final AdClient client;

    public final View view;

    public ConsentResultListener(CoinShopFragment fragment, ConsentState consentInformation, AdClient client, View view) {
        this.fragment = fragment;
        this.consentInformation = consentInformation;
        this.client = client;
        this.view = view;
    }

    @Override
    public final void onResult(FormError formError) {
        // A non-null argument means the form could not be shown.
        if (formError != null) {
            // The message is formatted from a string resource with the error's code and text.
            Toast.makeText(client.activity, client.activity.getString(2131755269, formError.code, formError.message), Toast.LENGTH_LONG).show();
        }
        // An error does not end the flow, because canRequestAds is still checked.
        if (this.consentInformation.canRequestAds()) {
            CoinShopFragment.startRewardFlow(fragment, client);
            return;
        }
        view.setEnabled(true);
    }
}
