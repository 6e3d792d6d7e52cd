/*
 * One class serves several callback roles, and the payload's runtime type must match the role
 * used. commitContent treats the payload as a View. onDetailsLoaded treats it as a
 * BillingController. execute picks a database task by kind: an EventStore for kinds 2 and 3, an
 * EventUploader for 4, and a Rescheduler for any other value. A payload of the wrong type fails
 * with a ClassCastException at the cast.
 */
package app.billing;

import androidx.core.view.ViewCompat;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import app.persistence.ClientMetricsReader;
import app.persistence.CriticalSection;
import app.persistence.EventStore;
import app.persistence.OldEventsCleaner;
import app.metrics.ClientMetricsRecord;
import app.priority.Priority;
import app.scheduling.Rescheduler;
import app.transport.EventQuery;
import app.transport.EventUploader;

import billingclient.BillingResult;
import billingclient.OneTimePurchaseOfferDetails;
import billingclient.ProductDetails;
import billingclient.ProductDetailsResponseListener;

import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class TaskDispatcher implements CriticalSection, ProductDetailsResponseListener {

    /**
     * Used only by execute: 2 reads dropped-event counts, 3 deletes old events, 4 clears dropped
     * counts and stamps the upload time, and any other value reschedules pending contexts.
     */
    public final int kind;
    public final Object payload;

    public TaskDispatcher(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Turns IME-committed content into a ContentInfoCompat and offers it to the payload view.
     * Returns true only when the view leaves nothing unconsumed.
     */
    public boolean commitContent(InputContentInfoCompat contentInfo, int flags, Bundle options) {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean handled = false;
        // Below SDK 25, or without the read-grant flag, no permission is requested and no extra is
        // attached.
        if (sdkInt >= 25 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                contentInfo.requestPermission();
            } catch (Exception exc) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exc);
                // A failed permission request returns false before anything is delivered to the
                // view.
                return false;
            }

            Parcelable contentInfoExtra = (Parcelable) contentInfo.unwrap();
            if (options == null) {
                options = new Bundle();
            } else {
                // The caller's bundle is copied rather than modified, so the added extra does not
                // leak back into options the caller still holds.
                options = new Bundle(options);
            }
            // Carries the unwrapped platform content info inside the extras, so the receiver gets
            // it alongside the clip.
            options.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfoExtra);
        }
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        // The payload is built from the clip with source 2 (input method), the link and the options.
        ContentInfoCompat.Builder contentBuilder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        contentBuilder.setLinkUri(contentInfo.getLinkUri());
        contentBuilder.setExtras(options);
        ContentInfoCompat received = contentBuilder.build();
        // Content counts as handled when nothing is left over after the view received it.
        if (ViewCompat.performReceiveContent((View) this.payload, received) == null) {
            handled = true;
        }
        return handled;
    }

    /**
     * On success, records each product and updates the matching price field. On failure, marks the
     * controller paused and posts an error toast.
     */
    public void onDetailsLoaded(BillingResult billingResult, ArrayList arrayList) {
        BillingController controller = (BillingController) this.payload;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "result");
        if (billingResult.responseCode == 0) {
            for (ProductDetails productDetail : (ArrayList<ProductDetails>) arrayList) {
                String productId = productDetail.productId;
                Intrinsics.checkNotNullExpressionValue(productId, "productDetail.productId");
                OneTimePurchaseOfferDetails offerDetails = productDetail.getOfferDetails();
                // Throws if a product has no one-time offer details, which stops the rest of the
                // loop, so later products are neither stored nor priced.
                Intrinsics.checkNotNull(offerDetails);
                String formattedPrice = offerDetails.formattedPrice;
                Intrinsics.checkNotNullExpressionValue(formattedPrice, "productDetail.oneTimePur\u2026rDetails!!.formattedPrice");
                // Every product goes into the map, including ids that match none of the cases
                // below.
                controller.productDetailsMap.put(productId, productDetail);
                // Switching on hashCode is confirmed by equals, so an id that only shares a hash
                // leaves the price fields untouched.
                switch (productId.hashCode()) {
                    case -1009556354:
                        if (productId.equals("reactiongame_medium_coin_package")) {
                            controller.mediumPackagePrice = formattedPrice;
                            controller.notifyPropertyChanged(12);
                            break;
                        } else {
                            break;
                        }
                    case 888105460:
                        if (productId.equals("reactiongame_small_coin_package")) {
                            controller.smallPackagePrice = formattedPrice;
                            controller.notifyPropertyChanged(18);
                            break;
                        } else {
                            break;
                        }
                    case 1523971995:
                        if (productId.equals("reactiongame_big_coin_package")) {
                            controller.bigPackagePrice = formattedPrice;
                            controller.notifyPropertyChanged(1);
                            break;
                        } else {
                            break;
                        }
                }
            }
        } else {
            // The paused flag is set and notified before the toast, so observers see the state
            // change even if posting the toast fails.
            controller.paused = true;
            controller.notifyPropertyChanged(5);
            try {
                // UiActionRunnable kind 4 falls into its default branch and shows a long toast.
                // Exceptions from posting it are swallowed.
                controller.activity.runOnUiThread(new UiActionRunnable(controller, 4));
            } catch (Exception unused) {
            }
        }
    }

    // Each kind runs a different database task inside a transaction.
    @Override
    public Object execute() {
        switch (kind) {
            case 2: {
                EventStore eventStore = (EventStore) this.payload;
                eventStore.getClass();
                ClientMetricsRecord.Builder builder = new ClientMetricsRecord.Builder();
                HashMap map = new HashMap<>();
                SQLiteDatabase metricsDatabase = eventStore.getDatabase();
                metricsDatabase.beginTransaction();
                ClientMetricsRecord metrics;
                try {
                    // The reader walks every row of log_event_dropped, filling the shared map and
                    // builder. Its return value becomes the metrics record.
                    metrics = (ClientMetricsRecord) EventStore.withCursor(metricsDatabase.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new ClientMetricsReader(eventStore, map, builder));
                    metricsDatabase.setTransactionSuccessful();
                } finally {
                    // If the query throws, setTransactionSuccessful is skipped and endTransaction
                    // rolls back.
                    metricsDatabase.endTransaction();
                }
                return metrics;
            }
            case 3: {
                EventStore eventStore = (EventStore) this.payload;
                // Cutoff is wallClock.getTime() minus config.maxAgeMs; for example 1,000,000 minus 600,000 gives 400,000.
                long cutoff = eventStore.wallClock.getTime() - eventStore.config.maxAgeMs;
                // The delete runs inside the store's own transaction helper, and the Integer is
                // its deleted-row count.
                Integer deletedCount = (Integer) eventStore.inTransaction(new OldEventsCleaner(eventStore, cutoff));
                // Forces a NullPointerException if the helper returned null, rather than returning
                // null to the caller.
                deletedCount.getClass();
                return deletedCount;
            }
            case 4: {
                EventStore eventStore = ((EventUploader) this.payload).eventStore;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                try {
                    // Both statements share one transaction, so clearing the counts and recording
                    // last_metrics_upload_ms either both commit or both roll back.
                    String deleteSql = ("DELETE FROM log_event_dropped");
                    SQLiteStatement deleteStatement = database.compileStatement(deleteSql);
                    deleteStatement.execute();
                    // The timestamp is concatenated into the SQL as a long, not bound as a
                    // parameter.
                    String updateSql = ("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.wallClock.getTime());
                    SQLiteStatement updateStatement = database.compileStatement(updateSql);
                    updateStatement.execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                Rescheduler rescheduler = (Rescheduler) this.payload;
                SQLiteDatabase database = rescheduler.store.getDatabase();
                database.beginTransaction();
                ArrayList queries;
                try {
                    // Selects each transport context that has at least one event; distinct removes
                    // the duplicates produced by the join.
                    Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                    try {
                        queries = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            EventQuery.Builder queryBuilder = EventQuery.builder();
                            queryBuilder.setName(cursor.getString(1));
                            queryBuilder.priority = Priority.fromValue(cursor.getInt(2));
                            String string = cursor.getString(3);
                            // Extras are stored Base64-encoded. A null column stays null instead
                            // of decoding to an empty array.
                            queryBuilder.extras = string == null ? null : Base64.decode(string, Base64.DEFAULT);
                            queries.add(queryBuilder.build());
                        }
                    } finally {
                        // The cursor is closed even when building a query throws. The outer
                        // finally then ends the transaction without marking it successful.
                        cursor.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Scheduling happens after the transaction has ended, so no scheduler call runs
                // while the database transaction is open.
                for (EventQuery query : (ArrayList<EventQuery>) queries) {
                    rescheduler.scheduler.schedule(query, 1, false);
                }
                return null;
            }
        }
    }
}
