/*
 * Feeds full-screen ad events back to an AppOpenAdManager. A load stamps lastShownTime, which
 * isAdValid later measures expiry from. A close restores the volume before releasing the ad, and a
 * load failure releases it directly. Clicks are ignored.
 */
package app.ads3;

import adcallback.InterstitialCallback;

import android.app.Activity;
import android.content.Context;

import app.util2.VolumeManager;

public final class AppOpenCallback implements InterstitialCallback {
    public final AppOpenAdManager manager;
    public final Activity activity;

    public AppOpenCallback(AppOpenAdManager mgr, Activity act) {
        manager = mgr;
        activity = act;
    }

    @Override
    public final void onAdLoaded(Context context) {
        manager.lastShownTime = System.currentTimeMillis();
    }

    @Override
    public final void onAdClosed(Context context) {
        VolumeManager.restoreVolume(context);
        manager.release(activity);
    }

    @Override
    public final void onAdClicked(Context context) {
    }

    @Override
    public final void onLoadFailed() {
        manager.release(activity);
    }
}
