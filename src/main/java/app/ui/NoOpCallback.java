/*
 * Result callback that does nothing, for privacy options forms whose outcome needs no handling.
 */
package app.ui;

import app.consent.FormError;
import app.consent.ResultCallback;

public final class NoOpCallback implements ResultCallback {
    @Override
    public final void onResult(FormError formError) {
    }
}
