/*
 * Wraps the storage figures that ClientMetricsReader derives from the database's page count.
 */
package app.metrics;

public final class GlobalMetricsRecord {

    public final StorageMetricsRecord storageMetrics;

    public GlobalMetricsRecord(StorageMetricsRecord storageMetrics) {
        this.storageMetrics = storageMetrics;
    }
}
