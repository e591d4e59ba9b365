/*
 * Handles interstitial events for InterstitialAdManager. Loading stamps lastShownTime for the
 * expiry check. Closing restores the volume, hands control back to the waiting workout screen and
 * releases the ad. A failure releases the ad only when an activity is present.
 */
package app.ads3;

import adcallback.InterstitialCallback;

import android.app.Activity;
import android.content.Context;

import app.callbacks.ListenerAdapter;

import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakUtils;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;

import app.util2.VolumeManager;

public final class WorkoutAdCallback implements InterstitialCallback {
    public final InterstitialAdManager manager;
    public final Activity activity;

    public WorkoutAdCallback(InterstitialAdManager mgr, Activity act) {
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

        // When a holder is set, its p must be a MyWorkoutInstructionActivity or the cast throws
        // ClassCastException; hasShownRating is cleared before DayStreakUtils.maybeShowStreak runs
        // for that screen.
        ListenerAdapter listener = manager.callbackHolder;
        if (listener != null) {
            MyWorkoutInstructionActivity attached = (MyWorkoutInstructionActivity) listener.p;
            attached.hasShownRating = false;
            DayStreakUtils.maybeShowStreak(attached);
        }

        manager.release(activity);
    }

    @Override
    public final void onAdClicked(Context context) {
    }

    @Override
    public final void onLoadFailed() {
        if (activity != null) {
            manager.release(activity);
        }
    }
}
