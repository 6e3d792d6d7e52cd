/*
 * currentCacheSizeBytes is the page size times the page count, so 4096 × 25 gives 102400, and
 * maxCacheSizeBytes comes from the store config.
 */
package app.metrics;

/** Database size against its maximum. */
public final class StorageMetricsRecord {

    public final long currentCacheSizeBytes;
    public final long maxCacheSizeBytes;

    public StorageMetricsRecord(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.currentCacheSizeBytes = currentCacheSizeBytes;
        this.maxCacheSizeBytes = maxCacheSizeBytes;
    }
}
