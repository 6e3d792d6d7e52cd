/*
 * Animates the coin text between counts over 500 ms, rounding each step to a whole number.
 */
package com.kila.circlereactiongame.lars.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.board.RoundingIntEvaluator;
import app.board.SwitchingUpdateListener;

/** Shows the coins; a new count is counted up or down from the last one. */
public class CoinTextView extends AppCompatTextView {
    /** The count the last setCoins moved to. */
    public static int baseValue;

    public CoinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCoins(int coins) {
        // baseValue is static, so it starts at 0 and is shared by every instance: a first call
        // with 42 counts from 0 to 42.
        ValueAnimator animator = ValueAnimator.ofObject(new RoundingIntEvaluator(), baseValue, coins);
        animator.setDuration(500);
        animator.addUpdateListener(new SwitchingUpdateListener(this, 0));
        animator.start();
        // Set at once, not at the animation's end, so a quick second call starts from this target.
        baseValue = coins;
    }
}
