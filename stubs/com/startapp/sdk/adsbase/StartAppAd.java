// Stand-in for the Start.io (StartApp) SDK: nothing ever loads or is ready, and no callback fires.
package com.startapp.sdk.adsbase;

import android.content.Context;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void showAd(Context context) {
    }

    public void loadAd(AdMode adMode, AdEventListener listener) {
    }

    public void setVideoListener(VideoListener listener) {
    }

    public boolean showAd() {
        return false;
    }

    public enum AdMode {
        REWARDED_VIDEO
    }
}
