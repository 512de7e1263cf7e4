// Stand-in for the Unity Ads SDK: nothing ever loads or is ready, and no callback fires.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }

    public enum FinishState {
    }

    public enum UnityAdsError {
    }
}
