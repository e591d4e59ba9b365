// Stand-in for the myTarget (VK Ads) SDK rewarded ad: no ad is served here, so load() reports
// onNoAd to the listener (on the main thread) and show() has nothing to show.
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.my.target.common.models.IAdLoadingError;

public final class RewardedAd {

    public interface RewardedAdListener {
        void onLoad(RewardedAd ad);

        void onNoAd(IAdLoadingError reason, RewardedAd ad);

        void onClick(RewardedAd ad);

        void onDisplay(RewardedAd ad);

        void onDismiss(RewardedAd ad);

        void onReward(Reward reward, RewardedAd ad);

        void onFailedToShow(RewardedAd ad);
    }

    private final int slotId;
    private RewardedAdListener listener;

    public RewardedAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    public RewardedAdListener getListener() {
        return listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardedAdListener current = listener;
            if (current != null) {
                current.onNoAd(NoAdError.INSTANCE, this);
            }
        });
    }

    /** Nothing is ever loaded here, so the show fails at once. */
    public void show() {
        RewardedAdListener current = listener;
        if (current != null) {
            current.onFailedToShow(this);
        }
    }

    public void destroy() {
        listener = null;
    }
}
