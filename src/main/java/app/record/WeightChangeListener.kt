package app.record

import android.app.dly.data.DailySp
import android.app.dly.detail.weight.WeightRecordActivity
import androidx.appcompat.ui.base.event.EventManager
import app.weight.HealthPrefs
import kotlinx.android.synthetic.main.activity_weightrecord_layout.weight_chart

/**
 * Told by the weight picker sheet when the user confirms a weight (in kg): the weight is stored
 * in lbs, as HealthPrefs keeps weights, with the current time and the daily page is told to
 * refresh (its "daily_home_refresh" event redraws the weight card and the charts). The host is the
 * page or activity that opened the sheet; the weight record screen redraws its own views and
 * starts its sync task.
 */
class WeightChangeListener(private val host: Any) {

    fun onWeightChanged(weightKg: Double) {
        HealthPrefs.saveWeight(weightKg / 0.45359237, System.currentTimeMillis())
        // a weight was entered: the daily weight card leaves its unlock prompt (as ContextMenuClickListener does)
        DailySp.hasRecordedWeight = true
        EventManager.getInstance().notify("daily_home_refresh")
        if (host is WeightRecordActivity) {
            host.updateIndicators()
            host.updateBmiView()
            host.weight_chart.setChartData(0L)
            // as the height sheet of the screen ends with startHeightFetchTask (WeightRecordActivity.showHeightPicker)
            host.startSyncTask()
        }
    }
}
