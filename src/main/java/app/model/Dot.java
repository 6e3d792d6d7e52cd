package app.model;

/** The dot that circles the ring. */
public final class Dot {
    /** Degrees clockwise from 3 o'clock. */
    public float angle;
    /** The dot's radius in degrees of the ring, set when the dot is drawn. */
    public double angularRadius;
    /** Drawn in the accent colour; with a completed target it blocks touches. */
    public boolean active;
}
