package healthdata

import app.weight.HealthPrefs

/**
 * The health values the daily cards show, read from the app's health preferences: the weight
 * unit, the last entered weight and the start and goal weights of the weight plan.
 */
open class DailyHealthDataAdapter {

    open fun getLastInputWeight(): Float = HealthPrefs.getLastInputWeight()

    open fun getWeightUnit(): Int = HealthPrefs.getWeightUnit()

    open fun getGoalWeight(): Float = HealthPrefs.weightGoal

    open fun getStartWeight(): Float = HealthPrefs.weightStart

    companion object {
        /** The adapter in use; the app may install its own. */
        @JvmStatic
        var dailyHealthDataAdapter: DailyHealthDataAdapter = DailyHealthDataAdapter()
    }
}
