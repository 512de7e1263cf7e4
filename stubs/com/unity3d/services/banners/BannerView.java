// Stand-in for the Unity Ads SDK: nothing ever loads or is ready, and no callback fires.
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.View;

/** A banner that stays empty. */
public class BannerView extends View {
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public void load() {
    }
}
