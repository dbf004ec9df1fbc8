// Stand-in for Google Mobile Ads OnUserEarnedRewardListener: told when the player has earned the reward.
package com.google.android.gms.ads.rewarded;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward();
}
