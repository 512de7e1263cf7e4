// Stand-in for the Google Mobile Ads SDK (AdMob): nothing ever loads or is ready, and no callback fires.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
