// Stand-in for the Facebook Audience Network SDK: nothing ever loads or is ready, and no callback fires.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
