/*
 * Public fields with no setters, so code that changes score, lastScore, mode or goal must itself
 * call notifyPropertyChanged with the matching id; dot and target are created once and live as
 * long as the state.
 */
package com.kila.circlereactiongame.lars.business.boards;

import androidx.databinding.BaseObservable;

import app.model.Dot;
import app.model.Target;

/**
 * One round's state, shared by the board and its listeners. A null score means no round runs; a
 * non-null lastScore means the round is paused after a miss. Observers get property ids 13 (score),
 * 10 (lastScore), 15 (mode) and 7 (goal).
 */
public final class GameState extends BaseObservable {
    public Integer score;
    public Integer lastScore;
    public int goal;
    public GameMode mode;
    public final Dot dot = new Dot();
    public final Target target = new Target();

    public GameState(GameMode mode) {
        this.mode = mode;
    }
}
