// Stand-in for the myTarget (VK Ads) SDK interstitial: no ad is served here, so load() reports
// onNoAd to the listener (on the main thread) and show() has nothing to show.
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.my.target.common.models.IAdLoadingError;

public final class InterstitialAd {

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(IAdLoadingError reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);

        void onFailedToShow(InterstitialAd ad);
    }

    private final int slotId;
    private InterstitialAdListener listener;

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public InterstitialAdListener getListener() {
        return listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialAdListener current = listener;
            if (current != null) {
                current.onNoAd(NoAdError.INSTANCE, this);
            }
        });
    }

    /** Nothing is ever loaded here, so the show fails at once. */
    public void show() {
        InterstitialAdListener current = listener;
        if (current != null) {
            current.onFailedToShow(this);
        }
    }

    public void destroy() {
        listener = null;
    }
}
