/*
 * Bundles one metrics report. The Builder is filled field by field, as ClientMetricsReader does,
 * and build passes the builder's references straight into the record.
 */
package app.metrics;

import java.util.ArrayList;
import java.util.List;

/** Client metrics: the window, the drops per log source, the storage figures and the app namespace. */
public final class ClientMetricsRecord {

    public final TimeWindowRecord window;
    public final List<LogSourceMetricsRecord> logSourceMetrics;
    public final GlobalMetricsRecord globalMetrics;
    public final String appNamespace;

    public ClientMetricsRecord(TimeWindowRecord window, List<LogSourceMetricsRecord> logSourceMetrics, GlobalMetricsRecord globalMetrics, String appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }

    public static final class Builder {
        public TimeWindowRecord window;
        /**
         * Starts as an empty list so callers can add entries directly, and build hands over this
         * same list, so later additions still appear in the built record.
         */
        public List<LogSourceMetricsRecord> logSourceMetrics = new ArrayList<>();
        /**
         * window, globalMetrics and appNamespace stay null until a caller sets them.
         */
        public GlobalMetricsRecord globalMetrics;
        public String appNamespace;

        public ClientMetricsRecord build() {
            return new ClientMetricsRecord(window, logSourceMetrics, globalMetrics, appNamespace);
        }
    }
}
