/*
 * Holds the drawing setup for one Dot: colors and sizes read once from resources at construction,
 * and a filled, anti-aliased Paint that starts in the fill color. The dot and the ring style are
 * kept by reference, and drawRadius is left for drawing code to set.
 */
package app.board;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;

import app.model.Dot;

public final class DotRenderer {
    public final int fillColor;

    public final int accentColor;

    public final float radius;

    public final float strokeWidth;

    public final Paint paint;

    /**
     * Not set by the constructor, so it reads 0 until drawing code assigns it.
     */
    public float drawRadius;

    public final Dot dot;

    public final RingStyle style;

    public DotRenderer(Context context, Dot dot, RingStyle style) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dot, "dot");
        this.dot = dot;
        this.style = style;
        Resources resources = context.getResources();
        this.fillColor = ResourcesCompat.getColor(resources, 2131034221, null);
        this.accentColor = ResourcesCompat.getColor(context.getResources(), 2131034914, null);
        this.radius = context.getResources().getDimension(2131099731);
        this.strokeWidth = context.getResources().getDimension(2131099798);
        Paint paint = new Paint();
        paint.setColor(this.fillColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        this.paint = paint;
    }
}
