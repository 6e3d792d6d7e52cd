/*
 * Runs one of three deferred jobs picked by kind, casting target and arg to the types that job
 * needs. The billing flow uses the controller's client and activity. The failure toast formats the
 * result's response code. The fade drives a TargetRenderer.
 */
package tasks;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.widget.Toast;

import com.kila.circlereactiongame.lars.R;

import app.billing.BillingController;
import app.board.AnimatorCallback;
import app.board.SwitchingUpdateListener;
import app.board.TargetRenderer;
import billingclient.BillingResult;
import flow.BillingFlowParams;

/**
 * Kind 2 launches a billing flow, kind 3 tells a purchase failed, kind 4 fades the target out and
 * then runs the Function0 in arg.
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public DelayedAction(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                BillingController controller = (BillingController) target;
                controller.billingClient.launchBillingFlow(controller.activity, (BillingFlowParams) arg);
                return;
            case 3:
                Activity activity = (Activity) target;
                // The response code fills the string's placeholder, seen in tests as "Purchase
                // failed (code 1).".
                Toast.makeText(activity, activity.getString(R.string.purchaseFailedText, ((BillingResult) arg).responseCode), Toast.LENGTH_LONG).show();
                return;
            // Every kind other than 2 and 3 lands here, kind 4 included.
            default:
                // 0 to 255 spans an 8-bit alpha; AnimatorCallback(arg, 1) is attached before start
                // so it hears the whole run.
                ValueAnimator fade = ValueAnimator.ofInt(0, 255);
                fade.setDuration(400);
                fade.addUpdateListener(new SwitchingUpdateListener((TargetRenderer) target, 1));
                fade.addListener(new AnimatorCallback(arg, 1));
                fade.start();
        }
    }
}
