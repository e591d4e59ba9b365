/*
 * Keeps one shared interstitial with its VolumeManager, timestamps and a ListenerAdapter whose
 * target WorkoutAdCallback resumes after the ad closes. isAdValid treats the ad as fresh only
 * while the time since lastShownTime stays within AdConfig's expiry, and releases it otherwise.
 * showAd routes the show result through a QuietHoursVolumeCallback built from adHelper, the
 * caller's listener and the activity.
 */
package app.ads3;

import adapter.InterstitialAdapter;

import adconfig.ShowConfig;

import adcore.InterstitialAd;

import android.app.Activity;

import app.callbacks.ListenerAdapter;

import config.AdConfig;

import app.util2.QuietHoursVolumeCallback;
import app.util2.VolumeManager;

public final class InterstitialAdManager {

    public InterstitialAd ad;

    public boolean isLoading;

    public VolumeManager adHelper;

    public long lastLoadTime = 0;
    public long lastShownTime = 0;

    /**
     * Null from getInstance until set by other code; when set, its p field must be a
     * MyWorkoutInstructionActivity, or WorkoutAdCallback's cast fails.
     */
    public ListenerAdapter callbackHolder;

    public static InterstitialAdManager instance;

    /**
     * Synchronized lazy creation; the explicit resets run only once.
     */
    public static synchronized InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
            instance.adHelper = new VolumeManager();
            instance.callbackHolder = null;
            instance.lastShownTime = 0;
            instance.lastLoadTime = 0;
            instance.isLoading = false;
        }
        return instance;
    }

    public final void release(Activity activity) {
        if (ad != null) {
            ad.destroy(activity);
            ad = null;
        }
    }

    /**
     * Example: with lastShownTime at 50,000 and an expiry of 60,000 ms, a check at 100,000 sees a
     * gap of 50,000 and returns true. One at 120,000 sees 70,000, destroys the ad and returns
     * false.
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

    /**
     * Each path that does not show an ad reports false to a non-null listener.
     */
    public final void showAd(Activity activity, InterstitialAdapter.ShowListener listener) {
        boolean adsRemoved = AdLoaderList.isAdsRemoved();
        if (!adsRemoved) {
            if (listener != null) {
                listener.onResult(false);
            }
            return;
        }

        // Only show ad if there is something to show
        if (ad != null) {
            // isLoading marks that a show began; nothing here clears it.
            isLoading = true;
            ad.show(
                    activity,
                    new QuietHoursVolumeCallback(
                            adHelper,
                            listener,
                            activity
                    ),
                    ShowConfig.DEFAULT);
        } else {
            // Handle unable to show ad.
            if (listener != null) {
                listener.onResult(false);
            }
        }
    }
}
