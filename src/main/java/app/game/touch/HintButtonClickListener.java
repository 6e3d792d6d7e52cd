/*
 * Handles a click on the visible hint button. With fewer than 30 stored coins, it shows a long
 * snackbar whose action opens a rewarded ad and then dismisses the bar. Otherwise it hides the
 * button, stops the shared animations and restores the saved last score as the current score. It
 * then restarts the play view's timer from the dot's angle and deducts 30 coins.
 */
package app.game.touch;

import android.animation.AnimatorSet;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.kila.circlereactiongame.lars.R;
import com.kila.circlereactiongame.lars.ui.MainActivity;

import app.board.BoardView;
import app.preferences.GameUiState;
import com.kila.circlereactiongame.lars.business.boards.GameState;

public final class HintButtonClickListener implements View.OnClickListener {
    public final ConstraintLayout hintButton;
    public final MainActivity activity;
    public final GameUiState preferences;
    public final AnimatorSet animations;
    public final BoardView playView;

    public HintButtonClickListener(ConstraintLayout hintButton, MainActivity activity, GameUiState preferences, AnimatorSet animations, BoardView playView) {
        this.hintButton = hintButton;
        this.activity = activity;
        this.preferences = preferences;
        this.animations = animations;
        this.playView = playView;
    }

    @Override
    public final void onClick(View view) {
        if (hintButton.getVisibility() == View.VISIBLE) {
            hintButton.setEnabled(false);
            // A hint costs 30 coins; without them, offer a rewarded ad in a snackbar
            if (preferences.getCoins() < 30) {
                // R.id.coords must exist in the activity's layout; a null result would throw on
                // the getResources call.
                View anchorView = activity.findViewById(R.id.coords);
                CharSequence text = anchorView.getResources().getText(R.string.hintWatchAdLabel);
                ViewGroup parentGroup = null;
                // Walk up to the nearest CoordinatorLayout, or else the content frame, to host the snackbar
                do {
                    if (anchorView instanceof CoordinatorLayout) {
                        parentGroup = (ViewGroup) anchorView;
                        break;
                    }
                    // A FrameLayout that is not the content frame is kept only as a fallback, and
                    // the walk continues upward. A higher CoordinatorLayout or the content frame
                    // still wins, so an inner FrameLayout inside the content frame yields the
                    // content frame.
                    if (anchorView instanceof FrameLayout) {
                        if (anchorView.getId() == android.R.id.content) {
                            parentGroup = (ViewGroup) anchorView;
                            break;
                        }
                        parentGroup = (ViewGroup) anchorView;
                    }
                    // A parent that is not a View ends the walk, leaving the last fallback, which
                    // may be null.
                    ViewParent parent = anchorView.getParent();
                    if (parent instanceof View) {
                        anchorView = (View) parent;
                    } else {
                        anchorView = null;
                    }
                } while (anchorView != null);
                // Only a path with neither a CoordinatorLayout nor any FrameLayout reaches this
                // throw.
                if (parentGroup == null) {
                    throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                }
                Context context = parentGroup.getContext();
                Snackbar bar = Snackbar.make(parentGroup, text, Snackbar.LENGTH_LONG);
                DispatchClickListener watchAdListener = new DispatchClickListener(activity, 0);
                CharSequence actionText = context.getText(R.string.actionViewAdLabel);
                // The action button is read from the snackbar view's first child, so these casts
                // rely on that layout structure.
                Button actionView = ((SnackbarContentLayout) ((ViewGroup) bar.getView()).getChildAt(0)).getActionView();
                // An empty action label hides the button; otherwise the bar gets the watch-ad action.
                if (TextUtils.isEmpty(actionText)) {
                    actionView.setVisibility(View.GONE);
                    actionView.setOnClickListener(null);
                } else {
                    bar.setAction(actionText, watchAdListener);
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setText(actionText);
                    // This listener replaces the one setAction installed. It wraps the watch-ad
                    // listener in MultiActionClickListener id 5, which runs it and then dismisses
                    // the bar.
                    actionView.setOnClickListener(new MultiActionClickListener(bar, 5, watchAdListener));
                }
                bar.show();
                return;
            }
            hintButton.setVisibility(View.GONE);
            animations.removeAllListeners();
            animations.end();
            animations.cancel();
            GameState board = playView.getBoard();
            // lastScore is copied to score (property 13) before it is cleared (property 10), or it is lost.
            board.score = board.lastScore;
            board.notifyPropertyChanged(13);
            board.lastScore = null;
            board.notifyPropertyChanged(10);
            // The timer resumes from the dot's current angle, read after the score properties were
            // updated.
            playView.startTimer(playView.getBoard().dot.angle);
            // The deduction reads and then writes the stored total; for example, 45 coins become
            // 15.
            preferences.setCoins(preferences.getCoins() - 30);
        }
    }
}
