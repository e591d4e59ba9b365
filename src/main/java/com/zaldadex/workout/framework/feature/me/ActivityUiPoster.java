/*
 * Implements MessageCallback by sending each message to the activity's UI thread, so showMessage
 * can be called from any thread. The work is left to a ShowMessageRunnable built from the
 * activity, the text and the stored handler.
 */
package com.zaldadex.workout.framework.feature.me;

import app.debug.actions.DebugCallbackHandler;

import app.dispatch.ShowMessageRunnable;

import app.feedback.MessageCallback;

import android.app.Activity;

public final class ActivityUiPoster implements MessageCallback {
    public final Activity activity;
    public final DebugCallbackHandler callback;

    public ActivityUiPoster(Activity activity, DebugCallbackHandler callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void showMessage(String str) {
        DebugCallbackHandler callback = this.callback;
        Activity activity = this.activity;
        // runOnUiThread runs the runnable at once when already on the UI thread, and otherwise
        // posts it to the main thread's queue.
        activity.runOnUiThread(new ShowMessageRunnable(activity, str, callback, 1));
    }
}
