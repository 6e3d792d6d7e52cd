/* Stand-in for the UMP consent SDK's OnConsentFormDismissedListener: null means no error. */
package app.consent;

public interface ResultCallback {
    void onResult(FormError errorOrNull);
}
