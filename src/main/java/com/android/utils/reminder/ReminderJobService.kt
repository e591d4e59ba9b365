package com.android.utils.reminder

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.text.TextUtils
import android.util.Log

/**
 * Fallback of a reminder alarm (scheduled beside it by ReminderUtils.scheduleAlarmAndJob with the
 * same id): when the job runs it sends the reminder broadcast that the alarm would have sent, with
 * type "Job", to this app's receiver of the action.
 */
class ReminderJobService : JobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        try {
            val extras = params.extras
            val action = extras.getString("action")
            if (!TextUtils.isEmpty(action)) {
                Log.i("Reminder", "job fired, id=" + params.jobId)
                val intent = Intent(action)
                intent.putExtra("id", params.jobId)
                intent.putExtra("setTime", extras.getLong("setTime"))
                intent.putExtra("type", "Job")
                intent.setPackage(packageName)
                sendBroadcast(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The work is done here; nothing keeps running.
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean = false
}
