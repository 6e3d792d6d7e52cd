/*
 * Casts target to MainActivity, reruns updateCoins so the count animates to the stored total, then
 * toasts value through rewardEarnedToast, e.g. "You received 500 coins.".
 */
package tasks;

import android.widget.Toast;

import com.kila.circlereactiongame.lars.R;
import com.kila.circlereactiongame.lars.ui.MainActivity;

/** Kind 1: refreshes the activity's coins and tells how many were added. */
public final class ValueAction implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public ValueAction(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        MainActivity activity = (MainActivity) target;
        activity.updateCoins();
        Toast.makeText(activity, activity.getString(R.string.rewardEarnedToast, value), Toast.LENGTH_LONG).show();
    }
}
