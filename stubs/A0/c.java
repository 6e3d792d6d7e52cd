/* Stand-in for the Play Billing library's consume timeout (kind 8): logs it and reports the timeout. */
package A0;

import billingclient.BillingClient;
import billingclient.BillingEventFactory;
import billingclient.BillingResults;
import billingclient.ConsumeResponseListener;

public final class c implements Runnable {
    private final Object client;
    private final Object listener;

    public c(Object client, Object listener, Object params, int kind) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        ((BillingClient) client).logFailure(BillingEventFactory.failureEvent(24, 4, BillingResults.SERVICE_TIMEOUT));
        ((ConsumeResponseListener) listener).onPurchaseResult(BillingResults.SERVICE_TIMEOUT);
    }
}
