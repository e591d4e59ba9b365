// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), not served by Maven Central:
// there is no ad SDK here, so the ad inspector never opens and reports an error to its listener.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {
    }

    /** Reports at once that the inspector is not available (error code 0, internal error). */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        if (listener != null) {
            listener.onAdInspectorClosed(new AdInspectorError(0, "Ad inspector had an internal error.", ERROR_DOMAIN, null));
        }
    }
}
