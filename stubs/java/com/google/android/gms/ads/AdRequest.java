// Stand-in for Google Mobile Ads' AdRequest (the SDK is not served here).
package com.google.android.gms.ads;

public class AdRequest {
    /** The code every load answers with: there is no ad service here. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
