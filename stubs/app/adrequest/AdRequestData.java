/* Stand-in for the Mobile Ads SDK's AdRequest: this build sends no request content. */
package app.adrequest;

import app.common.MultiCallback;

public final class AdRequestData {
    public AdRequestData(MultiCallback builder) {
    }
}
