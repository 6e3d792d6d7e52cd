/*
 * Handles presses on the play area for two game modes, level and endless. While no score is set, a
 * press starts a round: endless mode uses the best score as its goal, level mode rebuilds its
 * rules from the saved level and takes its goal from a table, then the score is set to 0 and the
 * timer starts. During a round each press advances the board. A miss resets the board, ends the
 * round, or in endless mode past the goal pays a reward and schedules result text. Progress is
 * saved encoded in the STATISTICS preferences, and views are told of changes through numbered
 * property notifications.
 */
package app.game.touch

import android.animation.AnimatorSet
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.board.BoardView
import app.codec.StringCodec
import app.errors.MissException
import app.preferences.GameUiState
import com.kila.circlereactiongame.lars.business.DeviceProfile
import com.kila.circlereactiongame.lars.business.boards.EndlessRules
import com.kila.circlereactiongame.lars.business.boards.GameState
import com.kila.circlereactiongame.lars.business.boards.LevelRules
import com.kila.circlereactiongame.lars.ui.MainActivity
import com.kila.circlereactiongame.lars.ui.view.CoinTextView

/**
 * Touch logic for the play area.
 */
class GameTouchListener(
    val playView: BoardView,
    val board: GameState,
    val preferences: GameUiState,
    val activity: MainActivity,
    val layout: ConstraintLayout,
    val animations: AnimatorSet,
    val coinView: CoinTextView,
    val scoreView: TextView,
    val timeView: TextView,
    val titleView: TextView,
    val hintView: TextView,
) : View.OnTouchListener {

        /**
         * Only ACTION_DOWN is handled, and the method returns false in every case.
         */
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                // A press is ignored, without performClick, while the target is completed and the
                // dot is still active.
                if (playView.board.target.completed && playView.board.dot.active) {
                    return false
                }
                // A non-null score means a round is running; null means this press starts a new
                // one.
                if (board.score != null) {
                    try {
                        // step() reports a miss by throwing MissException, and the handlers below
                        // run only in that case.
                        playView.step()
                    } catch (e: MissException) {
                        // In level mode, any miss calls undo() and shows the finish view.
                        if (board.mode is LevelRules){
                            playView.undo()
                            MainActivity.showFinish(playView, layout, animations)
                        }
                        if (board.mode is EndlessRules) {
                            // There are three cases: a miss at score 0 resets the board; a score
                            // above the goal finishes the round with a reward; any other score
                            // undoes and shows the finish view. With goal 20, score 21 pays
                            // rewardFor(21), while score 20 gets no reward.
                            if (board.score != null && board.score == 0) {
                                playView.reset()
                            } else if (board.score!! > board.goal) { // finish round
                                val reward = (board.mode as EndlessRules).rewardFor(board.score!!)
                                // TimeoutAction receives 0 here and 1 in level mode.
                                playView.startDelayed(
                                    TimeoutAction(
                                        scoreView,
                                        playView,
                                        timeView,
                                        activity,
                                        0
                                    )
                                )
                                // The result text is posted to the main looper, after 1000 ms on
                                // low-end devices and 400 ms on others.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    ResultTextUpdater(
                                        titleView,
                                        hintView,
                                        timeView,
                                        activity,
                                        preferences,
                                        scoreView,
                                        reward
                                    ), if (DeviceProfile.isLowEnd()) 1000L else 400L
                                )
                                // Coins are credited right away, before the delayed text runs.
                                preferences.coins = preferences.coins + reward
                                coinView.setCoins(preferences.coins)
                            } else {
                                playView.undo()
                                MainActivity.showFinish(playView, layout, animations)
                            }
                        }
                    }

                    // This check runs whether or not step() threw, so after a miss it sees the
                    // score as undo() left it.
                    if (board.mode is LevelRules) {
                        // Only reaching the goal exactly wins the level. The next level number is
                        // then saved as encoded text, and its property is notified.
                        if (board.score != null && board.score == board.goal) {
                            val reward =
                                (board.mode as LevelRules).rewardFor(board.score!!)
                            val nextLevel = preferences.level + 1
                            val encoded = StringCodec.encode(nextLevel.toString())
                            preferences.context.getSharedPreferences("STATISTICS", Context.MODE_PRIVATE).edit()
                                .putString("w1+1Q55TEVWRUxfS0VZX0VOQw==+b2==7", encoded).apply()
                            preferences.notifyPropertyChanged(11)
                            playView.startDelayed(
                                TimeoutAction(
                                    scoreView,
                                    playView,
                                    timeView,
                                    activity,
                                    1
                                )
                            )
                            // The rate prompt is posted after 400 ms on every device class.
                            Handler(Looper.getMainLooper()).postDelayed(
                                RatePromptTask(hintView, timeView, activity, scoreView, reward),
                                400L
                            )
                            preferences.coins = preferences.coins + reward
                            coinView.setCoins(preferences.coins)
                        }
                    }
                    // Runs on every in-round press in endless mode and saves only a new best; for
                    // example, with a best of 12, a score of 13 is saved.
                    if (board.mode is EndlessRules) {
                        val score = board.score
                        if (score != null && score > preferences.bestScore) {
                            val encoded = StringCodec.encode(score.toString())
                            preferences.context.getSharedPreferences("STATISTICS", Context.MODE_PRIVATE).edit()
                                .putString("17T1=BQSElHSF9TQ09SRV9LRVlfRU5D=mAwJA", encoded).apply()
                            preferences.notifyPropertyChanged(8)
                        }
                    }
                } else {
                    if (board.mode is EndlessRules) {
                        val bestScore = preferences.bestScore
                        // In endless mode the goal to beat is the stored best score.
                        board.goal = bestScore
                        board.notifyPropertyChanged(7)
                    } else if (board.mode is LevelRules) {
                        val lvl = preferences.level
                        // The rules are rebuilt from the saved level at the start of each round,
                        // so a level won earlier is picked up here.
                        board.mode = LevelRules(lvl)
                        board.notifyPropertyChanged(15)
                        val level = (board.mode as LevelRules).level
                        // The goal grows more slowly at higher levels
                        board.goal = if (level < 10) listOf(3, 5, 7, 8, 9, 11, 12, 13, 14, 15)[level]
                        else if (level < 30) 15 + (level - 10) / 2
                        else if (level < 60) (level - 30) / 3 + 24
                        else if (level < 110) (level - 60) / 4 + 33
                        else if (level < 170) (level - 110) / 5 + 45
                        else if (level < 240) (level - 170) / 6 + 56
                        else (level - 240) / 7 + 67
                        board.notifyPropertyChanged(7)
                    }
                    // Setting the score to 0, which is non-null, marks the round as running for
                    // the next press.
                    playView.board.score = 0
                    playView.board.notifyPropertyChanged(13)
                    // The timer starts from the dot's current angle.
                    playView.startTimer(playView.board.dot.angle)
                }
                // performClick runs for every press that gets past the early return.
                view.performClick()
            }
            return false
        }
}
