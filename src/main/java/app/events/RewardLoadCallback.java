/*
 * Handles the outcome of a load that shows a prepared toast meanwhile. Both callbacks first cancel
 * that toast and finally re-enable client.view, so the button comes back whichever way the load
 * ends.
 */
package app.events;

import android.widget.Toast;

import com.google.android.gms.internal.ads.ed;
import com.kila.circlereactiongame.lars.R;

import app.preferences.GameUiState;
import app.rewards.AdClient;

/**
 * Ends a rewarded-ad load: a loaded ad starts the 15-minute wait and is shown, and its reward is
 * credited through EventTasks; a failure is toasted. Either way the loading toast goes and the
 * watch-ad button is enabled again.
 */
public final class RewardLoadCallback implements ed.LoadCallback {
    public final AdClient client;
    public final Toast toast;
    public final GameUiState gameUiState;

    public RewardLoadCallback(AdClient client, Toast toast, GameUiState gameUiState) {
        this.client = client;
        this.toast = toast;
        this.gameUiState = gameUiState;
    }

    @Override
    public void onAdLoaded(ed ad) {
        toast.cancel();
        // The time is recorded before show is called, and the reward handler is an EventTasks of
        // kind 2 built from the same gameUiState and client.
        client.prefs.setLastClickTime(System.currentTimeMillis());
        ad.show(client.activity, new EventTasks(gameUiState, 2, client));
        client.view.setEnabled(true);
    }

    @Override
    public void onAdFailedToLoad(int code, String message) {
        toast.cancel();
        // The error code and message are formatted into the consent_error_toast string and shown
        // for the long duration.
        Toast.makeText(client.activity, client.activity.getString(R.string.consent_error_toast, code, message), Toast.LENGTH_LONG).show();
        client.view.setEnabled(true);
    }
}
