/* Stand-in for the UMP consent SDK's OnConsentInfoUpdateFailureListener / form-load failure listener. */
package app.forms;

import app.consent.FormError;

public interface FailureListener {
    void onFailure(FormError e);
}
