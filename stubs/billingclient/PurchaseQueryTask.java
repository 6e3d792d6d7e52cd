/*
 * Stand-in for the Play Billing library's purchase query task. No billing service exists here, so
 * the query answers "billing unavailable" with no purchases, on the client's callback handler.
 */
package billingclient;

import com.google.android.gms.internal.play_billing.h_2;

import java.util.concurrent.Callable;

public final class PurchaseQueryTask implements Callable<Object> {
    private final BillingClient client;
    private final PurchasesResponseListener listener;

    public PurchaseQueryTask(BillingClient client, PurchasesResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() {
        client.getCallbackHandler().post(() -> listener.onPurchasesResponse(BillingResults.BILLING_UNAVAILABLE, h_2.o));
        return null;
    }
}
