/*
 * Switches the result area to the best-score view. Two views are set to INVISIBLE, which keeps
 * their layout space. The time text is filled from the stored best score, and the reward text
 * shows the plural string for the star count.
 */
package app.game.touch;

import android.view.View;
import android.widget.TextView;

import com.kila.circlereactiongame.lars.R;
import com.kila.circlereactiongame.lars.ui.MainActivity;

import app.preferences.GameUiState;

public final class ResultTextUpdater implements Runnable {
    public final TextView firstHiddenView;
    public final TextView secondHiddenView;
    public final TextView timeView;
    public final MainActivity activity;
    public final GameUiState preferences;
    public final TextView rewardView;
    public final int stars;

    public ResultTextUpdater(TextView firstHiddenView, TextView secondHiddenView, TextView timeView, MainActivity activity, GameUiState preferences, TextView rewardView, int stars) {
        this.firstHiddenView = firstHiddenView;
        this.secondHiddenView = secondHiddenView;
        this.timeView = timeView;
        this.activity = activity;
        this.preferences = preferences;
        this.rewardView = rewardView;
        this.stars = stars;
    }

    @Override
    public final void run() {
        firstHiddenView.setVisibility(View.INVISIBLE);
        secondHiddenView.setVisibility(View.INVISIBLE);
        timeView.setText(activity.getString(R.string.timeText, Integer.valueOf(preferences.getBestScore())));
        // getQuantityString picks the plural form from stars and also formats stars into it; for
        // example, 1 uses the singular form and 3 a plural one.
        rewardView.setText(activity.getResources().getQuantityString(R.plurals.starsRewardInfoText, stars, Integer.valueOf(stars)));
        rewardView.setVisibility(View.VISIBLE);
        timeView.setVisibility(View.VISIBLE);
    }
}
