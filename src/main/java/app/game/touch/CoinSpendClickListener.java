/*
 * Handles a click on a visible coin button. It disables and hides the button, and in endless mode
 * credits the reward for the last score to the stored coins and the coin view. It then stops the
 * shared animations and resets the play view. Once the button is hidden, later clicks do nothing.
 */
package app.game.touch;

import android.animation.AnimatorSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kila.circlereactiongame.lars.business.boards.GameMode;
import com.kila.circlereactiongame.lars.ui.MainActivity;
import com.kila.circlereactiongame.lars.ui.view.CoinTextView;

import java.util.Objects;

import app.board.BoardView;
import app.preferences.GameUiState;
import com.kila.circlereactiongame.lars.business.boards.EndlessRules;
import com.kila.circlereactiongame.lars.business.boards.GameState;

public final class CoinSpendClickListener implements View.OnClickListener {
    public final ConstraintLayout button;
    public final GameState board;
    public final GameUiState preferences;
    public final CoinTextView coinView;
    public final MainActivity activity;
    public final AnimatorSet animations;
    public final BoardView playView;

    public CoinSpendClickListener(ConstraintLayout button, GameState board, GameUiState preferences, CoinTextView coinView, MainActivity activity, AnimatorSet animations, BoardView playView) {
        this.button = button;
        this.board = board;
        this.preferences = preferences;
        this.coinView = coinView;
        this.activity = activity;
        this.animations = animations;
        this.playView = playView;
    }

    @Override
    public final void onClick(View view) {
        if (button.getVisibility() == View.VISIBLE) {
            button.setEnabled(false);
            GameMode mode = board.mode;
            if (mode instanceof EndlessRules) {
                Integer result = board.lastScore;
                // In endless mode lastScore must be set here; a null value throws
                // NullPointerException before any coins change.
                Objects.requireNonNull(result);
                int reward = mode.rewardFor(result);
                // A reward of zero or less leaves both the stored coins and the coin view
                // untouched.
                if (reward > 0) {
                    preferences.setCoins(preferences.getCoins() + reward);
                    Integer coins = preferences.getCoins();
                    coinView.setCoins(coins);
                }
            }
            button.setVisibility(View.GONE);
            // Listeners are removed before end(), so ending the set does not fire their end
            // callbacks.
            animations.removeAllListeners();
            animations.end();
            animations.cancel();
            playView.reset();
        }
    }
}
