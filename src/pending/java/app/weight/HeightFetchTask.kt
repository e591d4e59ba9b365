package app.weight

import analytics.ActivityLogger
import android.app.dly.detail.weight.WeightRecordActivity
import android.util.Log
import app.fit.HeightReadFailureListener
import app.fit.HeightReadListener
import app.fit.HeightResult
import app.fit.HeightSyncer
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.internal.e_2
import com.google.android.gms.common.internal.f_2
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.HistoryClient
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Reads the latest height from Google Fit and hands it to HeightSyncer, together with the locally
 * stored height sample.
 */
class HeightFetchTask(private val activity: WeightRecordActivity) : Runnable {

    class HeightFetchCallback

    override fun run() {
        val cachedHeight = WeightHistory.getLastHeightSample()
        val heightSyncer = HeightSyncer(cachedHeight, activity, HeightFetchCallback())
        getLastHeightByGoogleFit(heightSyncer)
    }

    private fun getLastHeightByGoogleFit(heightSyncer: HeightSyncer) {
        val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(activity)
        // With no signed-in account, no Fit request is made and the syncer gets an empty
        // HeightResult.
        if (lastSignedInAccount == null) {
            Log.e("GoogleFitDataManager", "当前未连接GoogleFit")
            heightSyncer.syncHeight(HeightResult())
            return
        }

        val endTime = Calendar.getInstance()
        endTime.time = Date()
        val endTimeInMillis = endTime.getTimeInMillis()

        ActivityLogger.logEvent(activity, "Get height from fit", "start")
        // With MILLISECONDS, toMillis returns its argument unchanged: 1 stays 1 and the current
        // time stays the current time in milliseconds.
        val value = TimeUnit.MILLISECONDS

        val builder = DataReadRequest.Builder()
        builder.b(DataType.y)
        builder.e = value.toMillis(1L)
        builder.f = value.toMillis(endTimeInMillis)
        builder.i = 1
        val build = builder.build()

        val googleApi = Fitness.a(activity, lastSignedInAccount)
        val pendingResult = HistoryClient.a.readData(googleApi.asGoogleApiClient(), build)

        val unit2 = DataReadResponse()
        // The empty DataReadResponse is passed to f_2, and the result of that goes to the status
        // listener below.
        val dataReadResulttoResponse = f_2(unit2)

        // The read result arrives through this task. Success and failure each end at a listener
        // that is given heightSyncer.
        val taskCompletionSource = TaskCompletionSource<DataReadResponse>()
        pendingResult.addStatusListener(
            e_2(
                pendingResult,
                taskCompletionSource,
                dataReadResulttoResponse
            )
        )
        taskCompletionSource.getTask().addOnSuccessListener(HeightReadListener(activity, heightSyncer)).addOnFailureListener(HeightReadFailureListener(activity, heightSyncer))
    }
}
