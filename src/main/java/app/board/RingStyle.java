/*
 * Builds the ring Paint: an anti-aliased stroke in one resource color, with strokeWidth read from
 * a dimension resource at construction.
 */
package app.board;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;

public final class RingStyle
{
    public final Paint paint;

    /**
     * Not set here, so it stays 0 until drawing code assigns it.
     */
    public float drawRadius;

    public final float strokeWidth;

    public RingStyle(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        int color = ResourcesCompat.getColor(resources, 2131034229, null);
        this.strokeWidth = context.getResources().getDimension(2131099731);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        this.paint = paint;
    }
}
