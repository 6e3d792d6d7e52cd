/*
 * Holds a kind number and two untyped slots. For the end of the billing setup, m sets the
 * BillingController's connection flag and notifies its observers. It then either requests the coin
 * package details and runs the waiting task, or reports an empty, failed detail load through the
 * same TaskDispatcher callback. Connected is set and announced before the query and the task run,
 * so both see it.
 */
package com.google.android.gms.internal.ads;

import app.billing.BillingController;
import app.billing.TaskDispatcher;

import billingclient.BillingResult;

import java.util.ArrayList;

/**
 * The app's small helpers under one name. Kind 8 collects one product line of a purchase flow
 * (l = the ProductDetails, m_3 = its offer token). Kind 10 hears the end of the billing setup
 * (l = the BillingController, m_3 = the task to run once connected). Kind 11 is handed to the
 * consent form loader (l = the activity, m_3 = the listener told when the form is done).
 */
public final class lk {

    public final int kind;
    public Object l;
    public Object m_3;

    /**
     * Leaves l and m_3 null; only the three-argument constructor fills them.
     */
    public lk(int kind) {
        this.kind = kind;
    }

    public lk(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.l = owner;
        this.m_3 = payload;
    }

    /**
     * Kind 10: on code 0 the controller is connected, the coin package prices are requested and the
     * waiting task runs; any other code leaves it disconnected and reports the failure as a failed
     * price load (the shop shows unavailable).
     */
    public void m(BillingResult result) {
        // m never checks kind, so it may only be called on an instance holding a BillingController
        // in l and a Runnable in m_3.
        BillingController controller = (BillingController) this.l;
        if (result.responseCode == 0) {
            controller.connected = true;
            controller.notifyPropertyChanged(16);
            controller.billingClient.queryProductDetailsAsync(BillingController.COIN_PRODUCT_IDS, "inapp",
                    new TaskDispatcher(controller, 1));
            ((Runnable) this.m_3).run();
        } else {
            controller.connected = false;
            controller.notifyPropertyChanged(16);
            new TaskDispatcher(controller, 1).onDetailsLoaded(result, new ArrayList());
        }
    }
}
