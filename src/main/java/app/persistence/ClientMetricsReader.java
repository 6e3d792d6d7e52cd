/*
 * Walks a cursor of log_event_dropped rows and fills the given builder. Rows are grouped by log
 * source into bySource, each group becomes one LogSourceMetricsRecord, and then the window,
 * storage size and package name are taken from the store before the built record is returned. The
 * caller supplies both the map and the builder.
 */
package app.persistence;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.database.DatabaseFunction;
import app.logging.EventErrorCode;
import app.metrics.ClientMetricsRecord;
import app.metrics.DroppedEventsRecord;
import app.metrics.GlobalMetricsRecord;
import app.metrics.LogSourceMetricsRecord;
import app.metrics.StorageMetricsRecord;
import app.metrics.TimeWindowRecord;

/** Reads the rows (log_source, reason, count) into client metrics with window and storage figures. */
public final class ClientMetricsReader implements DatabaseFunction {

    private final EventStore store;
    private final Map<String, List<DroppedEventsRecord>> bySource;
    private final ClientMetricsRecord.Builder builder;

    public ClientMetricsReader(EventStore store, Map<String, List<DroppedEventsRecord>> bySource, ClientMetricsRecord.Builder builder) {
        this.store = store;
        this.bySource = bySource;
        this.builder = builder;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            // Columns are 0 log source, 1 reason ordinal and 2 dropped count, and fromValue turns
            // unknown reasons into REASON_UNKNOWN.
            bySource.computeIfAbsent(cursor.getString(0), source -> new ArrayList<>())
                    .add(new DroppedEventsRecord(cursor.getLong(2), EventErrorCode.fromValue(cursor.getInt(1))));
        }
        // Every entry already in bySource is emitted and appended to the builder's list, so a
        // reused map or builder would repeat entries.
        for (Map.Entry<String, List<DroppedEventsRecord>> entry : bySource.entrySet()) {
            builder.logSourceMetrics.add(new LogSourceMetricsRecord(entry.getKey(), entry.getValue()));
        }
        SQLiteDatabase db = store.getDatabase();
        // The window starts at the stored upload time and ends at the wall clock's current time.
        builder.window = new TimeWindowRecord(DatabaseUtils.longForQuery(db,
                "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", null), store.wallClock.getTime());
        builder.globalMetrics = new GlobalMetricsRecord(new StorageMetricsRecord(
                db.getPageSize() * DatabaseUtils.longForQuery(db, "PRAGMA page_count", null), store.config.maxStorageBytes));
        builder.appNamespace = store.packageName;
        return builder.build();
    }
}
