package app.fit

import android.app.dly.detail.weight.WeightRecordActivity
import android.util.Log
import app.weight.HealthPrefs
import app.weight.HeightFetchTask

/**
 * Compares the local height sample with the one read from Google Fit. A Fit reading that is newer
 * than the local one becomes the last input height (centimetres), and the BMI view is refreshed.
 */
class HeightSyncer(
    private val localSample: HeightResult,
    private val activity: WeightRecordActivity,
    private val callback: HeightFetchTask.HeightFetchCallback
) {
    fun syncHeight(fitResult: HeightResult) {
        Log.d("GoogleFitDataManager", "sync height: local=$localSample, fit=$fitResult")
        if (fitResult.height <= 0 || fitResult.time <= localSample.time) {
            return
        }
        HealthPrefs.setLastInputHeight(fitResult.height.toFloat())
        if (!activity.isFinishing) {
            activity.runOnUiThread { activity.updateBmiView() }
        }
    }
}
