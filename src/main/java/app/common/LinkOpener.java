/*
 * Shows an app's store listing by starting a VIEW intent for the market URI, falling back to the
 * web URL when no app handles it. Any Context can be used.
 */
package app.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens an app's store page: the market app if there is one, else the web page. */
public final class LinkOpener {
    public final Context context;
    public final int kind;

    public LinkOpener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public void open(String packageName) {
        try {
            start("market://details?id=" + packageName);
        } catch (ActivityNotFoundException e) {
            // If the web URL has no handler either, ActivityNotFoundException reaches the caller.
            start("https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    private void start(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
