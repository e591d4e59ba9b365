/*
 * Holds one lazily created, shared full-screen ad for the download flow, along with the
 * FullscreenLoaderRef it serves, load and freshness timestamps and a showing flag. prepare starts
 * a load through AdLoaderList, and FullscreenAdCallback fills lastShownTime and reads owner.
 * isAdValid expires stale ads, and showAd presents the ad with a ForwardingAdListener around the
 * caller's DelayedDismissListener.
 */
package app.ads3;

import adapter.InterstitialAdapter;

import adconfig.ShowConfig;

import adcore.InterstitialAd;

import android.app.Activity;

import config.AdConfig;

public final class FullscreenAdManager {

    public InterstitialAd ad;

    public boolean isShowing;

    public long lastLoadTime = 0;
    public long lastShownTime = 0;

    /**
     * The loader waiting on this ad; FullscreenAdCallback reads it on every event, and getInstance
     * starts it as null.
     */
    public FullscreenLoaderRef owner;

    public static FullscreenAdManager instance;

    public static synchronized FullscreenAdManager getInstance() {
        if (instance == null) {
            instance = new FullscreenAdManager();
            instance.owner = null;
            instance.lastShownTime = 0;
            instance.lastLoadTime = 0;
            instance.isShowing = false;
        }
        return instance;
    }

    /**
     * Starts loading a full-screen ad unless one is held or ads are removed. No ad network is
     * linked into this build, so nothing arrives and ad stays null.
     */
    public final void prepare(Activity activity, Object listener) {
        if (activity == null || ad != null || !AdLoaderList.canLoadAds()) {
            return;
        }
        // Stamped before the load request, so lastLoadTime records when loading began.
        lastLoadTime = System.currentTimeMillis();
        AdLoaderList.prepare(activity, this);
    }

    public final void release(Activity activity) {
        if (ad != null) {
            ad.destroy(activity);
            ad = null;
        }
    }

    /**
     * True only when an ad exists, its adapter is non-null and reports loaded, and no more than
     * the expiry has passed since lastShownTime; an expired ad is destroyed on the way out.
     */
    public final Boolean isAdValid(Activity activity) {
        if (ad != null) {
            InterstitialAdapter adapter = ad.adapter;
            if (adapter != null ? adapter.isLoaded() : false) {
                long now = System.currentTimeMillis();
                if (now - lastShownTime > AdConfig.getAdExpiryMillis(activity)) {
                    release(activity);
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public final void showAd(Activity activity, DelayedDismissListener dismissListener) {
        if (activity == null) return;

        boolean adsRemoved = AdLoaderList.isAdsRemoved();

        if (!adsRemoved) return;

        // Only show ad if there is something to show
        if (ad != null) {
            // isShowing is set only after show returns. An exception from show is printed and
            // swallowed, which leaves isShowing unchanged and the listener unnotified. A null ad
            // also returns without any result.
            try {
                ad.show(activity, new ForwardingAdListener(dismissListener), ShowConfig.DEFAULT);
                isShowing = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
