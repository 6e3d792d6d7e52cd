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

/**
 * Adds the counter-mode reward for the finished round, then hides the button and resets the board.
 */
public final class CoinSpendClickListener implements View.OnClickListener {
    public final ConstraintLayout button;
    public final GameState board;
    public final GameUiState preferences;
    public final CoinTextView coinView;
    public final MainActivity activity;
    public final AnimatorSet animations;
    public final BoardView playView;

    public CoinSpendClickListener(ConstraintLayout constraintLayout, GameState gameState, GameUiState gameUiState, CoinTextView coinTextView, MainActivity mainActivity, AnimatorSet animatorSet, BoardView boardView) {
        this.button = constraintLayout;
        this.board = gameState;
        this.preferences = gameUiState;
        this.coinView = coinTextView;
        this.activity = mainActivity;
        this.animations = animatorSet;
        this.playView = boardView;
    }

    @Override
    public final void onClick(View view) {
        ConstraintLayout constraintLayout = this.button;
        GameState gameState = this.board;
        GameUiState gameUiState = this.preferences;
        CoinTextView coinTextView = this.coinView;
        AnimatorSet animatorSet = this.animations;
        BoardView boardView = this.playView;
        if (constraintLayout.getVisibility() == 0) {
            // Disabled at once so a second tap cannot add the reward twice; a hidden button
            // ignores clicks.
            constraintLayout.setEnabled(false);
            GameMode mode = gameState.mode;
            if (mode instanceof EndlessRules) {
                Integer result = gameState.lastScore;
                // A finished counter round must have a result; a null result throws
                // NullPointerException here.
                Objects.requireNonNull(result);
                int reward = mode.rewardFor(result);
                // A reward of zero or less leaves both the stored coins and the display unchanged.
                if (reward > 0) {
                    gameUiState.setCoins(gameUiState.getCoins() + reward);
                    Integer coins = gameUiState.getCoins();
                    // The display shows the stored count as read back after saving.
                    coinTextView.setCoins(coins);
                }
            }
            constraintLayout.setVisibility(8);
            // Listeners are removed before end() so no end callback runs during the reset.
            animatorSet.removeAllListeners();
            animatorSet.end();
            animatorSet.cancel();
            boardView.reset();
        }
    }
}
