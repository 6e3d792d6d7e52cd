/*
 * Opens the private preferences once in the constructor and keeps the handle; setLastClickTime
 * writes asynchronously through apply.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The "ADS" preferences; LAST_CLICK_KEY is the time ClickDispatcher throttles ads against. */
public final class AdPreferences {
    public final SharedPreferences preferences;

    public AdPreferences(Context context) {
        this.preferences = context.getSharedPreferences("ADS", Context.MODE_PRIVATE);
    }

    public void setLastClickTime(long millis) {
        preferences.edit().putLong("LAST_CLICK_KEY", millis).apply();
    }
}
