package health

import app.weight.WeightHistory

/**
 * The range of the recorded weights for the weight screen's indicator: the highest and lowest
 * weight of the history, in the unit the weights are stored in (0 without records).
 */
class DailyHealthHolder private constructor() {

    val maxWeightKg: Double
        get() = WeightHistory.loadWeights().maxOfOrNull { it.weight } ?: 0.0

    val minWeightKg: Double
        get() = WeightHistory.loadWeights().minOfOrNull { it.weight } ?: 0.0

    companion object {
        private val instance = DailyHealthHolder()

        @JvmStatic
        fun getInstance(): DailyHealthHolder = instance
    }
}
