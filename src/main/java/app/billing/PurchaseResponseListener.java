/*
 * Processes the billing client's reply to a purchases query. The reply is used only when the
 * response code is 0. In that case, if the list is non-empty and auto-acknowledge is set, an
 * action built from the controller and the list is posted to the activity's UI thread. Then every
 * returned purchase is passed to the controller's handlePurchase together with the acknowledge
 * flag.
 */
package app.billing;

import C.n_2;

import billingclient.BillingResult;
import billingclient.PurchasesResponseListener;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class PurchaseResponseListener implements PurchasesResponseListener {

    /**
     * Decides whether the UI action is posted, and is passed to handlePurchase for each purchase.
     */
    public final boolean autoAcknowledge;
    public final BillingController owner;

    public PurchaseResponseListener(boolean autoAcknowledge, BillingController owner) {
        this.autoAcknowledge = autoAcknowledge;
        this.owner = owner;
    }

    public final void onPurchasesResponse(BillingResult billingResult, List list) {
        BillingController controller = this.owner;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "list");
        // Any non-zero response code is ignored: no purchase is handled and nothing is posted to
        // the UI thread.
        if (billingResult.responseCode == 0) {
            boolean hasPurchases = !list.isEmpty();
            boolean acknowledge = this.autoAcknowledge;
            if (hasPurchases && acknowledge) {
                n_2 uiAction = new n_2(controller, 1, list);
                // The action is only posted here and runs later on the UI thread, so the
                // handlePurchase loop below may start before it runs.
                controller.activity.runOnUiThread(uiAction);
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                controller.handlePurchase(purchase, acknowledge);
            }
        }
    }
}
