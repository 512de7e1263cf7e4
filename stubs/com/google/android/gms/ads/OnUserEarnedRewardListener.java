// Stand-in for the Google Mobile Ads SDK (AdMob): nothing ever loads or is ready, and no callback fires.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
