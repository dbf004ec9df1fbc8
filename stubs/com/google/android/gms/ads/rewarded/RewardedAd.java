// Stand-in for Google Mobile Ads RewardedAd: no ad server, so loading completes locally with an ad that has nothing to watch.
package com.google.android.gms.ads.rewarded;

import android.content.Context;
import android.util.Log;

public class RewardedAd {
    public static void load(Context context, RewardedAdLoadCallback callback) {
        Log.i("Ads", "Rewarded ad loaded locally");
        callback.onAdLoaded(new RewardedAd());
    }
}
