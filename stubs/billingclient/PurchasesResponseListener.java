/* Stand-in for the Play Billing library's listener for purchase query results. */
package billingclient;

import java.util.List;

public interface PurchasesResponseListener {
    void onPurchasesResponse(BillingResult result, List purchases);
}
