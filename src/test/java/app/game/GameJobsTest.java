/*
 * Robolectric tests that play rounds on MainActivity's board and check the screen, the stored
 * statistics and the rate prompt. Helpers seed preferences before launch and run the main looper
 * either now or after fake time. They tap by setting the dot's angle before dispatching a touch,
 * so a hit, miss or plain tap is chosen by angle alone. Rounds start at level 0 unless store says
 * otherwise, so durations and rewards follow LevelRules(0) and EndlessRules.
 */
package app.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.internal.ads.Sc;
import com.google.android.gms.internal.ads.T4;
import com.kila.circlereactiongame.lars.R;
import com.kila.circlereactiongame.lars.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.codec.StringCodec;
import app.events.EventTasks;
import app.model.Target;
import app.preferences.GameUiState;
import app.prefs.AdPreferences;
import app.rewards.AdClient;
import app.ui.CoinShopFragment;
import app.ui.SettingsFragment;
import app.ui.VersionFragment;
import billingclient.BillingResult;
import ui.TutorialDialogFragment;

/** The game jobs, played from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    /**
     * The stored key for the level; its value is text made by StringCodec.encode.
     */
    static final String LEVEL_KEY = "w1+1Q55TEVWRUxfS0VZX0VOQw==+b2==7";

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    static void store(int coins, int level, int best) {
        // Writes coins as an int, and level and best score as StringCodec text; commit is
        // synchronous, so the next launch reads them.
        prefs("STATISTICS").edit().putInt("COINS_KEY", coins).putString(LEVEL_KEY, StringCodec.encode("" + level))
                .putString("17T1=BQSElHSF9TQ09SRV9LRVlfRU5D=mAwJA", StringCodec.encode("" + best)).commit();
    }

    static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    static void idle() {
        // Runs only what is due now; wait moves the fake clock forward first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void tapAt(MainActivity a, float angle) {
        // Every tap is the same ACTION_DOWN at (5, 5) with times 0; only the dot angle differs,
        // reduced below 360.
        a.game.dot.angle = angle % 360;
        a.board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    static void tap(MainActivity a) {
        tapAt(a, a.game.dot.angle);
        idle();
    }

    static void hit(MainActivity a) {
        Target t = a.game.target;
        // Aims at the target's middle, e.g. start 30 with sweep 78 gives 69.
        tapAt(a, t.startAngle + t.sweepAngle / 2);
        idle();
    }

    static void miss(MainActivity a) {
        Target t = a.game.target;
        // Aims 90 degrees past the target's far edge, well clear of it.
        tapAt(a, t.startAngle + t.sweepAngle + 90);
        idle();
    }

    static String text(TextView v) {
        return "" + v.getText();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launchShowsBoardCoinsLevelAndDarkMode() {
        // Level 4 is stored and the screen shows "Level 5"; dark mode 1 must give MODE_NIGHT_YES,
        // and 2 launches become 3.
        store(42, 4, 0);
        prefs("GLOBAL").edit().putInt("DARK_MODE_KEY", 1).commit();
        prefs("APPRATER").edit().putInt("TIMES_LAUNCHED_KEY", 2).commit();
        MainActivity a = start();
        wait(600);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(3, prefs("APPRATER").getInt("TIMES_LAUNCHED_KEY", 0));
        assertTrue(prefs("APPRATER").contains("FIRST_LAUNCH_DAY_KEY"));
        assertEquals("42", text(a.binding.coinText));
        assertEquals("Level 5", text(a.binding.levelText));
        assertEquals("Tap to start", text(a.binding.timeText));
        float angle = a.game.dot.angle;
        // 300 ms later the dot must have moved, so its timer is running.
        wait(300);
        assertNotEquals(angle, a.game.dot.angle, 0.1f);

        // At 90 degrees the dot is drawn below the centre and the target above, with the plain
        // ring on the left; pixels are read one draw radius from a centre raised by the stroke
        // width.
        a.game.dot.angle = 90;
        Bitmap bitmap = Bitmap.createBitmap(a.board.getWidth(), a.board.getHeight(), Bitmap.Config.ARGB_8888);
        a.board.draw(new Canvas(bitmap));
        float r = a.board.getRing().drawRadius;
        int x = a.board.getWidth() / 2, y = (int) (a.board.getHeight() / 2f - a.board.getRing().strokeWidth);
        assertEquals(a.getColor(R.color.target_fill), bitmap.getPixel(x, (int) (y - r)));
        assertEquals(a.getColor(R.color.dot_fill), bitmap.getPixel(x, (int) (y + r)));
        assertEquals(a.getColor(R.color.ring), bitmap.getPixel((int) (x - r), y));
    }

    @Test
    public void destroyingTheActivityStopsTheDot() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // After destroy, 300 ms of fake time must leave the angle unchanged, so the timer was
        // cancelled.
        c.pause().stop().destroy();
        float angle = c.get().game.dot.angle;
        wait(300);
        assertEquals(angle, c.get().game.dot.angle, 0f);
    }

    @Test
    public void rotatingKeepsTheRoundInProgress() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        tap(c.get());
        hit(c.get());
        Configuration land = new Configuration(c.get().getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        land.screenWidthDp = land.screenHeightDp;
        land.screenHeightDp = c.get().getResources().getConfiguration().screenWidthDp;
        // The round's score of 1 survives the rotation, so the recreated activity keeps it.
        c.configurationChange(land);
        idle();
        assertEquals(Integer.valueOf(1), c.get().game.score);
    }

    @Test
    public void levelRoundCompletesAndIgnoresTapsDuringTheAnimation() {
        MainActivity a = start();
        tap(a);
        // Level 0 needs 3 hits and turns in 2500 ms, which is LevelRules(0).durationFor(0).
        assertEquals(3, a.game.goal);
        assertEquals(2500, a.board.getTimer().durationMs);
        // A hit must reset the extra stroke to 0 and leave a 78-degree target.
        a.game.target.extraStroke = 99;
        hit(a);
        assertEquals(Integer.valueOf(1), a.game.score);
        assertEquals(78f, a.game.target.sweepAngle, 0f);
        assertEquals(0f, a.game.target.extraStroke, 0f);
        hit(a);
        hit(a);
        assertTrue(a.game.target.completed && a.game.dot.active);
        // The next level is stored right after the third hit, before the finish animation.
        assertEquals(StringCodec.encode("1"), prefs("STATISTICS").getString(LEVEL_KEY, null));
        // A tap during that animation is ignored: the score stays 3.
        miss(a);
        assertEquals(Integer.valueOf(3), a.game.score);
        wait(500);
        assertEquals("Level complete!", text(a.binding.timeText));
        assertEquals(View.VISIBLE, a.binding.scoreText.getVisibility());
        // One coin is 1 + 0/10 from LevelRules(0).
        assertEquals("+1 coin", text(a.binding.scoreText));
        assertEquals(1, prefs("APPRATER").getInt("LEVELS_SOLVED_KEY", 0));
        // After the result text the round resets: no score, the coin credited and level 2 shown.
        wait(2500);
        assertNull(a.game.score);
        assertEquals("Tap to start", text(a.binding.timeText));
        assertEquals(View.INVISIBLE, a.binding.scoreText.getVisibility());
        assertEquals("1", text(a.binding.coinText));
        assertEquals("Level 2", text(a.binding.levelText));
    }

    @Test
    public void levelMissPausesAndShowsTheFinishOverlay() {
        MainActivity a = start();
        tap(a);
        hit(a);
        View continueButton = a.findViewById(R.id.continue_button);
        continueButton.setAlpha(0.5f);
        // A tap 90 degrees before the target misses: the score moves to lastScore, and the overlay
        // shows with the board off.
        tapAt(a, a.game.target.startAngle - 90);
        assertNull(a.game.score);
        assertEquals(Integer.valueOf(1), a.game.lastScore);
        assertEquals(View.VISIBLE, a.binding.finishLayout.getVisibility());
        assertFalse(a.board.isEnabled());
        idle();
        // After idling, the board is enabled again and the shared set has taken the continue
        // button to alpha 1.
        assertTrue(a.board.isEnabled());
        assertEquals(1f, continueButton.getAlpha(), 0f);
        // The middle menu stays off while a round is paused.
        assertFalse(a.binding.middleButton.isEnabled());
    }

    @Test
    public void endlessGoalIsTheBestAndBeatingItEndsWithAReward() {
        store(0, 0, 4);
        MainActivity a = start();
        // counter_radio switches to endless, whose goal is the stored best of 4.
        a.findViewById(R.id.counter_radio).performClick();
        idle();
        assertEquals("Best: 4", text(a.binding.levelText));
        tap(a);
        assertEquals(4, a.game.goal);
        for (int i = 0; i < 5; i++) {
            hit(a);
        }
        // Passing the best saves it at once, before the round ends.
        assertEquals(5, a.prefs.getBestScore());
        miss(a);
        assertTrue(a.game.target.completed);
        // The miss ends the round and pays 5 / 5 = 1 coin from EndlessRules.
        assertEquals(1, a.prefs.getCoins());
        wait(500);
        assertEquals("Best: 5", text(a.binding.timeText));
        assertEquals("+1 coin", text(a.binding.scoreText));
        wait(2500);
        assertNull(a.game.score);
    }

    @Test
    public void continueTakes30CoinsOrOffersTheShop() {
        // 10 coins are fewer than the 30 a continue costs, so the click shows a snackbar whose
        // action opens the shop.
        store(10, 0, 0);
        MainActivity a = start();
        tap(a);
        hit(a);
        hit(a);
        miss(a);
        View continueButton = a.findViewById(R.id.continue_button);
        continueButton.performClick();
        idle();
        ViewGroup coords = a.findViewById(R.id.coords);
        // The snackbar is the last child added to R.id.coords.
        View bar = coords.getChildAt(coords.getChildCount() - 1);
        bar.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        assertTrue(a.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof CoinShopFragment);

        // With 40 coins a continue takes 30, leaving 10, and restores score 2.
        a.prefs.setCoins(40);
        a.getSupportFragmentManager().popBackStackImmediate();
        continueButton.performClick();
        idle();
        assertEquals(Integer.valueOf(2), a.game.score);
        assertEquals(View.GONE, a.binding.finishLayout.getVisibility());
        // 2420 = 2500 - 40 * 2, the level-0 turn at score 2.
        assertEquals(2420, a.board.getTimer().durationMs);
        assertEquals("10", text(a.binding.coinText));
    }

    @Test
    public void collectPaysOnlyTheEndlessRewardAndResets() {
        store(0, 0, 9);
        MainActivity a = start();
        tap(a);
        miss(a);
        // Collecting after a level miss pays nothing and clears lastScore.
        a.findViewById(R.id.collect_button).performClick();
        idle();
        assertNull(a.game.lastScore);
        assertEquals(0, a.prefs.getCoins());

        a.findViewById(R.id.counter_radio).performClick();
        tap(a);
        for (int i = 0; i < 6; i++) {
            hit(a);
        }
        miss(a);
        assertEquals(Integer.valueOf(6), a.game.lastScore);
        // Six hits below the best of 9, then a miss, leave lastScore 6; collecting pays 6 / 5 = 1
        // coin and hides the overlay.
        a.findViewById(R.id.collect_button).performClick();
        idle();
        assertNull(a.game.score);
        assertEquals(View.GONE, a.binding.finishLayout.getVisibility());
        assertEquals("1", text(a.binding.coinText));
    }

    @Test
    public void menusOpenTheirScreensOnlyBetweenRounds() {
        MainActivity a = start();
        tap(a);
        // During a round the menus are off and the coin text uses its disabled colour; reset
        // brings the enabled colour back.
        assertFalse(a.binding.leftButton.isEnabled());
        assertEquals(a.getColor(R.color.coin_text_disabled), a.binding.coinText.getCurrentTextColor());
        a.board.reset();
        idle();
        assertEquals(a.getColor(R.color.coin_text_enabled), a.binding.coinText.getCurrentTextColor());
        View[] menus = {a.binding.coinText, a.binding.actionText, a.binding.middleButton, a.binding.rightButton};
        // Both the coin text and the action text open the shop; the middle and right buttons open
        // settings and version.
        Class<?>[] screens = {CoinShopFragment.class, CoinShopFragment.class, SettingsFragment.class, VersionFragment.class};
        for (int i = 0; i < menus.length; i++) {
            assertTrue(menus[i].isEnabled());
            menus[i].performClick();
            idle();
            assertEquals(screens[i], a.getSupportFragmentManager().findFragmentById(android.R.id.content).getClass());
            a.getSupportFragmentManager().popBackStackImmediate();
        }
        // Two clicks on the left button still show only one tutorial dialog.
        a.binding.leftButton.performClick();
        idle();
        a.binding.leftButton.performClick();
        idle();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("TutorialDialogFragment") instanceof TutorialDialogFragment);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void coinDisplayFollowsPurchasesAndRewards() {
        MainActivity a = start();
        // Code 0 for the big package adds 500; the earned reward then brings the text to 510.
        a.billingController.listener.invoke(new BillingResult(0, ""), "reactiongame_big_coin_package");
        idle();
        assertEquals("You received 500 coins.", ShadowToast.getTextOfLatestToast());
        new EventTasks(new GameUiState(a), 2, new AdClient(a, new AdPreferences(a), a.binding.actionText))
                .onRewardEarned(new T4(new Sc(10)));
        idle();
        assertEquals("510", text(a.binding.coinText));
        // Code 7 is a failure: it toasts, and the stored coins stay 510.
        a.billingController.listener.invoke(new BillingResult(7, ""), "reactiongame_big_coin_package");
        idle();
        assertEquals("Purchase failed (code 7).", ShadowToast.getTextOfLatestToast());
        assertEquals(510, a.prefs.getCoins());
    }

    static AlertDialog solveLevel(long firstLaunch, int solvedBefore) {
        store(0, 0, 0);
        // 6 launches become 7 at start; three hits solve level 0, and 500 ms later the latest
        // showing AlertDialog, if any, is returned.
        prefs("APPRATER").edit().putLong("FIRST_LAUNCH_DAY_KEY", firstLaunch).putInt("TIMES_LAUNCHED_KEY", 6)
                .putInt("LEVELS_SOLVED_KEY", solvedBefore).commit();
        MainActivity a = start();
        tap(a);
        hit(a);
        hit(a);
        hit(a);
        wait(500);
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    @Test
    public void ratePromptOnTheTenthSolveOpensTheStorePage() {
        // A first launch 8 days back (86,400,000 ms a day) and 9 earlier solves make this the
        // tenth solve, which shows the prompt.
        AlertDialog d = solveLevel(System.currentTimeMillis() - 8 * 86_400_000L, 9);
        // The positive button opens the store page through an activity start and turns further
        // prompts off.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.kila.circlereactiongame.lars",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertFalse(prefs("APPRATER").getBoolean("SHOW_DIALOG_KEY", true));
    }
}
