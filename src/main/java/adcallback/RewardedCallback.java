package adcallback;

import android.content.Context;

/** Events of a rewarded ad: those of a full-screen ad, and the reward. */
public interface RewardedCallback extends InterstitialCallback {
    void onRewarded(Context context);
}
