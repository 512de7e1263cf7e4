// Stand-in for the Start.io (StartApp) SDK: nothing ever loads or is ready, and no callback fires.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.view.View;

/** A banner that stays empty. */
public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }
}
