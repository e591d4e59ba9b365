/*
 * Reacts to the screen turning off by launching ForegroundActivity in a new task, but only when
 * KeepState reports that the app is not already in the foreground.
 */
package com.github.lanvavia.foreground;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import lib.core.app.manager.keep.KeepState;
import logging.Logger;

public class ForegroundKeepReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && TextUtils.equals(intent.getAction(), "android.intent.action.SCREEN_OFF")) {
            // This logs on every screen-off broadcast, even when the foreground check below skips
            // the launch.
            Logger.tag("ForegroundReceiver").log("start foreground activity");
            if (!KeepState.appInForeground) {
                Intent activityIntent = new Intent(context, ForegroundActivity.class);
                // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NO_ANIMATION
                activityIntent.addFlags(872480768);
                // A failed start is caught and logged, so it does not propagate out of onReceive.
                try {
                    context.startActivity(activityIntent);
                } catch (Exception e) {
                    Logger.tag("ForegroundActivity").log("startForegroundActivity(), start ForegroundActivity, exception msg = " + e.getMessage());
                }
            }
        }
    }
}
