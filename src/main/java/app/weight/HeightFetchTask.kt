/*
 * Looks up the user's height in Google Fit and passes the outcome to a HeightSyncer. run builds
 * the syncer around the height stored in prefs. getLastHeightByGoogleFit then reports an empty
 * HeightResult at once if no Google account is signed in. Otherwise it starts an asynchronous read
 * whose listeners receive the same syncer.
 */
package app.weight

import analytics.ActivityLogger
import android.app.dly.detail.weight.WeightRecordActivity
import android.util.Log
import app.fit.HeightReadFailureListener
import app.fit.HeightReadListener
import app.fit.HeightResult
import app.fit.HeightSyncer
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class HeightFetchTask(private val activity: WeightRecordActivity) : Runnable {

    class HeightFetchCallback

    override fun run() {
        val cachedHeight = WeightHistory.getLastHeightSample()
        // The syncer gets the locally stored height sample before any read, so every later path
        // reports to a syncer that already holds it.
        val heightSyncer = HeightSyncer(cachedHeight, activity, HeightFetchCallback())
        getLastHeightByGoogleFit(heightSyncer)
    }

    private fun getLastHeightByGoogleFit(heightSyncer: HeightSyncer) {
        val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(activity)
        if (lastSignedInAccount == null) {
            Log.e("GoogleFitDataManager", "当前未连接GoogleFit")
            heightSyncer.syncHeight(HeightResult())
            return
        }

        val endTime = Calendar.getInstance()
        endTime.time = Date()
        val endTimeInMillis = endTime.getTimeInMillis()

        ActivityLogger.logEvent(activity, "Get height from fit", "start")
        val value = TimeUnit.MILLISECONDS

        val builder = DataReadRequest.Builder()
        builder.read(DataType.TYPE_HEIGHT)
        // Converting MILLISECONDS to millis leaves each value unchanged, so the range runs from 1
        // ms after the epoch to now; setLimit(1) caps the read at one data point.
        builder.setTimeRange(value.toMillis(1L), value.toMillis(endTimeInMillis), value)
        builder.setLimit(1)
        val build = builder.build()

        // The read result arrives through this task. Success and failure each end at a listener
        // that is given the syncer.
        val readTask = Fitness.getHistoryClient(activity, lastSignedInAccount).readData(build)
        readTask.addOnSuccessListener(HeightReadListener(activity, heightSyncer)).addOnFailureListener(HeightReadFailureListener(activity, heightSyncer))
    }
}
