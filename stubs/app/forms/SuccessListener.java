/* Stand-in for the UMP consent SDK's OnConsentInfoUpdateSuccessListener. */
package app.forms;

public interface SuccessListener {
    void onSuccess();
}
