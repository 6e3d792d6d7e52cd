/*
 * A plain AppCompatTextView built from layout attributes; clicks come only from listeners its
 * owner sets.
 */
package com.kila.circlereactiongame.lars.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text that works as a button ("free coins"). */
public class DrawableTextView extends AppCompatTextView {
    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
