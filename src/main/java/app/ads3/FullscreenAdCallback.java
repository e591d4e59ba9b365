/*
 * Drives the loader attached to FullscreenAdManager.owner through full-screen ad events. When the
 * ad loads, the loader's dialog and queued handler work are cleared. If the loader is still
 * waiting, the shared manager then shows the ad with a DelayedDismissListener that resumes the
 * download afterwards. Closing or failing releases the ad on the shared instance for the loader's
 * activity, then on manager for this callback's activity. A failure also tells the loader's
 * VideoBillingHandler that the download failed.
 */
package app.ads3;

import adcallback.InterstitialCallback;

import analytics.ActivityLogger;

import android.app.Activity;
import android.content.Context;

import app.ui.listeners.VideoBillingHandler;

import strings.StringDecoder;

public final class FullscreenAdCallback implements InterstitialCallback {
    public final FullscreenAdManager manager;
    public final Activity activity;

    public FullscreenAdCallback(FullscreenAdManager mgr, Activity act) {
        this.manager = mgr;
        this.activity = act;
    }

    @Override
    public final void onAdLoaded(Context context) {
        // Stamps the load time into lastShownTime, the value isAdValid compares against the
        // expiry.
        manager.lastShownTime = System.currentTimeMillis();

        FullscreenLoaderRef loaderRef = manager.owner;
        if (loaderRef != null) {
            AdLoader loaderInstance = loaderRef.loader;
            if (loaderInstance.activity != null) {
                ActivityLogger.log(
                        loaderInstance.activity,
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "")
                );

                loaderInstance.dismissDialog();
                // Clearing the handler queue after dismissal drops anything already posted; the
                // DelayedDismissListener post comes after this, so this clearing leaves it in
                // place.
                loaderInstance.handler.removeCallbacksAndMessages(null);

                // loading is false once the dialog was cancelled, so the loaded ad is kept without
                // being shown.
                if (loaderInstance.loading) {
                    FullscreenAdManager
                            .getInstance()
                            .showAd(
                                    loaderInstance.activity,
                                    new DelayedDismissListener(loaderRef)
                            );
                }
            }
        }
    }

    @Override
    public final void onAdClosed(Context context) {
        FullscreenLoaderRef loaderRef = manager.owner;
        if (loaderRef != null && loaderRef.loader.activity != null) {
            FullscreenAdManager.getInstance().release(
                    loaderRef.loader.activity
            );
        }

        // Runs whether or not an owner exists; after the first release a further one does nothing,
        // because ad is already null.
        manager.release(activity);
    }

    @Override
    public final void onAdClicked(Context context) {
    }

    @Override
    public final void onLoadFailed() {
        FullscreenLoaderRef loaderRef = manager.owner;
        if (loaderRef != null) {
            AdLoader loaderInstance = loaderRef.loader;
            if (loaderInstance.activity != null) {
                ActivityLogger.log(
                        loaderInstance.activity,
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "")
                );
                loaderInstance.dismissDialog();
                loaderInstance.handler.removeCallbacksAndMessages(null);

                // A null callback skips the failure notice, but the ad is still released.
                VideoBillingHandler state = loaderInstance.callback;
                if (state != null) {
                    state.handleDownloadFailure();
                }

                FullscreenAdManager.getInstance()
                        .release(loaderInstance.activity);
            }
        }

        manager.release(activity);
    }
}
