/*
 * Reacts to rewarded-ad events by updating the loader reached through host.loaderRef and by
 * logging each event through ActivityLogger. Each handler casts host.loaderRef to
 * ActivityLoaderRef and touches the AdLoader inside only when that loader still has an activity. A
 * loader whose activity is gone is left alone. Loading ends in onAdLoaded or onLoadFailed, which
 * clear host.isLoading. Closing or failing hands the activity to
 * DialogClickListener.getInstance().release, and a reward resumes the loader's video download.
 */
package app.ads3;

import adcallback.RewardedCallback;

import analytics.ActivityLogger;

import android.app.Activity;
import android.content.Context;

import events.DialogClickListener;

import app.ui.listeners.VideoBillingHandler;

import strings.StringDecoder;

/**
 * Ad callbacks that update the owning loader and log each event.
 */
public final class ActivityAdCallback implements RewardedCallback {
    public final DialogClickListener host;

    public ActivityAdCallback(DialogClickListener h) {
        this.host = h;
    }

    @Override
    public final void onAdLoaded(Context context) {
        // Cleared before the loader check, so the flag drops even when no loader is attached.
        host.isLoading = false;

        ActivityLoaderRef loaderRef = (ActivityLoaderRef) host.loaderRef;
        if (loaderRef != null) {
            AdLoader inner = loaderRef.loader;
            if (inner.activity != null) {
                ActivityLogger.log(
                        inner.activity,
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "")
                );
                // Drops every runnable and message still queued on the loader's handler before the
                // dialog goes, so nothing posted earlier runs after the ad arrives.
                inner.handler.removeCallbacksAndMessages(null);
                inner.dismissDialog();

                // The ad is shown only if the loader still wants it; a cancelled dialog has set
                // loading to false, so the ad stays loaded but unshown.
                if (inner.loading) {
                    DialogClickListener.getInstance().showAd(inner.activity);
                }
            }
        }

        ActivityLogger.log(context,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""));
    }

    @Override
    public final void onAdClosed(Context context) {
        DialogClickListener outer = host;

        // Closing dismisses the loader's dialog and releases its activity through the shared
        // instance; the release on host below runs only when the callback's context is itself an
        // Activity.
        ActivityLoaderRef loaderRef = (ActivityLoaderRef) outer.loaderRef;
        if (loaderRef != null) {
            AdLoader inner = loaderRef.loader;
            if (inner.activity != null) {
                inner.dismissDialog();
                DialogClickListener.getInstance().release(inner.activity);
            }
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            outer.release(activity);
        }
    }

    @Override
    public final void onAdClicked(Context context) {
        ActivityLogger.log(context,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""));
    }

    @Override
    public final void onLoadFailed() {
        ActivityLoaderRef loaderRef = (ActivityLoaderRef) host.loaderRef;
        if (loaderRef != null) {
            AdLoader inner = loaderRef.loader;
            if (inner.activity != null) {
                // Retries once: from a retryCount of 0, the first failure makes it 1 and calls
                // loadAd(false) again, while a second failure makes it 2 and stops.
                inner.retryCount++;
                ActivityLogger.log(
                        inner.activity,
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "")
                );
                DialogClickListener.getInstance().release(inner.activity);
                if (inner.retryCount <= 1) {
                    inner.loadAd(false);
                }
            }
        }

        // Runs last, whether or not a loader was attached.
        host.isLoading = false;
    }

    @Override
    public final void onRewarded(Context context) {
        ActivityLoaderRef loaderRef = (ActivityLoaderRef) host.loaderRef;
        if (loaderRef != null) {
            AdLoader inner = loaderRef.loader;
            if (inner.activity != null) {
                // The dialog goes before downloadVideos runs; with a null callback a reward only
                // closes the dialog and logs.
                inner.dismissDialog();
                VideoBillingHandler state = inner.callback;
                if (state != null) {
                    state.downloadVideos();
                }
            }
        }

        ActivityLogger.log(context,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""));
    }
}
