// Stand-in for the Start.io (StartApp) SDK: nothing ever loads or is ready, and no callback fires.
package com.startapp.sdk.adsbase.adlisteners;

public interface VideoListener {
    void onVideoCompleted();
}
