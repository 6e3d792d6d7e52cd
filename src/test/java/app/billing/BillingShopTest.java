/*
 * Robolectric tests that start MainActivity, take its BillingController and drive the shop:
 * connection state, loaded prices, package buttons, purchase results, consumption and restored
 * purchases. They check stored coins, toasts, and the shop's badge and hint. Under the test runner
 * no billing service answers, so setup itself ends unavailable. Results are fed by calling the
 * controller's listener, TaskDispatcher, TaskRunnable and PurchaseResponseListener directly. Each
 * step is followed by idling the main looper, so posted work and toasts happen before the asserts.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.preferences.GameUiState;
import app.ui.binding.ShopBinding;

import billingclient.BillingResult;
import billingclient.BillingResults;
import billingclient.ConsumeParams;
import billingclient.ProductDetails;

import com.android.billingclient.api.Purchase;
import com.kila.circlereactiongame.lars.R;
import com.kila.circlereactiongame.lars.ui.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The coin shop's billing jobs, through the BillingController that MainActivity creates. */
@RunWith(RobolectricTestRunner.class)
public class BillingShopTest {
    private static final String SMALL = "reactiongame_small_coin_package";
    private static final String MEDIUM = "reactiongame_medium_coin_package";
    private static final String BIG = "reactiongame_big_coin_package";
    /**
     * The toast and shop text the tests expect when the store cannot be reached.
     */
    private static final String UNAVAILABLE = "The shop is not available right now.";

    private MainActivity activity;
    private BillingController billing;

    @Before
    public void start() {
        // setup runs create, start and resume, so the billing setup has already been tried.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        billing = activity.billingController;
        idle();
    }

    private static void idle() {
        // Runs everything queued on the main looper over one second of fake time, delayed posts
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private ShopBinding openShop() {
        activity.showRewardedAd();
        idle();
        Fragment shop = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Data binding keeps a view's binding as its tag under R.id.dataBinding, which is how the
        // fragment's ShopBinding is found.
        return (ShopBinding) shop.requireView().getTag(R.id.dataBinding);
    }

    private int coins() {
        // Read fresh from preferences, so it shows what was really stored, not what the screen
        // shows.
        return new GameUiState(activity).getCoins();
    }

    private static ProductDetails details(String id, String price) throws Exception {
        // Minimal product JSON: id, inapp type and a one-time offer price, enough for the shop's
        // price text.
        return new ProductDetails("{\"productId\":\"" + id + "\",\"type\":\"inapp\","
                + "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"" + price + "\"}}");
    }

    private static Purchase purchase(String extra) throws Exception {
        // extra is spliced in before the closing brace, so it is empty or begins with a comma.
        return new Purchase("{\"productId\":\"" + BIG + "\",\"purchaseToken\":\"tok\"" + extra + "}", "c2lnbmF0dXJl");
    }

    @Test
    public void connectingAtStartEndsUnavailableAndTheShopShowsItsBadge() {
        // No service answers, so the controller ends disconnected and paused, with exactly one
        // unavailable toast.
        assertFalse(billing.connected);
        assertTrue(billing.paused);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(UNAVAILABLE, ShadowToast.getTextOfLatestToast());
        ShopBinding shop = openShop();
        assertEquals(View.VISIBLE, shop.unavailableBadge.getVisibility());
        assertEquals(View.GONE, shop.connectingText.getVisibility());
        // Button texts stay filled even while the store is unreachable.
        assertEquals("500 coins", shop.bigPackageButton.getText().toString());
        assertEquals("+10 coins for a video", shop.watchAdButton.getText().toString());
        // A refresh on an unreachable store adds no second toast.
        billing.queryPurchases(true);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void loadedDetailsShowEachPackagePriceBesideItsButton() throws Exception {
        ShopBinding shop = openShop();
        // The dispatcher is called as if the client had answered; the fourth, unknown product is
        // stored too, hence size 4.
        new TaskDispatcher(billing, 1).onDetailsLoaded(BillingResults.OK, new ArrayList(Arrays.asList(
                details(SMALL, "0,99 €"), details(MEDIUM, "2,99 €"), details(BIG, "5,99 €"), details("other", "9 €"))));
        idle();
        assertEquals("0,99 €", shop.smallPriceText.getText().toString());
        assertEquals("2,99 €", shop.mediumPriceText.getText().toString());
        assertEquals("5,99 €", shop.bigPriceText.getText().toString());
        assertEquals(4, billing.productDetailsMap.size());
    }

    @Test
    public void buyingAPackageWithoutDetailsShowsNotAvailableAndGrantsNothing() {
        ShopBinding shop = openShop();
        int before = coins();
        // Without loaded details each package button only toasts, and the coin count stays.
        for (View button : new View[] {shop.smallPackageButton, shop.mediumPackageButton, shop.bigPackageButton}) {
            button.performClick();
            idle();
            assertEquals("This coin package is not available.", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(before, coins());
    }

    @Test
    public void buyingWithDetailsFindsTheStoreUnavailableAgainAndNeverPays() throws Exception {
        ShopBinding shop = openShop();
        // Details exist, so the click goes on toward the client, which is found unavailable again.
        new TaskDispatcher(billing, 1).onDetailsLoaded(BillingResults.OK,
                new ArrayList(Collections.singletonList(details(BIG, "5,99 €"))));
        int before = coins();
        int toasts = ShadowToast.shownToastCount();
        shop.bigPackageButton.performClick();
        idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(UNAVAILABLE, ShadowToast.getTextOfLatestToast());
        assertFalse(billing.connected);
        assertEquals(before, coins());
    }

    @Test
    public void purchaseResultCreditsThePackageOnlyForResponseZero() {
        String[] skus = {SMALL, MEDIUM, BIG};
        // Amounts follow the SKU order; each credit also shows in the toast and in the coin text.
        int[] amounts = {50, 200, 500};
        for (int i = 0; i < skus.length; i++) {
            int before = coins();
            billing.listener.invoke(new BillingResult(0, ""), skus[i]);
            idle();
            assertEquals(before + amounts[i], coins());
            assertTrue(ShadowToast.getTextOfLatestToast().contains(String.valueOf(amounts[i])));
            assertEquals(String.valueOf(before + amounts[i]), activity.binding.coinText.getText().toString());
        }
        int before = coins();
        // Any non-zero code, here 1, leaves coins alone and toasts the code.
        billing.listener.invoke(new BillingResult(1, "canceled"), BIG);
        idle();
        assertEquals(before, coins());
        assertEquals("Purchase failed (code 1).", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consumingWithoutAServiceNeverCredits() {
        int before = coins();
        ConsumeParams params = new ConsumeParams(0);
        params.purchaseToken = "tok";
        // With no service the consume job reports code -1 instead of crediting.
        new TaskRunnable(billing, params, BIG, 0).run();
        idle();
        assertEquals(before, coins());
        assertEquals("Purchase failed (code -1).", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unverifiedPurchaseIsNotCreditedPendingAndAcknowledgedAreOnlyReported() throws Exception {
        int before = coins();
        // purchaseState 1 with the fixed signature fails verification and is not credited.
        billing.onPurchasesUpdated(BillingResults.OK,
                Collections.singletonList(purchase(",\"purchaseState\":1,\"acknowledged\":false")));
        idle();
        assertEquals("The purchase could not be verified.", ShadowToast.getTextOfLatestToast());
        // purchaseState 4 is reported as pending.
        billing.onPurchasesUpdated(BillingResults.OK,
                Collections.singletonList(purchase(",\"purchaseState\":4,\"acknowledged\":false")));
        idle();
        assertEquals("Your purchase is pending.", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        // These three inputs raise no toast at all: a plain purchase, an unavailable result with a
        // null list, and an unacknowledged one from a non-refresh listener.
        billing.onPurchasesUpdated(BillingResults.OK, Collections.singletonList(purchase("")));
        billing.onPurchasesUpdated(BillingResults.BILLING_UNAVAILABLE, null);
        new PurchaseResponseListener(false, billing).onPurchasesResponse(BillingResults.OK,
                Collections.singletonList(purchase(",\"acknowledged\":false")));
        idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(before, coins());
    }

    @Test
    public void refreshRestoresFoundPurchasesAndHandlesEachWithoutCrediting() throws Exception {
        int before = coins();
        int toasts = ShadowToast.shownToastCount();
        // The listener that queryPurchases(true) hands the client, answered with two found purchases.
        new PurchaseResponseListener(true, billing).onPurchasesResponse(BillingResults.OK, Arrays.asList(
                purchase(",\"purchaseState\":1,\"acknowledged\":false"),
                purchase(",\"purchaseState\":4,\"acknowledged\":false")));
        idle();
        // Three toasts: the restore count, then one per purchase, the pending one last.
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("Restoring 2 purchase(s)…"));
        assertTrue(ShadowToast.showedToast("The purchase could not be verified."));
        assertEquals("Your purchase is pending.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, coins());
    }

    @Test
    public void hintShowsOnlyWhileRefreshPendingAndNeitherConnectedNorPaused() {
        ShopBinding shop = openShop();
        // Opening the shop leaves a refresh pending; id 5 is raised after paused changes and 16
        // after connected, as lk.m does.
        assertTrue(billing.refreshPending);
        billing.paused = false;
        billing.notifyPropertyChanged(5);
        idle();
        // Not paused and not connected shows the connecting hint and hides the badge; connecting
        // then hides the hint.
        assertEquals(View.VISIBLE, shop.connectingText.getVisibility());
        assertEquals(View.GONE, shop.unavailableBadge.getVisibility());
        billing.connected = true;
        billing.notifyPropertyChanged(16);
        idle();
        assertEquals(View.GONE, shop.connectingText.getVisibility());
    }
}
