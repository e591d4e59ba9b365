package com.zaldadex.pedometer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.steps.StepUtils;

/**
 * Takes the step status that {@link CounterService} hands over through
 * {@code StepUtils.startNotificationService} and makes it the app's current count of today
 * ({@link StepUtils#steps}, {@link StepUtils#calories}, read by the step pages and the step
 * database for today), then stops.
 */
public class NotificationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("bundle_key_steps")) {
            StepUtils.steps = intent.getIntExtra("bundle_key_steps", StepUtils.steps);
            StepUtils.calories = intent.getDoubleExtra("bundle_key_calorie", StepUtils.calories);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
