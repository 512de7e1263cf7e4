// Stand-in for the MoPub SDK: nothing ever loads or is ready, and no callback fires.
package com.mopub.mobileads;

import android.content.Context;
import android.view.View;

/** A banner that stays empty. */
public class MoPubView extends View {
    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(MoPubAdSize adSize) {
    }

    public enum MoPubAdSize {
        HEIGHT_50
    }
}
