// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): the outcome of loading an ad.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
