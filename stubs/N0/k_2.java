/*
 * Stand-in for the Play Billing library's consume task (kind 0). No billing service exists here,
 * so consuming answers "billing unavailable" on the client's callback handler.
 */
package N0;

import billingclient.BillingClient;
import billingclient.BillingResults;
import billingclient.ConsumeResponseListener;

import java.util.concurrent.Callable;

public final class k_2 implements Callable<Object> {
    private final Object client;
    private final Object listener;

    public k_2(Object client, Object params, Object listener, int kind) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() {
        ConsumeResponseListener consumeListener = (ConsumeResponseListener) listener;
        ((BillingClient) client).getCallbackHandler().post(
                () -> consumeListener.onPurchaseResult(BillingResults.BILLING_UNAVAILABLE));
        return null;
    }
}
