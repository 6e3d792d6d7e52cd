/*
 * Bundles several callbacks in one class whose constructor stores an untyped store, a kind and a
 * payload, and each callback casts these to the types it needs. As a database function it loads
 * events for a query, tops the list up with events of the other priorities until the configured
 * maximum is reached, then attaches each event's metadata rows. The other callbacks save consent
 * into the ADS preferences, show a toast and re-enable a button when a form fails, credit ad
 * reward coins, and pass purchase results on to a listener. execute() either deletes events by id
 * (kind 4) or records dropped-event counts (any other kind).
 */
package app.events

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.RemoteException
import android.view.View
import android.widget.Toast
import app.adutil.AdLog
import app.billing.BillingController
import app.consent.FormError
import app.consent.core.ConsentState
import app.database.DatabaseFunction
import app.forms.FailureListener
import app.forms.SuccessListener
import app.logging.EventErrorCode
import app.persistence.CriticalSection
import app.persistence.EventMetadata
import app.persistence.EventRow
import app.persistence.EventStore
import app.preferences.GameUiState
import app.priority.Priority
import app.rewards.RewardListener
import app.rewards.AdClient
import app.transport.EventUploader
import app.transport.EventQuery
import billingclient.BillingResult
import billingclient.ConsumeResponseListener
import com.google.android.gms.internal.ads.Sc
import com.google.android.gms.internal.ads.T4
import com.kila.circlereactiongame.lars.business.ShopInterface
import com.kila.circlereactiongame.lars.ui.MainActivity
import java.util.HashMap
import java.util.HashSet

/**
 * One class serves several callback roles; each method casts store and payload to the types its
 * role needs, so a mismatched pairing fails with ClassCastException.
 */
class EventTasks : DatabaseFunction, SuccessListener, FailureListener, RewardListener, CriticalSection, ConsumeResponseListener {

    /**
     * Nothing is checked here, so a wrong store or payload type shows up only when a callback
     * casts it.
     */
    constructor(store: Any?, kind: Int, payload: Any?) {
        this.store = store
        this.kind = kind
        this.payload = payload
    }

    /**
     * The owner object that each callback casts: an EventStore, MainActivity, GameUiState,
     * BillingController or EventUploader, depending on which callback runs.
     */
    val store: Any?
    // Selects the task run by execute()
    val kind: Int
    /**
     * The second argument, cast per callback to an EventQuery, ConsentState, View, AdClient,
     * String, id list or map of names to counts.
     */
    val payload: Any?

    override fun apply(input: Any?): Any? {
        val db = input as SQLiteDatabase
        val eventStore = store as EventStore
        val config = eventStore.config
        val query = payload as EventQuery
        // The query's own priority is loaded first and may use up the whole maxEvents budget.
        val events = eventStore.loadEvents(db, query, config.maxEvents)
        // Fill the remaining room with events of the other priorities
        for (priority in Priority.values()) {
            if (priority != query.priority) {
                // Example: with maxEvents 100 and 70 events loaded, the next priority may add at
                // most 30 events, and once the list is full the loop stops.
                val remaining = config.maxEvents - events.size
                if (remaining <= 0) {
                    break
                }
                // The new query keeps the original name and extras and changes only the priority.
                val builder = EventQuery.builder()
                builder.setName(query.name)
                if (priority == null) {
                    throw NullPointerException("Null priority")
                }
                builder.priority = priority
                builder.extras = query.extras
                events.addAll(eventStore.loadEvents(db, builder.build(), remaining))
            }
        }
        // Groups the metadata rows by event id so that each event's rows can be applied in a
        // single pass below.
        val metadataMap = HashMap<Long, MutableSet<EventMetadata>>()
        // Builds an inline id list; for example, ids 4 and 9 give "event_id IN (4,9)".
        val whereClause = StringBuilder("event_id IN (")
        for (i in events.indices) {
            whereClause.append(events[i].id)
            if (i < events.size - 1) {
                whereClause.append(',')
            }
        }
        whereClause.append(')')
        // Columns are read by position (0 is the event id, 1 the name, 2 the value), so this
        // projection order must not change.
        db.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            whereClause.toString(), null, null, null, null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                var metadata = metadataMap[eventId]
                if (metadata == null) {
                    metadata = HashSet()
                    metadataMap[eventId] = metadata
                }
                metadata.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
            }
        }
        // A list iterator lets each row be replaced in place, so the events keep the order in
        // which they were loaded.
        val it = events.listIterator()
        while (it.hasNext()) {
            val event = it.next()
            // Events with no metadata rows are returned unchanged.
            if (!metadataMap.containsKey(event.id)) {
                continue
            }
            val metadataBuilder = event.payload.toBuilder()
            val eventId = event.id
            for (metadata in metadataMap[eventId]!!) {
                metadataBuilder.putMetadata(metadata.name, metadata.value)
            }
            // The replacement row keeps the same id and query, and its payload now carries the
            // metadata.
            it.set(EventRow(eventId, event.query, metadataBuilder.build()))
        }
        return events
    }

    /**
     * consent_status is read only when the consent state is available, and an unavailable state
     * counts as 0. Status 1 writes personalized ads 1 and EEA false; any other status writes 0 and
     * true.
     */
    override fun onSuccess() {
        val activity = store as MainActivity
        val consent = payload as ConsentState
        if ((if (!consent.isAvailable()) 0 else consent.storage.preferences.getInt("consent_status", 0)) == 1) {
            activity.getSharedPreferences("ADS", Context.MODE_PRIVATE).edit()
                .putInt("PERSONALIZED_ADS_KEY", 1).apply()
            activity.getSharedPreferences("ADS", Context.MODE_PRIVATE).edit()
                .putBoolean("EEA_KEY", false).apply()
        } else {
            activity.getSharedPreferences("ADS", Context.MODE_PRIVATE).edit()
                .putInt("PERSONALIZED_ADS_KEY", 0).apply()
            activity.getSharedPreferences("ADS", Context.MODE_PRIVATE).edit()
                .putBoolean("EEA_KEY", true).apply()
        }
    }

    override fun onFailure(e: FormError) {
        val button = payload as View
        // The button's context, since the user may have left the shop before the update failed.
        val context = button.context
        // The error code and message fill the format arguments of the string resource.
        val args = arrayOf<Any?>(e.code, e.message)
        Toast.makeText(context, context.getString(2131755269, *args), Toast.LENGTH_LONG).show()
        // Re-enabling the button lets the user try again.
        button.isEnabled = true
    }

    /**
     * The coins are credited before the activity is touched, so they are kept even when the shop
     * update or the toast throws.
     */
    override fun onRewardEarned(t: T4) {
        val preferences = store as GameUiState
        val activity = (payload as AdClient).activity as Activity
        // amount stays 0 when this value is null or when the call on it throws RemoteException.
        val rewardItem = t.l as Sc?
        var amount = 0
        if (rewardItem != null) {
            try {
                amount = rewardItem.b()
            } catch (e: RemoteException) {
                AdLog.warn("Could not forward getAmount to RewardItem", e)
                amount = 0
            }
        }
        preferences.coins = preferences.coins + amount
        try {
            (activity as ShopInterface).updateCoins()
            Toast.makeText(activity, activity.getString(2131755260, amount), Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
        }
    }

    override fun onPurchaseResult(result: BillingResult?) {
        val controller = store as BillingController
        // The payload is passed to the listener as the purchase's string argument.
        controller.listener.invoke(result, payload as String)
    }

    /**
     * Only kind 4 deletes events. Every other value, including new ones, falls into the branch
     * that records dropped events.
     */
    override fun execute(): Any? {
        when (kind) {
            4 -> {
                val uploader = store as EventUploader
                val eventStore = uploader.eventStore as EventStore
                val ids = payload as Iterable<*>
                // An empty id list runs no statement.
                if (ids.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + EventStore.toInClause(ids)
                    eventStore.getDatabase().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                val uploader = store as EventUploader
                val metadataMap = payload as Map<*, *>
                // Each entry's Int value is recorded as a dropped count under its String key with
                // the invalid payload code; an entry with value 3 records 3.
                for (entry in metadataMap.entries) {
                    uploader.eventStore.recordDroppedEvents(
                        (entry.value as Int).toLong(),
                        EventErrorCode.INVALID_PAYLOD, entry.key as String
                    )
                }
                return null
            }
        }
    }
}
