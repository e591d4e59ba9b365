package com.zaldadex.pedometer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import actions.PackageNames;
import app.steps.ReminderScheduler;

/**
 * Receives the step counter's alarms ({@link ReminderScheduler#createAlarmIntent}, sent by the
 * alarm or by its backup job {@link CheckJobService}). Type 10 is the day reset that
 * {@link ReminderScheduler#scheduleDayReset} sets for the start of the next day: it becomes the
 * ".ACTION_BROADCAST_DATE_CHANGED" broadcast that {@link CounterService} listens to (it then
 * starts the new day and schedules the next reset).
 */
public class AlarmJobReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getIntExtra("type", -1) != 10) {
            return;
        }
        Intent dateChanged = new Intent(PackageNames.withPackage(context, ".ACTION_BROADCAST_DATE_CHANGED"));
        dateChanged.setPackage(context.getPackageName());
        context.sendBroadcast(dateChanged);
    }
}
