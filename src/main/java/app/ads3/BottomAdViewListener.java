/*
 * Stores each loaded native ad view as the cache's pending view and pings its ReadyListener.
 * showNativeAd promotes that view only once more than 30 seconds have passed since lastLoadTime.
 * Null views, clicks and failures change nothing.
 */
package app.ads3;

import adcallback.AdInteractionCallback;

import android.content.Context;
import android.view.View;

public final class BottomAdViewListener implements AdInteractionCallback {
    public final NativeAdCache cache;

    public BottomAdViewListener(NativeAdCache c) {
        this.cache = c;
    }

    @Override
    public final void onAdClicked(Context context) {
    }

    @Override
    public final void onLoadFailed() {
    }

    @Override
    public final void onAdLoaded(View view) {
        if (view != null) {
            cache.pendingView = view;
            NativeAdCache.ReadyListener listener = cache.listener;
            if (listener != null) {
                listener.onReady();
            }
        }
    }
}
