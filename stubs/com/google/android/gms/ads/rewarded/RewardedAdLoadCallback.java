// Stand-in for Google Mobile Ads RewardedAdLoadCallback: receives the loaded ad.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public abstract void onAdLoaded(RewardedAd ad);
}
