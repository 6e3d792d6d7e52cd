/*
 * Turns the board's dot one full turn per timer period. Each tick sets the dot's angle from the
 * elapsed fraction, copies the angle into the view's tag and redraws. On finish it hands the same
 * start angle back to the view's startTimer, and on low-end devices the angle snaps to quarter
 * turns.
 */
package app.board;

import android.os.CountDownTimer;

import com.kila.circlereactiongame.lars.business.DeviceProfile;
import app.model.Dot;

public final class DotRotationTimer extends CountDownTimer {
    public final long durationMs;

    public final BoardView view;

    public final float startAngle;

    public DotRotationTimer(long durationMs, long interval, BoardView view, float startAngle) {
        super(durationMs, interval);
        this.durationMs = durationMs;
        this.view = view;
        this.startAngle = startAngle;
    }

    @Override
    public final void onFinish() {
        view.startTimer(startAngle);
    }


    @Override
    public final void onTick(long millisUntilFinished) {
        float fullTurn = 360;
        // One full turn over the timer's duration, offset by the start angle.
        float rotation = (fullTurn - ((float) millisUntilFinished / durationMs) * fullTurn + startAngle) % fullTurn;
        Dot dot = view.getBoard().dot;
        if (DeviceProfile.isLowEnd()) {
            // Quarter-turn snapping: 200 degrees becomes floor(200 / 90) * 90 = 180.
            float step = 90;
            rotation = (float) Math.floor(rotation / step) * step;
        }
        dot.angle = rotation;
        view.setTag(view.getBoard().dot.angle);
        view.invalidate();
    }
}
