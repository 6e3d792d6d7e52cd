/*
 * Shows the level-complete texts with the star reward, counts the solved level in the APPRATER
 * preferences, and may open a rating dialog. The dialog needs a recorded first-launch time at
 * least a week old and 7 or more launches. It also needs a solved count that is a nonzero multiple
 * of 10 and a show-dialog flag that is still true. The rate and never buttons pass a shared
 * ActionTask to choice listeners.
 */
package app.game.touch;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kila.circlereactiongame.lars.R;
import com.kila.circlereactiongame.lars.ui.MainActivity;

import java.util.concurrent.TimeUnit;

import actions.ActionTask;
import androidx.appcompat.app.AlertDialog;
import rating.DismissListener;
import rating.RateChoiceListener;

public final class RatePromptTask implements Runnable {
    public final TextView hiddenView;
    public final TextView titleView;
    public final MainActivity activity;
    public final TextView rewardView;
    public final int stars;

    public RatePromptTask(TextView hiddenView, TextView titleView, MainActivity activity, TextView rewardView, int stars) {
        this.hiddenView = hiddenView;
        this.titleView = titleView;
        this.activity = activity;
        this.rewardView = rewardView;
        this.stars = stars;
    }

    @Override
    public final void run() {
        hiddenView.setVisibility(View.INVISIBLE);
        titleView.setText(activity.getString(R.string.levelCompleteText));
        rewardView.setText(activity.getResources().getQuantityString(R.plurals.starsRewardInfoText, stars, Integer.valueOf(stars)));
        rewardView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        // The counter is raised before the rating check, so the level just finished counts toward
        // it. apply() updates the in-memory value at once, so the later read sees it.
        int solved = activity.getSharedPreferences("APPRATER", Context.MODE_PRIVATE).getInt("LEVELS_SOLVED_KEY", 0) + 1;
        activity.getSharedPreferences("APPRATER", Context.MODE_PRIVATE).edit().putInt("LEVELS_SOLVED_KEY", solved).apply();
        // -1 marks a missing first-launch time, which skips the prompt entirely.
        long firstLaunch = activity.getSharedPreferences("APPRATER", Context.MODE_PRIVATE).getLong("FIRST_LAUNCH_DAY_KEY", -1);
        // Ask for a rating every 10 solved levels, once the app is a week old and was launched at least 7 times
        if (firstLaunch != -1 && System.currentTimeMillis() >= firstLaunch + TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS) && activity.getSharedPreferences("APPRATER", Context.MODE_PRIVATE).getInt("TIMES_LAUNCHED_KEY", 0) >= 7) {
            int solvedCount = activity.getSharedPreferences("APPRATER", Context.MODE_PRIVATE).getInt("LEVELS_SOLVED_KEY", 0);
            // This accepts 10, 20, 30 and so on; for example, 25 gives 15 % 10 = 5, so no dialog
            // appears.
            if (solvedCount >= 10 && (solvedCount - 10) % 10 == 0 && activity.getSharedPreferences("APPRATER", Context.MODE_PRIVATE).getBoolean("SHOW_DIALOG_KEY", true)) {
                ActionTask task = new ActionTask(activity, 3);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.rateTitle);
                builder.setMessage(R.string.rateMessage);
                builder.setPositiveButton(R.string.rateNowText, new RateChoiceListener(task, 0));
                DismissListener dismissListener = new DismissListener();
                builder.setNegativeButton(R.string.rateNoThanksText, dismissListener);
                builder.setNeutralButton(R.string.rateNeverText, new RateChoiceListener(task, 1));
                builder.create().show();
            }
        }
    }
}
