/*
 * Stand-in for the Play Billing library's ProductDetails, read from the product's JSON. Nothing in
 * the stand-in client builds one; only a test may.
 */
package billingclient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetails {
    public final JSONObject parsedJson;
    public final String productId;
    public final String productType;
    public final List subscriptionOfferDetails;
    private final OneTimePurchaseOfferDetails offerDetails;

    public ProductDetails(String json) throws JSONException {
        this.parsedJson = new JSONObject(json);
        // An empty id or type is accepted; the library throws IllegalArgumentException.
        this.productId = parsedJson.optString("productId");
        this.productType = parsedJson.optString("type");
        JSONArray offers = parsedJson.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            this.subscriptionOfferDetails = null;
        } else {
            this.subscriptionOfferDetails = new ArrayList();
            for (int i = 0; i < offers.length(); i++) {
                // Raw JSON items, not the library's SubscriptionOfferDetails objects.
                subscriptionOfferDetails.add(offers.get(i));
            }
        }
        JSONObject offer = parsedJson.optJSONObject("oneTimePurchaseOfferDetails");
        this.offerDetails = offer == null ? null : new OneTimePurchaseOfferDetails(offer);
    }

    public OneTimePurchaseOfferDetails getOfferDetails() {
        return offerDetails;
    }
}
