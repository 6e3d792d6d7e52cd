package app.game.touch;

import android.widget.TextView;

import com.kila.circlereactiongame.lars.R;
import com.kila.circlereactiongame.lars.ui.MainActivity;

import app.preferences.GameUiState;

/**
 * Replaces two views with the elapsed time and the star reward text.
 */
public final class ResultTextUpdater implements Runnable {
    public final TextView firstHiddenView;
    public final TextView secondHiddenView;
    public final TextView timeView;
    public final MainActivity activity;
    public final GameUiState preferences;
    public final TextView rewardView;
    public final int stars;

    public ResultTextUpdater(TextView textView, TextView textView2, TextView textView3, MainActivity mainActivity, GameUiState gameUiState, TextView textView4, int i2) {
        this.firstHiddenView = textView;
        this.secondHiddenView = textView2;
        this.timeView = textView3;
        this.activity = mainActivity;
        this.preferences = gameUiState;
        this.rewardView = textView4;
        this.stars = i2;
    }

    @Override
    public final void run() {
        TextView firstHiddenView = this.firstHiddenView;
        TextView secondHiddenView = this.secondHiddenView;
        TextView timeView = this.timeView;
        MainActivity mainActivity = this.activity;
        GameUiState gameUiState = this.preferences;
        TextView rewardView = this.rewardView;
        int stars = this.stars;
        // Visibility 4 keeps the hidden views' space so the layout does not shift; the new texts
        // are filled in before being shown with 0.
        firstHiddenView.setVisibility(4);
        secondHiddenView.setVisibility(4);
        // The time is read from preferences when this runs, not when the task is built.
        timeView.setText(mainActivity.getString(R.string.timeText, Integer.valueOf(gameUiState.getBestScore())));
        rewardView.setText(mainActivity.getResources().getQuantityString(R.plurals.starsRewardInfoText, stars, Integer.valueOf(stars)));
        rewardView.setVisibility(0);
        timeView.setVisibility(0);
    }
}
