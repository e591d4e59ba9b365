package app.record

import androidx.appcompat.ui.base.event.EventManager
import app.weight.HealthPrefs

/**
 * Told by the weight picker sheet when the user confirms a weight (in kg): the weight is stored
 * with the current time and the daily page is told to refresh (its "daily_home_refresh" event
 * redraws the weight card and the charts). The host is the page or activity that opened the sheet.
 */
class WeightChangeListener(private val host: Any) {

    fun onWeightChanged(weightKg: Double) {
        HealthPrefs.saveWeight(weightKg, System.currentTimeMillis())
        EventManager.getInstance().notify("daily_home_refresh")
    }
}
