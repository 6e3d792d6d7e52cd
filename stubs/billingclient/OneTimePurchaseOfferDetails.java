/* Stand-in for the Play Billing library's one-time offer of a product: price text and offer token. */
package billingclient;

import org.json.JSONObject;

public final class OneTimePurchaseOfferDetails {
    public final String formattedPrice;
    public final String offerToken;

    OneTimePurchaseOfferDetails(JSONObject json) {
        this.formattedPrice = json.optString("formattedPrice");
        this.offerToken = json.has("offerIdToken") ? json.optString("offerIdToken") : null;
    }
}
