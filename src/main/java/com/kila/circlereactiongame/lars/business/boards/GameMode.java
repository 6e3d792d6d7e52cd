package com.kila.circlereactiongame.lars.business.boards;

/**
 * Base of the game modes. A mode says how many coins a round ending at a score earns and how long
 * one full turn of the dot takes.
 */
public abstract class GameMode {

    /** Coins for a round that ends at score (may be 0). */
    public abstract int rewardFor(int score);

    /** Milliseconds for one full turn of the dot at score. */
    public abstract long durationFor(int score);
}
