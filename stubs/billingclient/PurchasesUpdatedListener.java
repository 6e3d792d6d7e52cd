/* Stand-in for the Play Billing library's listener for purchase flow results. */
package billingclient;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List purchases);
}
