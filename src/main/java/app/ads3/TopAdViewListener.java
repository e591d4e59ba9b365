/*
 * Puts each non-null loaded native ad view straight into the cache's current slot, bypassing the
 * 30-second pending swap, so the next showNativeAd shows it at once. It then pings the
 * ReadyListener. Clicks and failures are ignored.
 */
package app.ads3;

import adcallback.AdInteractionCallback;

import android.content.Context;
import android.view.View;

public final class TopAdViewListener implements AdInteractionCallback {

    public final NativeAdCache cache;

    public TopAdViewListener(NativeAdCache c) {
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
            cache.currentView = view;
            NativeAdCache.ReadyListener listener = cache.listener;
            if (listener != null) {
                listener.onReady();
            }
        }
    }
}
