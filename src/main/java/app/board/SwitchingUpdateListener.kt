/*
 * Applies one animator's value to a target chosen by type. Type 0 writes the value as text into a
 * CoinTextView, and type 1 sets a TargetRenderer target's alpha to 255 minus the Int value, so 55
 * gives 200. Any other type sets a FadingView's fadeView alpha. The target and value types must
 * match the type code, or the casts throw.
 */
package app.board

import android.animation.ValueAnimator
import com.kila.circlereactiongame.lars.ui.view.CoinTextView
import widgets.FadingView

class SwitchingUpdateListener(val target: Any, val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val counter = target as CoinTextView
                counter.setText(animation.animatedValue.toString())
            }
            1 -> {
                val value = animation.animatedValue as Int
                val renderer = target as TargetRenderer
                renderer.target.alpha = 255 - value
            }
            else -> {
                val holder = target as FadingView
                holder.fadeView.setAlpha((animation.animatedValue as Float))
            }
        }
    }
}
