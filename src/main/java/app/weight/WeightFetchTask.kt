/*
 * Looks up the user's weight in Google Fit and passes the outcome to a WeightSyncer, in the same
 * way as the height task. The syncer starts with the local weight sample. If no Google account is
 * signed in, an empty WeightResult is reported. Otherwise a one-point weight read over all past
 * time is sent, and its listeners receive the syncer.
 */
package app.weight

import analytics.ActivityLogger
import android.app.Activity
import android.util.Log
import app.fit.WeightReadFailureListener
import app.fit.WeightReadListener
import app.fit.WeightResult
import app.fit.WeightSyncer
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class WeightFetchTask(private val activity: Activity) : Runnable {
    class WeightFetchCallback

    override fun run() {
        // The local sample is a history entry's weight multiplied by 0.45359237, with that entry's
        // modify time; with an empty history the WeightResult keeps its defaults.
        val weightSyncer = WeightSyncer(WeightHistory.getLatestWeightSample(), activity, WeightFetchCallback())
        getLastWeightFromGoogleFit(weightSyncer)
    }

    private fun getLastWeightFromGoogleFit(weightSyncer: WeightSyncer) {
        val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(activity)
        if (lastSignedInAccount == null) {
            Log.e("GoogleFitDataManager", "当前未连接GoogleFit")
            weightSyncer.syncWeight(WeightResult())
            return
        }

        val endTime = Calendar.getInstance()
        endTime.time = Date()
        val endTimeInMillis = endTime.getTimeInMillis()

        ActivityLogger.logEvent(activity, "Get weight from fit", "start")
        val value = TimeUnit.MILLISECONDS

        val builder = DataReadRequest.Builder()
        builder.read(DataType.TYPE_WEIGHT)
        // As with height, the unit conversion changes nothing: the range is 1 ms after the epoch
        // to the current time.
        builder.setTimeRange(value.toMillis(1L), value.toMillis(endTimeInMillis), value)
        builder.setLimit(1)
        val build = builder.build()

        // The read result arrives through this task. Success and failure each end at a listener
        // that is given the syncer.
        val readTask = Fitness.getHistoryClient(activity, lastSignedInAccount).readData(build)
        readTask.addOnSuccessListener(WeightReadListener(activity, weightSyncer)).addOnFailureListener(WeightReadFailureListener(activity, weightSyncer))
    }
}
