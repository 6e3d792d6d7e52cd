/*
 * Keeps transport events and drop counts in SQLite through SchemaManager, which creates the schema
 * on first use. Writes go through inTransaction so they commit or roll back together, and cursors
 * go through withCursor so they are always closed. The same clock stamps the metrics row and ends
 * ClientMetricsReader's window.
 */
package app.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.database.DatabaseFunction;
import app.database.SchemaManager;
import app.logging.EventErrorCode;
import app.metrics.encode.PayloadData;
import app.metrics.encode.TransportEvent;
import app.support.Clock;
import app.transport.EventQuery;

/** The event store on the database that SchemaManager creates. */
public final class EventStore {

    public final StoreConfig config;
    public final Clock wallClock;
    public final String packageName;
    private final SchemaManager schema;

    public EventStore(Context ctx, StoreConfig config, Clock wallClock) {
        this.config = config;
        this.wallClock = wallClock;
        this.packageName = ctx.getPackageName();
        this.schema = new SchemaManager(ctx, "events.db", wallClock);
    }

    public SQLiteDatabase getDatabase() {
        // The first call creates and opens the database, running onConfigure and onCreate, and
        // later calls return the open handle.
        return schema.getWritableDatabase();
    }

    /** Runs fn on the database in one transaction and returns its result. */
    public Object inTransaction(DatabaseFunction fn) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = fn.apply(db);
            // The transaction is marked successful only after fn returns; if fn throws,
            // endTransaction rolls everything back and the exception propagates.
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Runs fn on the cursor, then closes it. */
    public static Object withCursor(Cursor cursor, DatabaseFunction fn) {
        try {
            return fn.apply(cursor);
        } finally {
            // The cursor is closed even when fn throws.
            cursor.close();
        }
    }

    /** Up to limit events of the query's context, oldest id first; empty when the context is unknown. */
    public List<EventRow> loadEvents(SQLiteDatabase db, EventQuery query, int limit) {
        List<EventRow> rows = new ArrayList<>();
        String priority = String.valueOf(query.priority.ordinal());
        // SQL equality never matches NULL, so missing extras need their own IS NULL query, and
        // present extras are compared as Base64 text made with flags 0.
        Cursor context = query.extras == null
                ? db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ? AND extras IS NULL",
                        new String[] {query.name, priority})
                : db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ? AND extras = ?",
                        new String[] {query.name, priority, Base64.encodeToString(query.extras, 0)});
        // The first matching context is used, and no match gives null.
        Long contextId = (Long) withCursor(context, c -> ((Cursor) c).moveToFirst() ? ((Cursor) c).getLong(0) : null);
        if (contextId == null) {
            return rows;
        }
        Cursor events = db.query("events",
                new String[] {"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code"},
                "context_id = ?", new String[] {contextId.toString()}, null, null, "_id", String.valueOf(limit));
        try {
            while (events.moveToNext()) {
                // A NULL code stays null rather than becoming 0, and metadata is not read here, so
                // each event starts with an empty map.
                TransportEvent event = new TransportEvent(events.getString(1), events.isNull(6) ? null : events.getInt(6),
                        new PayloadData(events.getString(4), events.getBlob(5)), events.getLong(2), events.getLong(3),
                        new HashMap<>());
                rows.add(new EventRow(events.getLong(0), query, event));
            }
        } finally {
            events.close();
        }
        return rows;
    }

    /** Adds count to the drops of logSource for reason. */
    public void recordDroppedEvents(long count, EventErrorCode reason, String logSource) {
        inTransaction(input -> {
            SQLiteDatabase db = (SQLiteDatabase) input;
            SQLiteStatement update = db.compileStatement("UPDATE log_event_dropped SET events_dropped_count"
                    + " = events_dropped_count + ? WHERE log_source = ? AND reason = ?");
            update.bindLong(1, count);
            update.bindString(2, logSource);
            update.bindLong(3, reason.ordinal());
            // Zero updated rows means this source and reason have no count yet, so one is
            // inserted; dropping 3 and then 2 leaves a single row holding 5.
            if (update.executeUpdateDelete() == 0) {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.ordinal());
                values.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, values);
            }
            return null;
        });
    }

    /** "(4,7,9)" from the ids' long values. */
    public static String toInClause(Iterable<?> ids) {
        StringBuilder clause = new StringBuilder("(");
        for (Object id : ids) {
            // A comma goes before every id except the first; an empty input gives "()", and a
            // non-Number id throws ClassCastException.
            if (clause.length() > 1) {
                clause.append(',');
            }
            clause.append(((Number) id).longValue());
        }
        return clause.append(')').toString();
    }
}
