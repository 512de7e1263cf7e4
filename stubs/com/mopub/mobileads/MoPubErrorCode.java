// Stand-in for the MoPub SDK: nothing ever loads or is ready, and no callback fires.
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
