/*
 * Stand-in for the UMP consent SDK's ConsentInformation (not served by any registry). An info
 * update stores the answered status (1, consent not required; a test may set answerStatus) and
 * tells the success listener on the main looper; it never fails. There is no consent form.
 */
package app.consent.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.consent.RequestParameters;
import app.forms.FailureListener;
import app.forms.SuccessListener;

public final class ConsentState {
    public static final class Storage {
        public final SharedPreferences preferences;

        Storage(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    public final Storage storage;
    public int answerStatus = 1;
    private boolean available;

    public ConsentState(SharedPreferences preferences) {
        this.storage = new Storage(preferences);
    }

    public void requestConsentInfoUpdate(Activity activity, RequestParameters parameters, SuccessListener onUpdate, FailureListener onFailure) {
        // The activity and parameters are never read and no request is made, whereas the UMP SDK
        // uses them to fetch the status over the network.
        storage.preferences.edit().putInt("consent_status", answerStatus).apply();
        available = true;
        new Handler(Looper.getMainLooper()).post(onUpdate::onSuccess);
    }

    /** True once this instance has answered an info update. */
    public boolean isAvailable() {
        return available;
    }

    /** Ads may be requested when consent is not required (1) or obtained (3). */
    public boolean canRequestAds() {
        int status = storage.preferences.getInt("consent_status", 0);
        return isAvailable() && (status == 1 || status == 3);
    }
}
