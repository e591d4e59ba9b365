package adcallback;

import android.content.Context;

/** Events of a full-screen ad. */
public interface InterstitialCallback {
    void onAdLoaded(Context context);

    void onAdClosed(Context context);

    void onAdClicked(Context context);

    void onLoadFailed();
}
