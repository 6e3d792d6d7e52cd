/*
 * Listens to an animator and, when it ends, runs one of two actions picked by kind. Kind 0 clears
 * the extra stroke on a TargetRenderer's target, and any other kind invokes a Function0. Cancel,
 * repeat and start events do nothing.
 */
package app.board;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

public final class AnimatorCallback
implements
Animator.AnimatorListener {

    public final int kind;
    /**
     * Must be a TargetRenderer when kind is 0 and a Function0 otherwise, or onAnimationEnd throws
     * ClassCastException.
     */
    public final Object target;

    public AnimatorCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (kind) {
            default:
        }
    }


    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                {
                    TargetRenderer targetRenderer = (TargetRenderer)target;
                    targetRenderer.target.extraStroke = 0;
                }
                break;
            default:
                {
                    ((Function0)target).invoke();
                }
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (kind) {
            default:
        }
    }


    @Override
    public final void onAnimationStart(Animator animator) {
        switch (kind) {
            default:
        }
    }

}
