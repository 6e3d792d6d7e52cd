/* Stand-in for the Play Billing library's subscription-update part of BillingFlowParams. */
package support;

public final class OldSkuInfo {
    public String oldPurchaseToken;
    public int replacementMode;
    public String externalTransactionId;
}
