/*
 * Counts the events dropped for one reason, built by ClientMetricsReader from the count and reason
 * columns of each log_event_dropped row.
 */
package app.metrics;

import app.logging.EventErrorCode;

public final class DroppedEventsRecord {

    public final long eventsDroppedCount;
    public final EventErrorCode reason;

    public DroppedEventsRecord(long eventsDroppedCount, EventErrorCode reason) {
        this.eventsDroppedCount = eventsDroppedCount;
        this.reason = reason;
    }
}
