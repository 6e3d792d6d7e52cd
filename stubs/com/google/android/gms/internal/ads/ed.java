/*
 * Stand-in for the Mobile Ads SDK's rewarded ad (RewardedAd; not served by any registry). There is
 * no ad server here: a load finds no ad (error 3, no fill) unless a test hands one in through
 * nextAd. Results are told on the main looper; showing an ad earns its reward.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.adrequest.AdRequestData;
import app.rewards.RewardListener;

public final class ed {
    public interface LoadCallback {
        void onAdLoaded(ed ad);

        void onAdFailedToLoad(int code, String message);
    }

    /** The ad the next load finds; set only by a test. */
    public static ed nextAd;

    public final T4 reward;

    public ed(T4 reward) {
        this.reward = reward;
    }

    public static void a(Context context, String adUnitId, AdRequestData request, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ed ad = nextAd;
            // nextAd is cleared before the callback runs, so a test ad serves one load only and
            // the next load finds no fill.
            nextAd = null;
            if (ad != null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(3, "No fill.");
            }
        });
    }

    public void show(Activity activity, RewardListener listener) {
        // Called at once with nothing shown; the SDK calls it only once the user has earned the
        // reward.
        listener.onRewardEarned(reward);
    }
}
