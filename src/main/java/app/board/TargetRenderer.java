/*
 * Holds the drawing setup for one Target: fill and accent colors and a radius read once from
 * resources, and an anti-aliased Paint that starts in the fill color. Unlike the dot's paint, this
 * one strokes rather than fills.
 */
package app.board;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;

import app.model.Target;

public final class TargetRenderer {
    public final int fillColor;

    public final int accentColor;

    public final Paint paint;

    public final float radius;

    /**
     * AnimatorCallback with kind 0 reaches through this field to reset extraStroke when its
     * animation ends.
     */
    public final Target target;

    public final RingStyle style;

    public TargetRenderer(Context context, Target target, RingStyle style) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(target, "target");
        this.target = target;
        this.style = style;
        Resources resources = context.getResources();
        this.fillColor = ResourcesCompat.getColor(resources, 2131034909, null);
        this.accentColor = ResourcesCompat.getColor(context.getResources(), 2131034910, null);
        this.radius = context.getResources().getDimension(2131099731);
        Paint paint = new Paint();
        paint.setColor(this.fillColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        this.paint = paint;
    }
}
