/*
 * Handles a failed weight read by logging the error and reporting a zero weight to the syncer.
 */
package app.fit

import android.app.Activity
import android.util.Log
import analytics.ActivityLogger
import com.google.android.gms.tasks.OnFailureListener
import org.jetbrains.annotations.NotNull

/**
 * 获取体重失败监听
 */
class WeightReadFailureListener(private val activity: Activity, private val callback: WeightSyncer): OnFailureListener {
    override fun onFailure(@NotNull e: Exception) {
        Log.e("GoogleFitDataManager", "error", e)
        ActivityLogger.log(activity, "Get weight from fit", "error, " + e.message)
        // Weight 0 is the same result the success listener sends when parsing fails.
        callback.syncWeight(WeightResult(0))
    }
}
