/*
 * Checks core game rules through a MainActivity started with the helpers imported from
 * GameJobsTest: the arc hit test, the goal each level gets, what a miss does in endless mode, and
 * when the rate prompt appears. The hit cases place the target and dot by hand, call the board's
 * step directly, and read a MissException as a miss. The other tests go through taps and stored
 * values, and reset the board between cases so that each one starts fresh.
 */
package app.game;

import static app.game.GameJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.kila.circlereactiongame.lars.R;
import com.kila.circlereactiongame.lars.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.errors.MissException;

/** The rules and branches the game's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    /**
     * Zeroes the score, sets a target arc of sweep degrees from start and a dot of angular radius
     * 5 at angle, then runs one board step. A normal return counts as a hit and a MissException as
     * a miss, so no call depends on an earlier one.
     */
    static boolean hits(MainActivity a, float start, float sweep, float angle) {
        a.game.score = 0;
        a.game.target.startAngle = start;
        a.game.target.sweepAngle = sweep;
        a.game.dot.angularRadius = 5;
        a.game.dot.angle = angle;
        try {
            a.board.step();
            return true;
        } catch (MissException e) {
            return false;
        }
    }

    @Test
    public void hitTestCountsTheDotsEdgeAndWrapsPast360() {
        MainActivity a = start();
        // With the arc 30 to 90 and radius 5, a dot at 26 still reaches 31 and hits, while a dot
        // at 20 only reaches 25 and misses.
        assertTrue(hits(a, 30, 60, 26));
        assertFalse(hits(a, 30, 60, 20));
        // The arc from 340 over 40 ends at 380, which is 20 after wrapping; 336 touches 340
        // through its radius, and 10 lies past 360 inside the wrapped part.
        assertTrue(hits(a, 340, 40, 336));
        assertTrue(hits(a, 340, 40, 10));
        // A dot at 330 reaches only 335, and one at 30 starts at 25, so both stay outside 340 to
        // 20 even with the radius.
        assertFalse(hits(a, 340, 40, 330));
        assertFalse(hits(a, 340, 40, 30));
    }

    @Test
    public void levelGoalFollowsTheTable() {
        MainActivity a = start();
        // Each pair is a stored level and the goal expected after the first tap. Levels 9 and 10
        // both give 15 and levels 29 and 30 both give 24, so the table is checked on both sides of
        // a step.
        int[][] levelGoal = {{0, 3}, {9, 15}, {10, 15}, {29, 24}, {30, 24}, {60, 33}, {110, 45}, {240, 67}};
        for (int[] c : levelGoal) {
            store(0, c[0], 0);
            tap(a);
            assertEquals("level " + c[0], c[1], a.game.goal);
            a.board.reset();
        }
    }

    @Test
    public void endlessMissAtZeroResetsAndAtTheBestPauses() {
        store(0, 0, 2);
        MainActivity a = start();
        // Clicking the counter radio selects endless mode before the first tap.
        a.findViewById(R.id.counter_radio).performClick();
        tap(a);
        // A miss with no points clears both the score and the last score and keeps the finish
        // layout hidden, so another tap simply starts again.
        miss(a);
        assertNull(a.game.score);
        assertNull(a.game.lastScore);
        assertEquals(View.GONE, a.binding.finishLayout.getVisibility());
        tap(a);
        hit(a);
        hit(a);
        // After two hits, the miss keeps 2 as the last score and shows the finish layout instead
        // of resetting.
        miss(a);
        assertEquals(Integer.valueOf(2), a.game.lastScore);
        assertEquals(View.VISIBLE, a.binding.finishLayout.getVisibility());
    }

    @Test
    public void ratePromptWaitsAWeekAndTenSolvesAndStopsOnNever() {
        // Eight days back, so only the age check can differ between the one-day-old call and the
        // later ones.
        long weekAgo = System.currentTimeMillis() - 8 * 86_400_000L;
        assertNull(solveLevel(System.currentTimeMillis() - 86_400_000L, 9));
        assertNull(solveLevel(weekAgo, 10));
        // Only the call with 19 and a time older than a week returns a dialog; the two calls
        // before it return none.
        AlertDialog d = solveLevel(weekAgo, 19);
        // The negative button closes the dialog but leaves SHOW_DIALOG_KEY true, so the prompt
        // comes back at 29.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        assertTrue(prefs("APPRATER").getBoolean("SHOW_DIALOG_KEY", true));
        // The neutral button starts no activity, and from then on the call at 39 returns no
        // dialog.
        solveLevel(weekAgo, 29).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(solveLevel(weekAgo, 39));
    }
}
