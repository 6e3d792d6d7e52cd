/*
 * Both the count query and the delete use the same strict timestamp_ms < cutoff condition and the
 * same argument array, so the rows reported as dropped are exactly the rows removed. The report
 * has to run first, because the rows are gone after the delete. The input must be a
 * SQLiteDatabase, and the result is the delete's row count, boxed as an Integer.
 */
package app.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseFunction;
import app.logging.EventErrorCode;

/** Deletes the events older than the cutoff, counts them as dropped per transport, returns how many went. */
public final class OldEventsCleaner implements DatabaseFunction {

    private final EventStore store;
    private final long cutoffMs;

    public OldEventsCleaner(EventStore store, long cutoffMs) {
        this.store = store;
        this.cutoffMs = cutoffMs;
    }

    @Override
    public Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        String[] cutoff = {String.valueOf(cutoffMs)};
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ?"
                + " GROUP BY transport_name", cutoff)) {
            while (cursor.moveToNext()) {
                store.recordDroppedEvents(cursor.getLong(0), EventErrorCode.MESSAGE_TOO_OLD, cursor.getString(1));
            }
        }
        return db.delete("events", "timestamp_ms < ?", cutoff);
    }
}
