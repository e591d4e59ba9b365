package com.zaldadex.pedometer.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.steps.ReminderScheduler;

/**
 * Backup of the step counter's alarms: {@link ReminderScheduler#scheduleAlarm} schedules job
 * 110 + type next to the alarm of that type; when the job runs it sends the same alarm broadcast.
 */
public class CheckJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        int type = params.getJobId() - 110;
        try {
            sendBroadcast(ReminderScheduler.createAlarmIntent(type, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
