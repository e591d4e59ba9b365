/*
 * On a USER_PRESENT broadcast, calls checkLostReminder on the WaterTracker scheduler, gated on
 * newer Android versions by the tracker's keeper setting.
 */
package com.zaldadex.workout.waterplan.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import logging.Logger;
import water.WaterTracker;

public final class LockScreenReceiver extends BroadcastReceiver {

    /**
     * A single shared receiver object, so code that registers and unregisters it refers to the
     * same instance.
     */
    public static final LockScreenReceiver INSTANCE = new LockScreenReceiver();

    public static final LockScreenReceiver nullInstance = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!(context == null || intent == null)) {
            boolean shouldCheck = true;
            // On API 24 and higher the check also needs the keeper setting to be enabled, while
            // below that the setting is never consulted. The setting is read for every broadcast,
            // before the action is compared.
            if (Build.VERSION.SDK_INT >= 24) {
                if (!WaterTracker.Companion.getInstance(context).getSettings().getKeeperEnabled()) {
                    shouldCheck = false;
                }
            }
            if (shouldCheck && "android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                Logger.tag("LockScreenReceiver").log(3, null, "useer present, check reminder");
                WaterTracker.Companion.getInstance(context).scheduler().checkLostReminder();
            }
        }
    }
}
