/*
 * Stand-in for the UMP consent SDK's privacy-options form entry point. This build has no consent
 * form, so the callback always gets error 3.
 */
package app.privacy;

import android.app.Activity;

import app.consent.FormError;
import app.consent.ResultCallback;

public final class PrivacyOptions {
    public static void show(Activity activity, ResultCallback callback) {
        callback.onResult(new FormError(3, "No privacy options form is available."));
    }
}
