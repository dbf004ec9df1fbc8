// Stand-in for Google Mobile Ads RewardedAd: no ad server, so loading completes locally with an ad that has nothing to watch; showing it rewards at once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class RewardedAd {
    public static void load(Context context, RewardedAdLoadCallback callback) {
        Log.i("Ads", "Rewarded ad loaded locally");
        // Calls back before returning, unlike the SDK, which answers later.
        callback.onAdLoaded(new RewardedAd());
    }

    /** There is nothing to watch: the player earns the reward at once. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        Log.i("Ads", "Rewarded ad shown locally");
        listener.onUserEarnedReward();
    }
}
