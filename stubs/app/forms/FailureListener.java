/* Stand-in for the UMP consent SDK's OnConsentInfoUpdateFailureListener / form-load failure listener. */
package app.forms;

import app.consent.DotPainter;

public interface FailureListener {
    void onFailure(DotPainter e);
}
