package app.record

import app.weight.HealthPrefs
import daily.home.DailyHomeFragment

/**
 * Told by the weight picker sheet when the user confirms a weight (in kg): the weight is stored
 * with the current time, and a daily page that opened the sheet redraws its weight card.
 */
class WeightChangeListener(private val host: Any) {

    fun onWeightChanged(weightKg: Double) {
        HealthPrefs.saveWeight(weightKg, System.currentTimeMillis())
        (host as? DailyHomeFragment)?.updateWeightCard()
    }
}
