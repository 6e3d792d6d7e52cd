/* Stand-in for the Play Billing library's listener for consume results. */
package billingclient;

public interface ConsumeResponseListener {
    void onPurchaseResult(BillingResult result);
}
