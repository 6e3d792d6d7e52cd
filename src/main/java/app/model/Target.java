/*
 * Holds the target arc's geometry and drawing state; applyScore repositions the arc, and the
 * constructor starts it idle.
 */
package app.model;

import java.util.Random;

/** The arc the dot must be inside when the player taps. */
public final class Target {
    private final Random random = new Random();
    public float startAngle;
    public float sweepAngle;
    /** Extra stroke width of the hit pulse. */
    public float extraStroke;
    public boolean lastStep;
    public boolean completed;
    public int alpha = 255;

    public Target() {
        applyScore(null);
    }

    /** No score: the idle arc at the top. A score: a new arc at a random place, shorter as it grows. */
    public void applyScore(Integer score) {
        if (score == null) {
            // The idle arc runs from 240 to 300 degrees.
            startAngle = 240f;
            sweepAngle = 60f;
        } else {
            startAngle = random.nextInt(360);
            // The arc loses 2 degrees per point, so score 10 gives 60 degrees, and from score 30
            // on it stays at 20; the start is a whole degree from 0 to 359.
            sweepAngle = Math.max(20, 80 - 2 * score);
        }
    }
}
