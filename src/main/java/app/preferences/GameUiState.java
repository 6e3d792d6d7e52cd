/*
 * Each getter reads the preferences again instead of caching, so a binding that re-reads after a
 * notification sees the stored value. Coins are kept as a plain int. Level and best score are kept
 * as encoded strings that StringCodec decodes before parsing. Only setCoins notifies observers;
 * the dark mode write notifies nothing.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.databinding.BaseObservable;

import app.codec.StringCodec;

/**
 * The stored game values: coins, the reached level and the endless best (file STATISTICS; level
 * and best are stored encoded under their opaque keys), and the dark mode setting (file GLOBAL).
 * Observers get property ids 3 (coins), 8 (best) and 11 (level).
 */
public final class GameUiState extends BaseObservable {
    public final Context context;

    public GameUiState(Context context) {
        this.context = context;
    }

    private SharedPreferences statistics() {
        return context.getSharedPreferences("STATISTICS", Context.MODE_PRIVATE);
    }

    private int decoded(String key) {
        String value = statistics().getString(key, null);
        // A missing key reads as 0; decoded text that is not an integer throws
        // NumberFormatException.
        return value == null ? 0 : Integer.parseInt(StringCodec.decode(value));
    }

    public int getCoins() {
        return statistics().getInt("COINS_KEY", 0);
    }

    public void setCoins(int coins) {
        // apply updates the in-memory preferences at once, so observers notified next already read
        // the new coins.
        statistics().edit().putInt("COINS_KEY", coins).apply();
        notifyPropertyChanged(3);
    }

    public int getLevel() {
        return decoded("w1+1Q55TEVWRUxfS0VZX0VOQw==+b2==7");
    }

    public int getBestScore() {
        return decoded("17T1=BQSElHSF9TQ09SRV9LRVlfRU5D=mAwJA");
    }

    public void setDarkMode(int mode) {
        context.getSharedPreferences("GLOBAL", Context.MODE_PRIVATE).edit().putInt("DARK_MODE_KEY", mode).apply();
    }
}
