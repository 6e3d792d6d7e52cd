package com.google.android.gms.internal.play_billing;

/**
 * Base of the game modes (the only class of this name; no billing code uses it). A mode says how
 * many coins a round ending at a score earns and how long one full turn of the dot takes.
 */
public abstract class C_2 {

    /** Coins for a round that ends at score (may be 0). */
    public abstract int w(int score);

    /** Milliseconds for one full turn of the dot at score. */
    public abstract long durationFor(int score);
}
