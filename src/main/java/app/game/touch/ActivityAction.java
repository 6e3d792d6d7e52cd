/*
 * Wraps one of three no-argument actions as a Kotlin function reference. The id chosen at
 * construction decides what invoke does: id 0 asks the activity's billing controller to query
 * purchases, and any other id forwards a back press to a dispatcher receiver. Each call returns
 * Unit.
 */
package app.game.touch;

import androidx.activity.OnBackPressedDispatcher;

import com.kila.circlereactiongame.lars.ui.MainActivity;

import app.billing.BillingController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ActivityAction extends FunctionReferenceImpl implements Function0 {
    public final int id;

    /**
     * Arity, receiver, owner, name and signature go to FunctionReferenceImpl as given, and the
     * receiver becomes super.receiver, which invoke casts.
     */
    public ActivityAction(int arity, Object receiver, Class owner, String name, String signature, int id) {
        super(arity, receiver, owner, name, signature, 0);
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // id picks the branch, and the receiver must have the type that branch casts to.
        switch (this.id) {
            case 0:
                BillingController billingController = ((MainActivity) super.receiver).billingController;
                // When the activity has no billing controller, this branch does nothing and just
                // returns Unit.
                if (billingController != null) {
                    billingController.queryPurchases(false);
                }
                return Unit.INSTANCE;
            case 1:
                ((OnBackPressedDispatcher) super.receiver).onBackPressed();
                return Unit.INSTANCE;
            default:
                ((OnBackPressedDispatcher) super.receiver).onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
