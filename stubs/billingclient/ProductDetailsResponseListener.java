/* Stand-in for the Play Billing library's listener for product details results. */
package billingclient;

import java.util.ArrayList;

public interface ProductDetailsResponseListener {
    void onDetailsLoaded(BillingResult result, ArrayList details);
}
