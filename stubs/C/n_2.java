/*
 * Stand-in for a small UI task of the app, kind 1 (owner the BillingController, payload the
 * purchases found): tells the player that the purchases found are being restored.
 */
package C;

import android.widget.Toast;

import app.billing.BillingController;

import com.kila.circlereactiongame.lars.R;

import java.util.List;

public final class n_2 implements Runnable {
    private final Object owner;
    private final Object payload;

    public n_2(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        BillingController controller = (BillingController) owner;
        String text = controller.activity.getString(R.string.purchases_restoring, ((List) payload).size());
        Toast.makeText(controller.activity, text, Toast.LENGTH_LONG).show();
    }
}
