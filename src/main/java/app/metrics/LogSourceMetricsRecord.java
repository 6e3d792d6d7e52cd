/*
 * Groups one log source's drop counts, one record per stored reason, as ClientMetricsReader
 * gathers them from log_event_dropped.
 */
package app.metrics;

import java.util.List;

public final class LogSourceMetricsRecord {

    public final String logSource;
    public final List<DroppedEventsRecord> logEventDropped;

    public LogSourceMetricsRecord(String logSource, List<DroppedEventsRecord> logEventDropped) {
        this.logSource = logSource;
        this.logEventDropped = logEventDropped;
    }
}
