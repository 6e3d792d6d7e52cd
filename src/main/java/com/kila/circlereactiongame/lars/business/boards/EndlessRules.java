package com.kila.circlereactiongame.lars.business.boards;

import com.google.android.gms.internal.play_billing.C_2;

/** Endless mode: the dot turns faster with every hit; a round pays a coin per five hits. */
public final class EndlessRules extends C_2 {

    @Override
    public int w(int score) {
        return score / 5;
    }

    @Override
    public long durationFor(int score) {
        return Math.max(800L, 2500L - 40L * score);
    }
}
