package app.billing;

import G0.i_2;

import L.Q_2;

import Q.g_2;

import Y0.k_2;
import Y0.l_2;

import Z0.j_2;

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

import e3.f;

import java.util.ArrayList;
import java.util.HashMap;

public final class TaskDispatcher implements a1.b_2 {

    public final int kind;
    public final Object payload;

    public TaskDispatcher(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * On API 25 and up with flag bit 1 set, permission is requested first; if that throws, nothing
     * is delivered and false is returned.
     */
    public boolean commitContent(A0.a_2 inputContentInfoCompat, int flags, Bundle options) {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean handled = false;
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((g_2) inputContentInfoCompat.l).b();
            } catch (Exception exc) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exc);
                return false;
            }

            Parcelable contentInfoExtra = (Parcelable) ((g_2) inputContentInfoCompat.l).e();
            // The caller's Bundle is copied before the extra is added, so it is never modified.
            if (options == null) {
                options = new Bundle();
            } else {
                options = new Bundle(options);
            }
            options.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfoExtra);
        }
        g_2 contentInfo = (g_2) inputContentInfoCompat.l;
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.f()));
        L.c builderCompat;
        // Both branches build the payload from the same clip and the same value 2; only the
        // builder type differs by API level.
        if (sdkInt >= 31) {
            builderCompat = new A0.a_2(clipData, 2);
        } else {
            L.d_2 builderCompat2 = new L.d_2();
            builderCompat = builderCompat2;
            builderCompat2.l = clipData;
            builderCompat2.m = 2;
        }
        builderCompat.m(contentInfo.d());
        builderCompat.l(options);
        L.f received = builderCompat.f();
        // Content counts as handled when nothing is left over after the view received it.
        if (Q_2.h((View) this.payload, received) == null) {
            handled = true;
        }
        return handled;
    }

    /**
     * Only result code 0 counts as success; any other code pauses the controller, notifies 5 and
     * shows a toast.
     */
    public void onDetailsLoaded(N0.c billingResult, ArrayList arrayList) {
        BillingController controller = (BillingController) this.payload;
        f.e(controller, "this$0");
        f.e(billingResult, "result");
        if (billingResult.a == 0) {
            for (N0.f productDetail : (ArrayList<N0.f>) arrayList) {
                String productId = productDetail.c;
                f.d(productId, "productDetail.productId");
                N0.e_2 offerDetails = productDetail.a();
                f.b(offerDetails);
                String formattedPrice = offerDetails.a;
                f.d(formattedPrice, "productDetail.oneTimePur\u2026rDetails!!.formattedPrice");
                // Every returned product is stored, known or not; a repeated id replaces the
                // earlier entry.
                controller.productDetailsMap.put(productId, productDetail);
                // The hash picks a case and equals guards against collisions; each known package
                // stores its price in its own field and notifies its own code (12, 18 or 1).
                switch (productId.hashCode()) {
                    case -1009556354:
                        if (productId.equals("reactiongame_medium_coin_package")) {
                            controller.lastToken = formattedPrice;
                            controller.notifyListener(12);
                            break;
                        } else {
                            break;
                        }
                    case 888105460:
                        if (productId.equals("reactiongame_small_coin_package")) {
                            controller.lastSku = formattedPrice;
                            controller.notifyListener(18);
                            break;
                        } else {
                            break;
                        }
                    case 1523971995:
                        if (productId.equals("reactiongame_big_coin_package")) {
                            controller.lastOrderId = formattedPrice;
                            controller.notifyListener(1);
                            break;
                        } else {
                            break;
                        }
                }
            }
        } else {
            controller.paused = true;
            controller.notifyListener(5);
            // A failure to post the toast is ignored, so this callback never throws from here.
            try {
                controller.activity.runOnUiThread(new UiActionRunnable(controller, 4));
            } catch (Exception unused) {
            }
        }
    }

    // Each kind runs a different database task inside a transaction.
    @Override
    public Object e() {
        // Each kind runs a different task; kinds 2, 4 and default wrap their database work in a
        // transaction that always ends in finally.
        switch (kind) {
            case 2: {
                j_2 persistenceEx2 = (j_2) ((Z0.c) this.payload);
                persistenceEx2.getClass();
                int metricsDefault = V0.a_2.e;
                i_2 builder = new i_2(3);
                HashMap map = new HashMap<>();
                SQLiteDatabase metricsDatabase = persistenceEx2.a();
                metricsDatabase.beginTransaction();
                V0.a_2 metrics;
                try {
                    metrics = (V0.a_2) j_2.i(metricsDatabase.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new X0.b_2(persistenceEx2, map, builder, 3));
                    metricsDatabase.setTransactionSuccessful();
                } finally {
                    metricsDatabase.endTransaction();
                }
                // The metrics value is returned only after the transaction has ended.
                return metrics;
            }
            case 3: {
                j_2 remote = (j_2) ((Z0.d_2) this.payload);
                // Cutoff is l.a() minus n.d; for example 1,000,000 minus 600,000 gives 400,000.
                long cutoff = remote.l.a() - remote.n.d;
                Integer callbackId = (Integer) remote.c(new Z0.f(remote, cutoff));
                // Calling getClass on a null result throws here rather than returning null to the
                // caller.
                callbackId.getClass();
                return callbackId;
            }
            case 4: {
                j_2 repository = (j_2) ((k_2) this.payload).i;
                SQLiteDatabase database = repository.a();
                database.beginTransaction();
                try {
                    // The delete and the timestamp update commit together or not at all.
                    String statement = ("DELETE FROM log_event_dropped");
                    SQLiteStatement sQLiteStatement = database.compileStatement(statement);
                    sQLiteStatement.execute();
                    String statement2 = ("UPDATE global_log_event_state SET last_metrics_upload_ms=" + repository.l.a());
                    SQLiteStatement sQLiteStatement2 = database.compileStatement(statement2);
                    sQLiteStatement2.execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                l_2 rescheduler = (l_2) this.payload;
                SQLiteDatabase sQLiteDatabaseEx = ((j_2) rescheduler.b).a();
                sQLiteDatabaseEx.beginTransaction();
                ArrayList arrayList;
                try {
                    // DISTINCT yields each context with at least one event once.
                    Cursor cursor = sQLiteDatabaseEx.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                    try {
                        arrayList = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            F2.g_2 groupBuilderEx = S0.j_2.a();
                            groupBuilderEx.I(cursor.getString(1));
                            groupBuilderEx.n = c1.a_2.b(cursor.getInt(2));
                            String string = cursor.getString(3);
                            // Extras are stored as Base64; a null column stays null.
                            groupBuilderEx.m = string == null ? null : Base64.decode(string, 0);
                            arrayList.add(groupBuilderEx.i());
                        }
                    } finally {
                        // The cursor is closed before the transaction ends, even when reading
                        // fails.
                        cursor.close();
                    }
                    sQLiteDatabaseEx.setTransactionSuccessful();
                } finally {
                    sQLiteDatabaseEx.endTransaction();
                }
                // Rescheduling runs only after the transaction has ended, so it is never inside
                // the read transaction.
                for (S0.j_2 groupedEventEx : (ArrayList<S0.j_2>) arrayList) {
                    rescheduler.c.a(groupedEventEx, 1, false);
                }
                return null;
            }
        }
    }
}
