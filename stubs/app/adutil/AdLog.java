/* Stand-in for the Mobile Ads SDK's internal logger. */
package app.adutil;

import android.util.Log;

public final class AdLog {
    public static void warn(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
