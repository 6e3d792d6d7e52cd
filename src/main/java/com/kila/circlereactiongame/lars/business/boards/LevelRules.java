/*
 * Level pay and speed, e.g. level 10 at score 2: 1 + 10/10 = 2 coins and 2500 - 100 - 80 = 2320 ms
 * per turn, never under 800.
 */
package com.kila.circlereactiongame.lars.business.boards;

/** Level mode: the round is won at the level's goal; higher levels turn faster and pay more. */
public final class LevelRules extends GameMode {
    public final int level;

    public LevelRules(int level) {
        this.level = level;
    }

    @Override
    public int rewardFor(int score) {
        return 1 + level / 10;
    }

    @Override
    public long durationFor(int score) {
        return Math.max(800L, 2500L - 10L * level - 40L * score);
    }
}
