/*
 * Cancels the drink reminder job with id 1000 through the system JobScheduler; a null context does
 * nothing.
 */
package reminder

import android.annotation.TargetApi
import android.app.job.JobScheduler
import android.content.Context
import android.util.Log

object DrinkJobCanceller {
    @TargetApi(21)
    @JvmStatic
    fun cancelJob(context: Context?) {
        if (context != null) {
            (context.getSystemService("jobscheduler") as JobScheduler).cancel(1000)
            Log.d("Jobs", "Cancel job:1000")
        }
    }
}
