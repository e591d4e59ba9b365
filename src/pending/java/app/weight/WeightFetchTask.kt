package app.weight

import analytics.ActivityLogger
import android.app.Activity
import android.util.Log
import app.fit.WeightReadFailureListener
import app.fit.WeightReadListener
import app.fit.WeightResult
import app.fit.WeightSyncer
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
 * Reads the latest weight from Google Fit and hands it to WeightSyncer, together with the newest
 * local sample from WeightHistory.
 */
class WeightFetchTask(private val activity: Activity) : Runnable {
    class WeightFetchCallback

    override fun run() {
        val weightSyncer = WeightSyncer(WeightHistory.getLatestWeightSample(), activity, WeightFetchCallback())
        getLastWeightFromGoogleFit(weightSyncer)
    }

    private fun getLastWeightFromGoogleFit(weightSyncer: WeightSyncer) {
        val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(activity)
        // With no signed-in account, no Fit request is made and the syncer gets an empty
        // WeightResult.
        if (lastSignedInAccount == null) {
            Log.e("GoogleFitDataManager", "当前未连接GoogleFit")
            weightSyncer.syncWeight(WeightResult())
            return
        }

        val endTime = Calendar.getInstance()
        endTime.time = Date()
        val endTimeInMillis = endTime.getTimeInMillis()

        ActivityLogger.logEvent(activity, "Get weight from fit", "start")
        // With MILLISECONDS, toMillis returns its argument unchanged: 1 stays 1 and the current
        // time stays the current time in milliseconds.
        val value = TimeUnit.MILLISECONDS

        val builder = DataReadRequest.Builder()
        builder.b(DataType.z)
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
        // that is given weightSyncer.
        val taskCompletionSource = TaskCompletionSource<DataReadResponse>()
        pendingResult.addStatusListener(
            e_2(
                pendingResult,
                taskCompletionSource,
                dataReadResulttoResponse
            )
        )
        taskCompletionSource.getTask().addOnSuccessListener(WeightReadListener(activity, weightSyncer)).addOnFailureListener(WeightReadFailureListener(activity, weightSyncer))
    }
}
