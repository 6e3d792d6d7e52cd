/*
 * Stand-in for the Play Billing library's connection to the Play Store billing service. The
 * service's interface is not rebuilt, so even a bound service gives no billing: the connection is
 * dropped and setup ends "billing unavailable". Reached only if a test registers such a service.
 */
package billingclient;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.internal.ads.lk;

public final class BillingServiceConnection implements ServiceConnection {
    private final BillingClient client;
    private final lk listener;

    public BillingServiceConnection(BillingClient client, lk listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.connectionState = 0;
        client.logFailure(BillingEventFactory.failureEvent(3, 6, BillingResults.BILLING_UNAVAILABLE));
        // Unbinding happens before the listener is told, so the listener never sees a bound
        // service.
        client.context.unbindService(this);
        listener.m(BillingResults.BILLING_UNAVAILABLE);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.connectionState = 0;
        listener.m(BillingResults.SERVICE_DISCONNECTED);
    }
}
