/*
 * Runs EventStore jobs straight against its SQLite database. The helpers insert context, event and
 * metadata rows with raw SQL. Each test then runs one EventTasks or TaskDispatcher job and checks
 * the tables or the returned records. The store reads its clock from now[0], so assigning to that
 * cell moves time before a job runs. The uploader up wraps the same store and runs the delete,
 * drop-count and reset jobs.
 */
package app.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import app.billing.TaskDispatcher;
import app.events.EventTasks;
import app.logging.EventErrorCode;
import app.metrics.ClientMetricsRecord;
import app.metrics.DroppedEventsRecord;
import app.metrics.LogSourceMetricsRecord;
import app.persistence.EventRow;
import app.persistence.EventStore;
import app.persistence.StoreConfig;
import app.priority.Priority;
import app.scheduling.Rescheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The event store jobs, on rows each test inserts itself. */
@RunWith(RobolectricTestRunner.class)
public class TransportStoreTest {
    /**
     * The clock cell the store reads; it starts at 1,000,000 ms.
     */
    private final long[] now = {1_000_000L};
    private final byte[] x = {7};
    private Application app;
    private EventStore store;
    private SQLiteDatabase db;
    private EventUploader up;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // As the tests show, 3 caps the rows one load returns, and 600,000 ms is the cleanup age
        // (cutoff 1,000,000 - 600,000 = 400,000). 1 << 20 comes back as the maximum cache size.
        store = new EventStore(app, new StoreConfig(3, 600_000L, 1L << 20), () -> now[0]);
        db = store.getDatabase();
        up = new EventUploader(app, null, store, null, null);
    }

    private long context(String name, Priority priority, byte[] extras) {
        ContentValues v = new ContentValues();
        v.put("backend_name", name);
        v.put("priority", priority.ordinal());
        // Extras are stored as Base64 text with default flags, or as SQL NULL when absent;
        // priority is stored as the enum ordinal.
        v.put("extras", extras == null ? null : Base64.encodeToString(extras, 0));
        return db.insert("transport_contexts", null, v);
    }

    private long event(long context, String name, long time) {
        db.execSQL("INSERT INTO events (context_id, transport_name, timestamp_ms, uptime_ms, payload_encoding, payload)"
                + " VALUES (?, ?, ?, ?, 'proto', x'01')", new Object[] {context, name, time, time + 10});
        // execSQL returns nothing, so the new id is read back with last_insert_rowid.
        return count("SELECT last_insert_rowid()");
    }

    private void meta(long event, String name, String value) {
        db.execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (?, ?, ?)", new Object[] {event, name, value});
    }

    private long count(String sql) {
        return DatabaseUtils.longForQuery(db, sql, null);
    }

    private static EventQuery query(String name, Priority priority, byte[] extras) {
        EventQuery.Builder builder = EventQuery.builder().setName(name);
        builder.priority = priority;
        builder.extras = extras;
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    private List<EventRow> load(EventQuery query) {
        return (List<EventRow>) store.inTransaction(new EventTasks(store, 0, query));
    }

    private static List<Long> ids(List<EventRow> rows) {
        return rows.stream().map(row -> row.id).collect(Collectors.toList());
    }

    @Test
    public void loadsOwnPriorityFirstThenFillsRoomWithMetadata() {
        long low = context("b", Priority.VERY_LOW, x);
        long def = context("b", Priority.DEFAULT, x);
        long e1 = event(low, "t", 1);
        long e2 = event(low, "t", 2);
        long e3 = event(def, "t", 3);
        event(def, "t", 4);
        event(context("b", Priority.HIGHEST, x), "t", 5);
        meta(e1, "k", "v");
        meta(e1, "k", "v");
        meta(e3, "n", "m");
        // The VERY_LOW context's own events e1 and e2 come first. The third place the limit leaves
        // goes to e3 from DEFAULT, not to e4 or the HIGHEST event. The duplicate k=v row collapses
        // to one map entry.
        List<EventRow> rows = load(query("b", Priority.VERY_LOW, x));
        assertEquals(Arrays.asList(e1, e2, e3), ids(rows));
        assertEquals(Map.of("k", "v"), rows.get(0).payload.autoMetadata);
        assertTrue(rows.get(1).payload.autoMetadata.isEmpty());
        assertEquals(Map.of("n", "m"), rows.get(2).payload.autoMetadata);
        // A row filled in from another context keeps that context's priority, not the one asked
        // for.
        assertEquals(Priority.DEFAULT, rows.get(2).query.priority);
        // event() set uptime_ms to 1 + 10 = 11.
        assertEquals(11L, (long) rows.get(0).payload.uptimeMillis);
    }

    @Test
    public void loadKeepsContextsApartByNameAndExtras() {
        long plain = event(context("b", Priority.DEFAULT, null), "t", 1);
        event(context("b", Priority.DEFAULT, x), "t", 2);
        event(context("c", Priority.DEFAULT, null), "t", 3);
        // A context must match both name and extras (null here); an unknown name gives an empty
        // list, not an error.
        assertEquals(List.of(plain), ids(load(query("b", Priority.DEFAULT, null))));
        assertTrue(load(query("none", Priority.DEFAULT, null)).isEmpty());
    }

    @Test
    public void deletesEventsByIdWithTheirMetadata() {
        long c = context("b", Priority.DEFAULT, null);
        long e1 = event(c, "t", 1);
        long e2 = event(c, "t", 2);
        meta(e1, "k", "v");
        // An empty id list deletes nothing.
        new EventTasks(up, 4, Collections.emptyList()).execute();
        assertEquals(2, count("SELECT COUNT(*) FROM events"));
        new EventTasks(up, 4, List.of(e1)).execute();
        assertEquals(e2, count("SELECT _id FROM events"));
        // Deleting e1 removed its metadata row too.
        assertEquals(0, count("SELECT COUNT(*) FROM event_metadata"));
    }

    @Test
    public void recordsDropsPerSourceAndReason() {
        // Kinds 0 and 1 both add to the reason 2 row of each source, so src reaches 3 + 2 = 5.
        // MESSAGE_TOO_OLD lands under reason 1, and "other" makes the third row.
        new EventTasks(up, 0, Map.of("src", 3, "other", 1)).execute();
        new EventTasks(up, 1, Map.of("src", 2)).execute();
        store.recordDroppedEvents(4, EventErrorCode.MESSAGE_TOO_OLD, "src");
        assertEquals(5, count("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'src' AND reason = 2"));
        assertEquals(4, count("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'src' AND reason = 1"));
        assertEquals(3, count("SELECT COUNT(*) FROM log_event_dropped"));
    }

    @Test
    public void readsDropsIntoClientMetrics() {
        store.recordDroppedEvents(3, EventErrorCode.INVALID_PAYLOD, "src");
        store.recordDroppedEvents(1, EventErrorCode.MESSAGE_TOO_OLD, "src");
        store.recordDroppedEvents(2, EventErrorCode.INVALID_PAYLOD, "x");
        // The window then runs from 1,000,000, the clock when the store was built, to this
        // 1,500,000.
        now[0] = 1_500_000L;
        ClientMetricsRecord m = (ClientMetricsRecord) new TaskDispatcher(store, 2).execute();
        // Folding into maps makes the check independent of the order of sources and entries in the
        // returned lists.
        Map<String, Map<EventErrorCode, Long>> drops = new TreeMap<>();
        for (LogSourceMetricsRecord source : m.logSourceMetrics) {
            Map<EventErrorCode, Long> byReason = new TreeMap<>();
            for (DroppedEventsRecord d : source.logEventDropped) {
                byReason.put(d.reason, d.eventsDroppedCount);
            }
            drops.put(source.logSource, byReason);
        }
        assertEquals(Map.of("src", Map.of(EventErrorCode.INVALID_PAYLOD, 3L, EventErrorCode.MESSAGE_TOO_OLD, 1L),
                "x", Map.of(EventErrorCode.INVALID_PAYLOD, 2L)), drops);
        assertEquals(1_000_000L, m.window.startMs);
        assertEquals(1_500_000L, m.window.endMs);
        // The current size is the page size times the page count.
        assertEquals(db.getPageSize() * count("PRAGMA page_count"), m.globalMetrics.storageMetrics.currentCacheSizeBytes);
        assertEquals(1L << 20, m.globalMetrics.storageMetrics.maxCacheSizeBytes);
        assertEquals(app.getPackageName(), m.appNamespace);
    }

    @Test
    public void cleansUpOldEventsAsDropped() {
        long c = context("b", Priority.DEFAULT, null);
        event(c, "a", 300_000);
        event(c, "a", 399_999);
        event(c, "b", 100);
        long kept = event(c, "a", 400_000);
        // At 1,000,000 with the 600,000 ms age, events before 400,000 are deleted: 300,000 and
        // 399,999 of "a" and 100 of "b". So 3 go, and the one at exactly 400,000 stays. Each
        // deleted event counts as a reason 1 drop under its transport name.
        assertEquals(3, new TaskDispatcher(store, 3).execute());
        assertEquals(kept, count("SELECT _id FROM events"));
        assertEquals(2, count("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'a' AND reason = 1"));
        assertEquals(1, count("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'b' AND reason = 1"));
    }

    @Test
    public void resetsMetricsAfterUpload() {
        store.recordDroppedEvents(3, EventErrorCode.INVALID_PAYLOD, "src");
        now[0] = 2_000_000L;
        // Clears every drop row and stores the current clock as the last upload time.
        new TaskDispatcher(up, 4).execute();
        assertEquals(0, count("SELECT COUNT(*) FROM log_event_dropped"));
        assertEquals(2_000_000L, count("SELECT last_metrics_upload_ms FROM global_log_event_state"));
    }

    @Test
    public void reschedulesEachContextWithEventsOnceAfterTheTransaction() {
        long a = context("a", Priority.HIGHEST, new byte[] {1, 2});
        event(a, "t", 1);
        event(a, "t", 2);
        event(context("b", Priority.DEFAULT, null), "t", 3);
        context("idle", Priority.DEFAULT, null);
        List<String> seen = new ArrayList<>();
        // The callback records db.inTransaction(), so false shows that scheduling runs after the
        // transaction. "a" has two events but is scheduled once, with attempt 1 and force false,
        // and the idle context without events is skipped.
        new TaskDispatcher(new Rescheduler(store, (q, attempt, force) -> seen.add(q.name + q.priority
                + Arrays.toString(q.extras) + attempt + force + db.inTransaction())), 0).execute();
        // Sorting removes any dependence on the order in which contexts are scheduled.
        Collections.sort(seen);
        assertEquals(List.of("aHIGHEST[1, 2]1falsefalse", "bDEFAULTnull1falsefalse"), seen);
    }

    @Test
    public void unknownStoredValues() {
        // A stored reason of 9 reads back as REASON_UNKNOWN instead of failing.
        db.execSQL("INSERT INTO log_event_dropped VALUES ('src', 9, 1)");
        ClientMetricsRecord m = (ClientMetricsRecord) new TaskDispatcher(store, 2).execute();
        assertEquals(EventErrorCode.REASON_UNKNOWN, m.logSourceMetrics.get(0).logEventDropped.get(0).reason);
        // A stored priority of 7 makes rescheduling throw, and the last check expects the
        // transaction to be closed afterwards.
        db.execSQL("INSERT INTO transport_contexts VALUES (50, 'b', 7, NULL)");
        event(50, "t", 1);
        assertThrows(IllegalArgumentException.class,
                () -> new TaskDispatcher(new Rescheduler(store, (q, attempt, force) -> { }), 0).execute());
        assertFalse(db.inTransaction());
    }
}
