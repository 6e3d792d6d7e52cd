/* Stand-in for the Mobile Ads SDK's OnUserEarnedRewardListener. */
package app.rewards;

import com.google.android.gms.internal.ads.T4;

public interface RewardListener {
    void onRewardEarned(T4 reward);
}
