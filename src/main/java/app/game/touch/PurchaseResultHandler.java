/*
 * Handles a purchase result and a product id as a two-argument Kotlin function bound to a
 * MainActivity. On response code 0, it adds the coins for the matched package to the stored total
 * and posts a UI-thread update with that amount. Any other code posts an action carrying the
 * result instead. A null result or id does nothing.
 */
package app.game.touch;

import android.content.Context;

import com.kila.circlereactiongame.lars.ui.MainActivity;

import app.preferences.GameUiState;
import billingclient.BillingResult;
import tasks.DelayedAction;
import tasks.ValueAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PurchaseResultHandler extends FunctionReferenceImpl implements Function2 {
    public PurchaseResultHandler(int i, Object obj, Class cls, String str, String str2) {
        super(i, obj, cls, str, str2, 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        BillingResult purchaseOutcome = (BillingResult) obj;
        String str = (String) obj2;
        MainActivity mainActivity = (MainActivity) super.receiver;
        if (!(purchaseOutcome == null || str == null)) {
            // Response code 0 is the billing library's OK code.
            if (purchaseOutcome.responseCode == 0) {
                // Coins granted for each purchased package
                switch (str.hashCode()) {
                    // The hash switch only narrows the choice, and equals confirms the exact id.
                    // Small grants 50, medium 200 and big 500; an unknown id or a hash collision
                    // grants 0.
                    case -1009556354:
                        i = !str.equals("reactiongame_medium_coin_package") ? 0 : 200;
                        break;
                    case 888105460:
                        i = !str.equals("reactiongame_small_coin_package") ? 0 : 50;
                        break;
                    case 1523971995:
                        i = !str.equals("reactiongame_big_coin_package") ? 0 : 500;
                        break;
                    default:
                        i = 0;
                        break;
                }
                GameUiState gameUiState = new GameUiState((Context) mainActivity);
                // A grant of 0 is still written back and posted, so an unknown product triggers
                // the UI update too.
                gameUiState.setCoins(gameUiState.getCoins() + i);
                mainActivity.runOnUiThread(new ValueAction(i, 1, mainActivity));
            } else {
                mainActivity.runOnUiThread(new DelayedAction(mainActivity, 3, purchaseOutcome));
            }
        }
        return Unit.INSTANCE;
    }
}
