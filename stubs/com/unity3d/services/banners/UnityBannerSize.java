// Stand-in for the Unity Ads SDK: nothing ever loads or is ready, and no callback fires.
package com.unity3d.services.banners;

public class UnityBannerSize {
    public UnityBannerSize(int width, int height) {
    }
}
