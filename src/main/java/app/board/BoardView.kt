/*
 * Draws a ring, a target arc and a dot, and decides whether a tap lands while the dot is over the
 * arc. onDraw computes the dot's angularRadius, and step's hit test then reads it, so step relies
 * on at least one draw having run. Score changes go into the shared GameState and are announced
 * with notifyPropertyChanged. Each of step, reset and undo ends by calling startTimer, which
 * cancels the current timer and starts a new one from the dot's angle unless a lastScore is set.
 */
package app.board

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import tasks.DelayedAction
import com.kila.circlereactiongame.lars.business.DeviceProfile
import app.errors.MissException
import com.kila.circlereactiongame.lars.business.boards.EndlessRules
import com.kila.circlereactiongame.lars.business.boards.GameState
import com.kila.circlereactiongame.lars.business.boards.LevelRules
import kotlin.math.cos
import kotlin.math.sin

class BoardView(context: Context, var board: GameState) : View(context) {

    /**
     * Replaced on each startTimer call; when no new timer is started, it keeps pointing at the
     * cancelled one.
     */
    var timer: DotRotationTimer? = null
    val ring = RingStyle(context)
    val dot = DotRenderer(context, board.dot, ring)
    val arc = TargetRenderer(context, board.target, ring)

    /**
     * Null when the display is unavailable or the lookup throws; startTimer then uses a 10 ms
     * tick.
     */
    val refreshRate = try {
        if (Build.VERSION.SDK_INT >= 30) {
            context.display?.refreshRate
        } else {
            @Suppress("DEPRECATION")
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay
                .refreshRate
        }
    } catch (e: Exception) {
        null
    }

    init {
        startTimer(0f)
    }

    fun startTimer(angleOffset: Float) {
        // Zero whenever lastScore is set, which makes startTimer only cancel. Otherwise it is the
        // mode's duration for the current score, or 2500 ms with no score; low-end devices get 15
        // times that, so 2500 becomes 37500.
        val ms = if (board.lastScore == null) {
            (board.score?.let { board.mode.durationFor(it) } ?: 2500L).let { t -> if (DeviceProfile.isLowEnd()) t * 15 else t }
        } else 0L

        // Tick faster on high refresh rate displays
        val updateIntervalMs = if (DeviceProfile.isLowEnd()) 30L else when {
            refreshRate == null -> 10L
            refreshRate > 100f -> 8L
            refreshRate > 80f -> 10L
            else -> 15L
        }

        // Cancelling before the zero check stops the previous timer even when no replacement is
        // started.
        timer?.cancel()
        if (ms == 0L) return

        timer = DotRotationTimer(ms, updateIntervalMs, this, angleOffset).also { it.start() }
    }

    @Throws(MissException::class)
    fun step() {
        val d = board.dot
        val hit: Boolean
        val t = board.target
        // Hit test: compare the dot's angular distance from the arc end with the arc's length, both normalised to [0, 360)
        var arcEnd = (t.startAngle + t.sweepAngle) % 360f
        if (arcEnd != 0f && Math.signum(arcEnd) != Math.signum(360f)) arcEnd += 360f
        // Example: start 30 and sweep 60 with radius 5 give arcEnd 90 and limit 70. A dot at 92
        // gives offset 3, a hit; a dot at 100 gives -5, wrapped to 355, a miss. A dot whose edge
        // just touches either arc end still counts.
        var dotOffset = d.angularRadius + arcEnd - d.angle
        dotOffset %= 360.0
        if (dotOffset != 0.0 && Math.signum(dotOffset) != Math.signum(360.0)) dotOffset += 360.0
        var limit = arcEnd + d.angularRadius
        limit -= t.startAngle - d.angularRadius
        limit %= 360.0
        if (limit != 0.0 && Math.signum(limit) != Math.signum(360.0)) limit += 360.0
        if (dotOffset <= limit) {
            hit = true
            // The increment is null-safe, so a score that was null stays null.
            board.score = board.score?.plus(1)
            board.notifyPropertyChanged(13)
            t.applyScore(board.score)
            // LevelRules flags lastStep one point before the goal, while EndlessRules flags it at
            // the goal itself.
            if (board.mode is LevelRules) t.lastStep = board.score != null && board.score == board.goal - 1
            if (board.mode is EndlessRules) t.lastStep = board.score != null && board.score == board.goal
        } else {
            hit = false
        }

        // The timer restarts before a miss is thrown, so it resumes from the dot's current angle
        // on either outcome.
        startTimer(d.angle)

        if (!hit) throw MissException()

        // On a hit, the arc thickens by a fifth of the style's stroke width (50 gives 10) and
        // eases back to normal over 150 ms through SweepUpdateListener.
        val bump = arc.style.paint.strokeWidth / 5
        ValueAnimator.ofFloat(0f, bump.toFloat()).apply {
            duration = 150
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(SweepUpdateListener(arc, bump))
            addListener(AnimatorCallback(arc, 0))
            start()
        }
    }

    /**
     * Both scores are cleared, so the following startTimer runs with the 2500 ms default duration.
     */
    fun reset() {
        board.score = null
        board.notifyPropertyChanged(13)
        board.lastScore = null
        board.notifyPropertyChanged(10)
        board.target.applyScore(board.score)
        board.target.lastStep = false
        board.target.completed = false
        board.target.alpha = 255
        board.dot.active = false
        startTimer(board.dot.angle)
    }

    /**
     * Shows the arc as a completed full circle with the dot active, then posts DelayedAction with
     * the action to the main thread after 2.2 s, or 4 s on low-end devices.
     */
    fun startDelayed(action: () -> Any?) {
        board.target.startAngle = 0f
        board.target.sweepAngle = 360f
        board.target.completed = true
        board.dot.active = true
        val delay = if (DeviceProfile.isLowEnd()) 4000L else 2200L
        Handler(Looper.getMainLooper()).postDelayed(DelayedAction(arc, 4, action), delay)
    }

    /**
     * Moving a non-null score into lastScore makes startTimer cancel without restarting, which
     * leaves the dot stopped; a null score leaves lastScore null, so the timer restarts.
     */
    fun undo() {
        board.lastScore = board.score
        board.notifyPropertyChanged(10)
        board.score = null
        board.notifyPropertyChanged(13)
        startTimer(board.dot.angle)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val ringCenterX = (canvas.width / 2).toFloat()
        // The ring centre is lifted by the ring's stroke width. The radius is the horizontal
        // centre minus a stroke of 13% of the width, so a 1000 px canvas gives a stroke of 130 and
        // a radius of 370.
        val ringCenterY = (canvas.height / 2).toFloat() - ring.strokeWidth

        val ringStrokeWidth = (canvas.width * 0.13).toFloat()
        ring.paint.strokeWidth = ringStrokeWidth
        ring.drawRadius = ringCenterX - ringStrokeWidth
        canvas.drawCircle(ringCenterX, ringCenterY, ring.drawRadius, ring.paint)

        val arcCenterX = (canvas.width / 2).toFloat()
        val arcCenterY = (canvas.height / 2).toFloat() - arc.radius
        val arcPaint  = arc.paint
        val arcStyle  = arc.style
        // extraStroke is nonzero only while the hit animation runs.
        arcPaint.strokeWidth = arcStyle.paint.strokeWidth + arc.target.extraStroke

        if (arc.target.lastStep || arc.target.completed) {
            arcPaint.color = arc.accentColor
        } else {
            arcPaint.color = arc.fillColor
        }

        arcPaint.alpha = arc.target.alpha
        arcStyle.apply {
            canvas.drawArc(
                arcCenterX - drawRadius, arcCenterY - drawRadius,
                arcCenterX + drawRadius, arcCenterY + drawRadius,
                arc.target.startAngle, arc.target.sweepAngle, false, arcPaint
            )
        }

        val paint = dot.paint
        if (dot.dot.active) paint.color = dot.accentColor else paint.color = dot.fillColor

        val centerX = (canvas.width / 2).toFloat()
        val centerY = (canvas.height / 2).toFloat() - dot.radius
        val dotStyle = dot.style
        dot.drawRadius = dotStyle.paint.strokeWidth / 2 - dot.strokeWidth
        val dotModel = dot.dot
        // Converts the dot's pixel radius into degrees of ring arc, so 20 px on a ring of radius
        // 370 gives about 3.1 degrees; step's hit test reads this value.
        dotModel.angularRadius = (180 * dot.drawRadius).toDouble() / (dotStyle.drawRadius * Math.PI)
        val ringRadius = dotStyle.drawRadius.toDouble()
        // Angles are degrees from the positive x axis and grow clockwise on the y-down canvas, as
        // in drawArc, so the dot and the arc share one angle system.
        canvas.drawCircle(
            (centerX + ringRadius * cos(Math.toRadians(dotModel.angle.toDouble()))).toFloat(),
            (centerY + ringRadius * sin(Math.toRadians(dotModel.angle.toDouble()))).toFloat(),
            dot.drawRadius,
            paint
        )
    }
}
