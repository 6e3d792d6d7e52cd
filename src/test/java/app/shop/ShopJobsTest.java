/*
 * Drives the shop, ad, consent and settings screens through a MainActivity by clicking its views
 * and reading toasts, dialogs, fragments and shared preferences. Each test starts with a fresh
 * activity from start(). That method sets the shared consent state's answer before the activity is
 * built, so the first consent update answers as chosen. The static ed.nextAd slot supplies the ad
 * that a watch click gets. It is cleared after each test together with the default night mode,
 * because both outlive a single test.
 */
package app.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.Sc;
import com.google.android.gms.internal.ads.T4;
import com.google.android.gms.internal.ads.ed;
import com.kila.circlereactiongame.lars.R;
import com.kila.circlereactiongame.lars.ui.MainActivity;
import com.kila.circlereactiongame.lars.ui.view.CoinTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.consent.FormError;
import app.consent.core.ConsentComponent;
import app.consent.core.ConsentState;
import app.consent.core.LazyValue;
import app.events.EventTasks;
import app.preferences.GameUiState;
import app.ui.CoinShopFragment;
import app.ui.LicensesFragment;
import app.ui.VersionFragment;
import app.ui.binding.ShopBinding;

/** The shop, consent and settings jobs, each started from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    private MainActivity act;

    @Before
    public void start() {
        act = start(1);
    }

    @After
    public void reset() {
        // setDefaultNightMode is process-wide, so the settings test would otherwise leak its last
        // mode into later tests.
        AppCompatDelegate.setDefaultNightMode(-1);
        ed.nextAd = null;
    }

    /** Starts MainActivity with the consent update answering the given status (1 = not required). */
    private static MainActivity start(int consentAnswer) {
        // Set before building because the activity asks for consent while starting; idle lets that
        // answer arrive before the test goes on.
        consent().answerStatus = consentAnswer;
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    private static ConsentState consent() {
        // Unwraps the lazy value to reach the one consent state object the application uses, so
        // changes here affect later clicks too.
        return (ConsentState) ((LazyValue) ConsentComponent.from(RuntimeEnvironment.getApplication()).consentState).get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Running the looper after the click lets the fragment transaction commit, so the returned
     * fragment is the new top screen.
     */
    private Fragment click(MainActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
        return a.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private SharedPreferences prefs(String name) {
        return act.getSharedPreferences(name, 0);
    }

    private ShopBinding openShop() {
        CoinShopFragment shop = (CoinShopFragment) click(act, R.id.coin_text);
        // The shop binding is found through the dataBinding tag its root view carries.
        return (ShopBinding) shop.requireView().getTag(R.id.dataBinding);
    }

    private View watchAd(String tcf) {
        if (tcf != null) {
            // The purpose string goes into the package's default preferences; null leaves whatever
            // is stored in place.
            act.getSharedPreferences(act.getPackageName() + "_preferences", 0).edit().putString("IABTCF_PurposeConsents", tcf).commit();
        }
        View button = openShop().watchAdButton;
        button.performClick();
        return button;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void shopShowsPackagesBoundToBilling() {
        ShopBinding b = openShop();
        CoinShopFragment shop = (CoinShopFragment) act.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertSame(act.billingController, shop.billing);
        assertSame(act.billingController, b.mViewModel);
        assertEquals(act.getString(2131755271, 50), b.smallPackageButton.getText().toString());
        assertEquals(act.getString(2131755271, 200), b.mediumPackageButton.getText().toString());
        assertEquals(act.getString(2131755271, 500), b.bigPackageButton.getText().toString());
        assertEquals(act.getString(2131755270, 10), b.watchAdButton.getText().toString());
        // The billing stand-in sells nothing, so a package click ends in the "not available" toast.
        b.smallPackageButton.performClick();
        assertEquals(act.getString(2131755264), toast());
    }

    @Test
    public void adWithin15MinutesToastsSecondsLeft() {
        // A last click five minutes ago leaves 900 - 300 = 600 seconds, and 599 covers a second
        // passing during the test.
        prefs("ADS").edit().putLong("LAST_CLICK_KEY", System.currentTimeMillis() - 300000).commit();
        View button = watchAd(null);
        assertTrue(toast(), toast().matches("Next ad in (599|600) seconds"));
        assertTrue(button.isEnabled());
        // A clock set back shows more than 900 seconds; after 15 minutes the flow goes on.
        prefs("ADS").edit().putLong("LAST_CLICK_KEY", System.currentTimeMillis() + 60000).commit();
        button.performClick();
        // A time 60 s ahead gives 900 + 60 = 960 seconds, or 959.
        assertTrue(toast(), toast().matches("Next ad in 9(59|60) seconds"));
        prefs("ADS").edit().putLong("LAST_CLICK_KEY", System.currentTimeMillis() - 900000).commit();
        button.performClick();
        // Once 15 minutes have passed, the button is disabled while the ad flow runs.
        assertFalse(button.isEnabled());
    }

    @Test
    public void firstAdAsksConsentThenReportsNoFill() {
        // Without a purpose string, the button is disabled while consent is checked. After idle,
        // the no-fill toast with code 3 re-enables it, and no click time is stored because no ad
        // was shown.
        View button = watchAd(null);
        assertFalse(button.isEnabled());
        idle();
        assertEquals(act.getString(2131755269, 3, "No fill."), toast());
        assertTrue(button.isEnabled());
        assertFalse(prefs("ADS").contains("LAST_CLICK_KEY"));
    }

    @Test
    public void handedInAdCreditsCoins() {
        int before = new GameUiState(act).getCoins();
        ed.nextAd = new ed(new T4(new Sc(25)));
        // With this ad queued and all ten purposes marked 1, the coins, the coin view's base value
        // and the toast all reflect 25.
        View button = watchAd("1111111111");
        idle();
        assertEquals(before + 25, new GameUiState(act).getCoins());
        assertEquals(before + 25, CoinTextView.baseValue);
        assertEquals(act.getString(2131755260, 25), toast());
        assertTrue(button.isEnabled());
        assertTrue(prefs("ADS").getLong("LAST_CLICK_KEY", 0) > 0);
    }

    @Test
    public void refusedPurposesShowReviewDialog() {
        // Purpose 7 refused; then a string too short to hold purpose 10.
        for (String tcf : new String[] {"1111110111", "111"}) {
            View button = watchAd(tcf);
            idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(button.isEnabled());
            // The button is disabled by hand so that the negative button can be seen enabling it
            // again. Popping the back stack lets the next pass open a fresh shop.
            button.setEnabled(false);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertTrue(button.isEnabled());
            assertFalse(dialog.isShowing());
            act.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void consentRequiredButNoFormRequestsNoAd() {
        // Status 2 means consent is required but no form exists, which gives the code-3 toast.
        consent().answerStatus = 2;
        View button = watchAd(null);
        idle();
        assertEquals(act.getString(2131755269, 3, "No available form can be built."), toast());
        assertTrue(button.isEnabled());
        act.getSupportFragmentManager().popBackStackImmediate();
        ed.nextAd = new ed(new T4(new Sc(5)));
        int before = new GameUiState(act).getCoins();
        // Even with full purposes, no ad is requested after that answer: the coins stay the same
        // and nextAd is not consumed.
        button = watchAd("1111111111");
        idle();
        assertTrue(button.isEnabled());
        assertEquals(before, new GameUiState(act).getCoins());
        assertNotNull(ed.nextAd);
    }

    @Test
    public void leavingTheShopWhileConsentIsCheckedStillAnswers() {
        watchAd(null);
        // The answer is still toasted after the shop has been popped while consent was being
        // checked.
        act.getSupportFragmentManager().popBackStackImmediate();
        idle();
        assertEquals(act.getString(2131755269, 3, "No fill."), toast());
        consent().answerStatus = 2;
        View button = watchAd(null);
        Fragment shop = act.getSupportFragmentManager().findFragmentById(android.R.id.content);
        act.getSupportFragmentManager().popBackStackImmediate();
        idle();
        assertEquals(act.getString(2131755269, 3, "No available form can be built."), toast());
        // A failed update after leaving the shop answers the same way.
        button.setEnabled(false);
        // A kind-3 EventTasks fed a failure toasts the error's own code and message and re-enables
        // the button.
        new EventTasks(shop, 3, button).onFailure(new FormError(2, "Offline"));
        assertEquals(act.getString(2131755269, 2, "Offline"), toast());
        assertTrue(button.isEnabled());
    }

    @Test
    public void startStoresConsentFlags() {
        // The default start(1) stores 1 for personalized ads and false for EEA, and start(2) flips
        // both.
        assertEquals(1, prefs("ADS").getInt("PERSONALIZED_ADS_KEY", -1));
        assertFalse(prefs("ADS").getBoolean("EEA_KEY", true));
        start(2);
        assertEquals(0, prefs("ADS").getInt("PERSONALIZED_ADS_KEY", -1));
        assertTrue(prefs("ADS").getBoolean("EEA_KEY", false));
    }

    @Test
    public void settingsDarkModeStoresAndSwitches() {
        prefs("GLOBAL").edit().putInt("DARK_MODE_KEY", 1).commit();
        View root = click(act, R.id.middle_button).requireView();
        RadioGroup group = root.findViewById(R.id.settings_dark_mode_radio_group);
        // A stored value of 1 checks the second button, so the stored value is the button index.
        assertEquals(R.id.settings_dark_mode_2_button, group.getCheckedRadioButtonId());
        int[] buttons = {R.id.settings_dark_mode_1_button, R.id.settings_dark_mode_2_button, R.id.settings_dark_mode_3_button};
        int[] nightModes = {1, 2, -1};
        // The order 0, 2, 1 makes every click change the stored index, and nightModes maps each
        // index to the mode it sets.
        for (int i : new int[] {0, 2, 1}) {
            root.findViewById(buttons[i]).performClick();
            assertEquals(i, prefs("GLOBAL").getInt("DARK_MODE_KEY", -1));
            assertEquals(nightModes[i], AppCompatDelegate.getDefaultNightMode());
        }
    }

    @Test
    public void settingsConsentButtonOnlyInEea() {
        View root = click(act, R.id.middle_button).requireView();
        // The consent button stays hidden outside the EEA and shows when the activity was started
        // with status 2.
        assertEquals(View.GONE, root.findViewById(R.id.bSettingsChangeConsent).getVisibility());
        root = click(start(2), R.id.middle_button).requireView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.bSettingsChangeConsent).getVisibility());
    }

    @Test
    public void settingsOpensStorePagesAndLicences() throws Exception {
        View root = click(act, R.id.middle_button).requireView();
        root.findViewById(R.id.settings_number_trial).performClick();
        assertEquals("market://details?id=com.example.zahlenspiel2", shadowOf(act).getNextStartedActivity().getDataString());
        // Without a market app the web store page opens.
        shadowOf(act.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        String web = "https://play.google.com/store/apps/details?id=com.example.wordgame";
        shadowOf(act.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        root.findViewById(R.id.settings_wl_trial_icon).performClick();
        assertEquals(web, shadowOf(act).getNextStartedActivity().getDataString());

        root.findViewById(R.id.bSettingsShowLicenses).performClick();
        idle();
        Fragment top = act.getSupportFragmentManager().findFragmentById(android.R.id.content);
        WebView page = ((LicensesFragment) top).requireView().findViewById(R.id.licenses_webview);
        // The licences screen loads the bundled asset page, and the next line checks that the
        // asset is not empty.
        assertEquals("file:///android_asset/licenses.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(act.getAssets().open("licenses.html").available() > 0);
    }

    @Test
    public void versionScreenShowsVersionAndCredits() {
        View root = ((VersionFragment) click(act, R.id.right_button)).requireView();
        assertEquals("Version 1.8.6 (28)", ((TextView) root.findViewById(R.id.credits_icons8)).getText().toString());
        CharSequence credits = ((TextView) root.findViewById(R.id.credits_icons7)).getText();
        assertTrue(credits.toString().startsWith("Icons by Icons8."));
        // The credits text carries exactly one link span and uses a link movement method so that
        // the link can be clicked.
        assertEquals(1, ((Spanned) credits).getSpans(0, credits.length(), URLSpan.class).length);
        assertTrue(((TextView) root.findViewById(R.id.credits_icons7)).getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void tutorialShowsOnlyOnce() {
        click(act, R.id.left_button);
        click(act, R.id.left_button);
        // Two clicks must leave only one fragment tagged TutorialDialogFragment, and its dialog is
        // showing.
        long shown = act.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "TutorialDialogFragment".equals(f.getTag())).count();
        assertEquals(1, shown);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
