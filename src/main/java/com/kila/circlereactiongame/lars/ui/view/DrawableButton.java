/*
 * A plain AppCompatButton built from layout attributes, with no behaviour of its own.
 */
package com.kila.circlereactiongame.lars.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** A coin shop button. */
public class DrawableButton extends AppCompatButton {
    public DrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
