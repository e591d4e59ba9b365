package com.zaldadex.workout.waterplan.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.Logger
import water.WaterTracker

/**
 * Receives the drink alarm that ReminderManager.scheduleAlarm sets (action "<package>.alarm_drink"):
 * checks the slot that is due (alert, notification or nothing) and schedules the next alarm.
 */
object DrinkReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        if (intent.action != context.packageName + ".alarm_drink") return
        Logger.tag("DrinkReceiver").log(3, "drink alarm at " + intent.getLongExtra("extra_trigger_time", 0L))
        val reminder = WaterTracker.getInstance(context).scheduler()
        reminder.checkLostReminder()
        reminder.scheduleAlarm()
    }
}
