// Stand-in for the AppLovin MAX SDK: nothing ever loads or is ready, and no callback fires.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;

/** A banner that stays empty. */
public class MaxAdView extends View {
    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void loadAd() {
    }
}
