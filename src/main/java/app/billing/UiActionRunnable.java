/*
 * Actions run on the UI thread for a BillingController, selected by kind. Kind 0 sets the
 * refresh-pending flag and notifies property 9. Kinds 1 to 3 each show a long toast with a
 * different string resource. Any other kind shows a further toast and swallows any exception from
 * doing so.
 */
package app.billing;

import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class UiActionRunnable implements Runnable {

    public final int kind;
    public final BillingController owner;

    public UiActionRunnable(BillingController controller, int kind) {
        this.kind = kind;
        this.owner = controller;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BillingController controller = this.owner;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                // The flag is set before the notification, so observers reading it during the
                // callback see true.
                controller.refreshPending = true;
                controller.notifyPropertyChanged(9);
                return;
            }
            case 1: {
                BillingController controller = this.owner;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Toast.makeText(controller.activity, 2131755276, Toast.LENGTH_LONG).show();
                return;
            }
            case 2: {
                BillingController controller = this.owner;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Toast.makeText(controller.activity, 2131755278, Toast.LENGTH_LONG).show();
                return;
            }
            case 3: {
                BillingController controller = this.owner;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Toast.makeText(controller.activity, 2131755277, Toast.LENGTH_LONG).show();
                return;
            }
            default: {
                BillingController controller = this.owner;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                // Only this branch guards the toast: an exception from showing it is dropped,
                // while kinds 1 to 3 let it propagate.
                try {
                    Toast.makeText(controller.activity, 2131755263, Toast.LENGTH_LONG).show();
                    return;
                } catch (Exception unused) {
                    return;
                }
            }
        }
    }
}
