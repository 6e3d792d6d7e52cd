package app.billing;

import A0.h_2;

import N0.k_2;
import N0.p_2;
import N0.r_2;

import android.view.View;
import android.view.ViewGroup;

import androidx.emoji2.text.g_2;
import androidx.emoji2.text.j_2;
import androidx.emoji2.text.l_2;
import androidx.emoji2.text.q_2;
import androidx.fragment.app.Y_2;

import app.events.EventTasks;

import e3.f;

import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public TaskRunnable(Object owner, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Kind 0 consumes a purchase, kind 1 loads emoji metadata, and any other kind ends a fragment
     * view transition.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BillingController controller = (BillingController) this.owner;
                f.e(controller, "this$0");
                N0.d_2 consumeParams = (N0.d_2) this.payload;
                f.e(consumeParams, "$consumeParams");
                String product = (String) this.extra;
                f.e(product, "$purchaseProduct");
                EventTasks consumeResponseListener = new EventTasks(controller, 1, product);
                N0.a_2 billingClient = controller.billingClient;
                // If the client is not ready, the listener gets the disconnected result at once
                // and no consume is attempted.
                if (!billingClient.a()) {
                    N0.c BILLING_RESULT_SERVICE_DISCONNECTED = r_2.h;
                    billingClient.f(p_2.a(2, 4, BILLING_RESULT_SERVICE_DISCONNECTED));
                    consumeResponseListener.onPurchaseResult(BILLING_RESULT_SERVICE_DISCONNECTED);
                } else if (billingClient.e(new k_2(billingClient, consumeParams, consumeResponseListener, 0), 30000L,
                        new A0.c(billingClient, consumeResponseListener, consumeParams, 8), billingClient.b()) == null) {
                    N0.c BILLING_RESULT_TIMEOUT = billingClient.d();
                    billingClient.f(p_2.a(25, 4, BILLING_RESULT_TIMEOUT));
                    consumeResponseListener.onPurchaseResult(BILLING_RESULT_TIMEOUT);
                }
                return;
            }
            case 1: {
                h_2 loader = (h_2) this.owner;
                N1.h_2 callback = (N1.h_2) this.payload;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;
                loader.getClass();
                try {
                    g_2 config = L1.a_2.k(loader.k);
                    // A missing config is thrown so it reaches the same catch as any other
                    // failure.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    q_2 metadataLoader = (q_2) (j_2) config.b;
                    // The executor is assigned under the lock on n.
                    synchronized (metadataLoader.n) {
                        metadataLoader.p = executor;
                    }
                    ((j_2) config.b).a(new l_2(callback, executor));
                } catch (Throwable th2) {
                    callback.r(th2);
                    executor.shutdown();
                }
                return;
            }
            default: {
                ViewGroup container = (ViewGroup) this.owner;
                f.e(container, "$container");
                androidx.fragment.app.f fragment = (androidx.fragment.app.f) this.extra;
                f.e(fragment, "this$0");
                // The transition is ended before the fragment is passed on.
                container.endViewTransition((View) this.payload);
                ((Y_2) fragment.c.a).c(fragment);
                return;
            }
        }
    }
}
