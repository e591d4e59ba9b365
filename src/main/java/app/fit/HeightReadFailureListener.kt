/*
 * Handles a failed height read by logging the error and reporting a zero height to the syncer.
 */
package app.fit

import android.app.dly.detail.weight.WeightRecordActivity
import android.util.Log
import analytics.ActivityLogger
import com.google.android.gms.tasks.OnFailureListener
import org.jetbrains.annotations.NotNull

/**
 * 获取身高失败监听
 */
class HeightReadFailureListener(private val activity: WeightRecordActivity, private val callback: HeightSyncer): OnFailureListener {
    override fun onFailure(@NotNull e: Exception) {
        Log.e("GoogleFitDataManager", "error", e)
        ActivityLogger.log(activity, "Get height from fit", "error, " + e.message)
        // Height 0 is the same result the success listener sends when parsing fails.
        callback.syncHeight(HeightResult(0))
    }
}
