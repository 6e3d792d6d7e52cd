/*
 * Shrinks the target's extraStroke from baseOffset to zero as the animator runs from 0 to
 * baseOffset.
 */
package app.board

import android.animation.ValueAnimator

class SweepUpdateListener(val owner: TargetRenderer, val baseOffset: Float) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val offset = animation.animatedValue as Float
        owner.target.extraStroke = baseOffset - offset
    }
}
