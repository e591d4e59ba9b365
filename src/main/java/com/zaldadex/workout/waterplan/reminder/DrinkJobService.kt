package com.zaldadex.workout.waterplan.reminder

import android.app.job.JobParameters
import android.app.job.JobService
import logging.Logger
import water.WaterTracker

/**
 * Backup of the drink alarm: ReminderManager.scheduleAlarm schedules job 1000 for the same trigger
 * time. The job checks the due slot and schedules the next alarm (which replaces this job).
 */
class DrinkJobService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        Logger.tag("DrinkJobService").log(3, "drink job at " + (params?.extras?.getLong("extra_trigger_time") ?: 0L))
        val reminder = WaterTracker.getInstance(this).scheduler()
        reminder.checkLostReminder()
        reminder.scheduleAlarm()
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean = false
}
