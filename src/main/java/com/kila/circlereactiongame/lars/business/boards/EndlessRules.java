/*
 * Endless pay and speed: score 12 earns 2 coins and a 2020 ms turn, and from score 43 on the turn
 * stays at 800 ms.
 */
package com.kila.circlereactiongame.lars.business.boards;

/** Endless mode: the dot turns faster with every hit; a round pays a coin per five hits. */
public final class EndlessRules extends GameMode {

    @Override
    public int rewardFor(int score) {
        return score / 5;
    }

    @Override
    public long durationFor(int score) {
        return Math.max(800L, 2500L - 40L * score);
    }
}
