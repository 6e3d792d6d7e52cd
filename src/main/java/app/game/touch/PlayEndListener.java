/*
 * Re-enables the play view and starts the shared animator set once a view animation ends; start
 * and repeat events are ignored.
 */
package app.game.touch;

import android.animation.AnimatorSet;
import android.view.animation.Animation;

import app.board.BoardView;

public final class PlayEndListener implements Animation.AnimationListener {
    public final BoardView playView;
    public final AnimatorSet animations;

    public PlayEndListener(BoardView playView, AnimatorSet animations) {
        this.playView = playView;
        this.animations = animations;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The view is enabled before the set starts, so it accepts input while the animators run.
        this.playView.setEnabled(true);
        this.animations.start();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
