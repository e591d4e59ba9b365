// Stand-in for the interstitial ad interface of the unserved Moloco SDK; no ad is ever created here.
package com.moloco.sdk.publisher;

public interface InterstitialAd {
}
