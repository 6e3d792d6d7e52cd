/* Stand-in for the Play Billing library's purchase-query timeout (kind 12): logs it and reports the timeout. */
package com.google.android.gms.internal.ads;

import billingclient.BillingClient;
import billingclient.BillingEventFactory;
import billingclient.BillingResults;
import billingclient.PurchasesResponseListener;

import com.google.android.gms.internal.play_billing.h_2;

public final class Jy implements Runnable {
    private final Object client;
    private final Object listener;

    public Jy(Object client, int kind, Object listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        ((BillingClient) client).logFailure(BillingEventFactory.failureEvent(24, 9, BillingResults.SERVICE_TIMEOUT));
        ((PurchasesResponseListener) listener).onPurchasesResponse(BillingResults.SERVICE_TIMEOUT, h_2.o);
    }
}
