package listeners

import androidx.appcompat.ui.base.event.EventManager
import app.dialog.DateChangeListener
import app.weight.HealthPrefs

/**
 * Told by the profile picker sheet of the daily page what the user confirmed: the weight unit is
 * kept, the weight (kg) is recorded on the picked date, and the daily page is told to refresh.
 */
class DailyCheckInfoDialog(private val host: Any) : DateChangeListener {
    override fun onProfileSelected(unit: Int, dateMillis: Long, weight: Double) {
        HealthPrefs.setWeightUnitAndSync(unit)
        HealthPrefs.saveWeight(weight, dateMillis)
        EventManager.getInstance().notify("daily_home_refresh")
    }
}
