/*
 * A checked exception with no message or cause, so callers must catch or declare it.
 */
package app.errors;

/** Thrown by BoardView.step() when a tap misses the arc. */
public final class MissException extends Exception {
    public MissException() {
        super();
    }
}
