package app.fit

import android.app.Activity
import android.app.dly.detail.weight.WeightRecordActivity
import android.util.Log
import app.weight.HealthPrefs
import app.weight.WeightFetchTask

/**
 * Compares the newest local weight sample with the one read from Google Fit. A Fit reading that
 * is newer than the local one is saved locally (the app stores pounds), and an open weight screen
 * is refreshed.
 */
class WeightSyncer(
    private val localSample: WeightResult,
    private val activity: Activity,
    private val callback: WeightFetchTask.WeightFetchCallback
) {
    fun syncWeight(fitResult: WeightResult) {
        Log.d("GoogleFitDataManager", "sync weight: local=$localSample, fit=$fitResult")
        if (fitResult.weight <= 0f || fitResult.time <= localSample.time) {
            return
        }
        HealthPrefs.saveWeight(fitResult.weight / 0.45359237, fitResult.time)
        if (activity is WeightRecordActivity && !activity.isFinishing) {
            activity.runOnUiThread {
                activity.updateBmiView()
                activity.updateIndicators()
            }
        }
    }
}
