// Stand-in for the Moloco native ad of the unserved ad mediation adapter (com.google.ads.mediation.moloco).
// No ad is ever loaded here, so there is no native ad whose click could be reported.
package com.google.ads.mediation.moloco;

import android.view.View;

public class MolocoNativeAd {

    /** Reports a click on the ad's view; without a loaded ad nothing is reported. */
    public static void c(MolocoNativeAd ad, View view) {
    }

    /** Load callback of the adapter; no ad is ever loaded here, so there is nothing to hand on. */
    public static Object b(MolocoNativeAd ad, com.moloco.sdk.publisher.NativeAd nativeAd, com.moloco.sdk.publisher.MolocoAdError.AdCreateError error) {
        return kotlin.Unit.INSTANCE;
    }
}
