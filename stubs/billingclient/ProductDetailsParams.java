/* Stand-in for the Play Billing library's ProductDetailsParams: one product line of a purchase flow. */
package billingclient;

import com.google.android.gms.internal.ads.lk;

public final class ProductDetailsParams {
    public final ProductDetails productDetails;
    public final String offerToken;

    public ProductDetailsParams(lk builder) {
        this.productDetails = (ProductDetails) builder.l;
        this.offerToken = (String) builder.m_3;
    }
}
