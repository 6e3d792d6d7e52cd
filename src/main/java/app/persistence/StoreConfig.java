/*
 * Immutable values set once by the constructor: a count, an age in milliseconds and a size in
 * bytes, none of them range-checked.
 */
package app.persistence;

/** Batch size, the age after which events are cleaned up, and the storage size reported as maximum. */
public final class StoreConfig {

    public final int maxEvents;
    public final long maxAgeMs;
    public final long maxStorageBytes;

    public StoreConfig(int maxEvents, long maxAgeMs, long maxStorageBytes) {
        this.maxEvents = maxEvents;
        this.maxAgeMs = maxAgeMs;
        this.maxStorageBytes = maxStorageBytes;
    }
}
