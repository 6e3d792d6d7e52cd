/*
 * Runs a deferred action chosen by kind, as a Runnable that can be posted or scheduled, with
 * target holding what that action needs. Kind 2 invokes the Function0 and ignores its result,
 * while every other kind opens the listing of the target Activity's own app.
 */
package actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function0;

/** Kind 2 runs a Function0; kind 3 opens the activity's store page. */
public final class ActionTask implements Runnable {
    public final Object target;
    public final int kind;

    public ActionTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((Function0) target).invoke();
                return;
            // Any kind other than 2 ends up here, so target must be an Activity or the cast throws
            // ClassCastException.
            default:
                Activity activity = (Activity) target;
                String packageName = activity.getPackageName();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
        }
    }
}
