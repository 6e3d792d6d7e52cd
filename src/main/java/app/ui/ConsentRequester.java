/*
 * Shows a long toast, then calls ed.a with the client's activity, a string resource, an
 * AdRequestData built from a MultiCallback of variant 23, and a RewardLoadCallback. That callback
 * holds the client, the shown toast and a GameUiState.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.internal.ads.ed;

import app.adrequest.AdRequestData;
import app.adsinit.InitStatus;
import app.common.MultiCallback;
import app.events.RewardLoadCallback;
import app.preferences.GameUiState;
import app.rewards.AdClient;

public final class ConsentRequester {

    public final AdClient client;

    public ConsentRequester(AdClient client) {
        this.client = client;
    }

    public final void loadConsentForm(InitStatus status) {
        Activity activity = (Activity) client.activity;
        // The toast is kept in a variable, not just shown, so RewardLoadCallback receives the same
        // toast instance.
        Toast makeText = Toast.makeText(activity, 2131755268, Toast.LENGTH_LONG);
        makeText.show();
        GameUiState gameUiState = new GameUiState(activity);
        MultiCallback requestBuilder = new MultiCallback(23);
        AdRequestData request = new AdRequestData(requestBuilder);
        ed.a(activity, activity.getString(2131755234), request, new RewardLoadCallback(client, makeText, gameUiState));
    }
}
