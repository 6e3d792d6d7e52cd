/*
 * Spans from the last metrics upload time to the wall-clock time when the metrics were read.
 */
package app.metrics;

public final class TimeWindowRecord {

    public final long startMs;
    public final long endMs;

    public TimeWindowRecord(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
