/*
 * Stand-in for the Play Billing library's BillingClient. No billing service exists on the device
 * here and none is rebuilt: the client itself never reaches state 2 (connected), a purchase flow
 * ends "billing unavailable" (or "disconnected") and nothing is ever paid. Log events only go to
 * the log.
 */
package billingclient;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.o_2;

import config.ClientConfig;

import flow.BillingFlowParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public class BillingClient {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int connectionState;
    public final Context context;
    public BillingServiceConnection serviceConnection;
    /**
     * Fixed text, where the library fills in its own version string.
     */
    public final String libraryVersion = "stand-in";
    private final ClientConfig config;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler callbackHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    public BillingClient(ClientConfig config, Context context, PurchasesUpdatedListener listener) {
        this.config = config;
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    public boolean isReady() {
        return connectionState == 2;
    }

    public void logSuccess(String event) {
        o_2.d("BillingClient", "success " + event);
    }

    public void logFailure(String event) {
        o_2.d("BillingClient", "failure " + event);
    }

    /**
     * Runs the task on a background thread. If it has not finished after timeoutMs, it is
     * cancelled and onTimeout is posted to handler. Returns null if the task cannot be started.
     */
    public synchronized Future<?> executeAsync(Callable<?> task, long timeoutMs, Runnable onTimeout, Handler handler) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "billing");
                thread.setDaemon(true);
                return thread;
            });
        }
        Future<?> future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
        handler.postDelayed(() -> {
            // cancel(true) is false when the task has just finished, so onTimeout runs only for a
            // task that really was stopped; a null onTimeout just cancels it.
            if (!future.isDone() && future.cancel(true) && onTimeout != null) {
                onTimeout.run();
            }
        }, timeoutMs);
        return future;
    }

    public Handler getCallbackHandler() {
        return callbackHandler;
    }

    public BillingResult currentConnectionResult() {
        int state = connectionState;
        return state == 0 || state == 3 ? BillingResults.SERVICE_DISCONNECTED : BillingResults.ERROR;
    }

    /** No billing service: the flow ends at once and the result also reaches the purchases listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity and params are never read; with a connected client the library checks the
        // params and opens the Play purchase screen.
        BillingResult result = isReady() ? BillingResults.BILLING_UNAVAILABLE : BillingResults.SERVICE_DISCONNECTED;
        logFailure(BillingEventFactory.failureEvent(2, 2, result));
        callbackHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
        return result;
    }

    /** No billing service: the details query answers with no products. */
    public void queryProductDetailsAsync(List<String> productIds, String productType, ProductDetailsResponseListener listener) {
        if (!isReady()) {
            BillingResult result = BillingResults.SERVICE_DISCONNECTED;
            logFailure(BillingEventFactory.failureEvent(2, 7, result));
            listener.onDetailsLoaded(result, new ArrayList());
            return;
        }
        // The product ids and type are never used; with the library a connected client asks the
        // billing service for those products.
        Callable<Object> query = () -> {
            callbackHandler.post(() -> listener.onDetailsLoaded(BillingResults.BILLING_UNAVAILABLE, new ArrayList()));
            return null;
        };
        Runnable timeout = () -> {
            logFailure(BillingEventFactory.failureEvent(24, 7, BillingResults.SERVICE_TIMEOUT));
            listener.onDetailsLoaded(BillingResults.SERVICE_TIMEOUT, new ArrayList());
        };
        // A null future means the executor refused the task, so the answer is built from the
        // connection state at once instead of waiting for the timeout.
        if (executeAsync(query, 30000L, timeout, callbackHandler) == null) {
            BillingResult result = currentConnectionResult();
            logFailure(BillingEventFactory.failureEvent(25, 7, result));
            listener.onDetailsLoaded(result, new ArrayList());
        }
    }
}
