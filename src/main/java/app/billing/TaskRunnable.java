/*
 * A Runnable that carries three untyped slots, interpreted according to kind. Kind 0 consumes a
 * purchase through the controller's billing client and reports the outcome to a listener tied to
 * the product. Kind 1 creates and installs the default EmojiCompat config with a supplied loading
 * executor. Any other kind ends a view transition on a container and hands the fragment on. The
 * slot types must match the kind, or the casts fail.
 */
package app.billing;

import android.content.Context;

import N0.k_2;
import billingclient.BillingClient;
import billingclient.BillingEventFactory;
import billingclient.BillingResult;
import billingclient.BillingResults;
import billingclient.ConsumeParams;

import android.view.View;
import android.view.ViewGroup;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.l_2;
import androidx.fragment.app.Y_2;

import app.events.EventTasks;

import kotlin.jvm.internal.Intrinsics;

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

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BillingController controller = (BillingController) this.owner;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                ConsumeParams consumeParams = (ConsumeParams) this.payload;
                Intrinsics.checkNotNullParameter(consumeParams, "$consumeParams");
                String product = (String) this.extra;
                Intrinsics.checkNotNullParameter(product, "$purchaseProduct");
                EventTasks consumeResponseListener = new EventTasks(controller, 1, product);
                BillingClient billingClient = controller.billingClient;
                // A disconnected client never reaches executeAsync: the listener is told
                // SERVICE_DISCONNECTED immediately and a failure event is logged.
                if (!billingClient.isReady()) {
                    BillingResult disconnected = BillingResults.SERVICE_DISCONNECTED;
                    billingClient.logFailure(BillingEventFactory.failureEvent(2, 4, disconnected));
                    consumeResponseListener.onPurchaseResult(disconnected);
                } else if (billingClient.executeAsync(new k_2(billingClient, consumeParams, consumeResponseListener, 0), 30000L,
                        new A0.c(billingClient, consumeResponseListener, consumeParams, 8), billingClient.getCallbackHandler()) == null) {
                    BillingResult stateResult = billingClient.currentConnectionResult();
                    billingClient.logFailure(BillingEventFactory.failureEvent(25, 4, stateResult));
                    consumeResponseListener.onPurchaseResult(stateResult);
                }
                return;
            }
            case 1: {
                Context context = (Context) this.owner;
                EmojiCompat.InitCallback callback = (EmojiCompat.InitCallback) this.payload;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;
                try {
                    FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(context);
                    // Having no font provider is treated as a failure and thrown into the catch
                    // below, like any other error.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    config.setLoadingExecutor(executor);
                    // On success the executor stays alive and is passed along with the callback.
                    // It is shut down only on the failure path.
                    EmojiCompat.init(config).registerInitCallback(new l_2(callback, executor));
                } catch (Throwable th2) {
                    callback.onFailed(th2);
                    // The callback hears of the failure before the executor is shut down.
                    executor.shutdown();
                }
                return;
            }
            default: {
                ViewGroup container = (ViewGroup) this.owner;
                Intrinsics.checkNotNullParameter(container, "$container");
                androidx.fragment.app.f fragment = (androidx.fragment.app.f) this.extra;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The transition is ended before the fragment is handed on.
                container.endViewTransition((View) this.payload);
                ((Y_2) fragment.c.a).c(fragment);
                return;
            }
        }
    }
}
