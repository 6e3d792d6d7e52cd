/* Stand-in for the Play Billing library's ConsumeParams: the token of the purchase to consume. */
package billingclient;

public final class ConsumeParams {
    public final int kind;
    public String purchaseToken;

    public ConsumeParams(int kind) {
        this.kind = kind;
    }
}
