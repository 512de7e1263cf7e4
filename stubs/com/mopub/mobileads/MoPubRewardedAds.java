// Stand-in for the MoPub SDK: nothing ever loads or is ready, and no callback fires.
package com.mopub.mobileads;

public class MoPubRewardedAds {
    public static void setRewardedAdListener(MoPubRewardedAdListener listener) {
    }

    public static void loadRewardedAd(String adUnitId) {
    }

    public static void showRewardedAd(String adUnitId) {
    }
}
