package app.water

import android.content.Context
import water.WaterTracker

/** The water plan as the drink widgets read it: the daily target number of cups ([Plan.paddedTarget]). */
class WaterConfig private constructor(context: Context) {

    val plan: Plan = Plan(context)

    class Plan(private val context: Context) {
        /** The daily target (cups) of the drink reminder, at least 1 so that shares of it can be taken. */
        fun paddedTarget(): Int = maxOf(1, WaterTracker.getInstance(context).settings.target)
    }

    companion object {
        @Volatile
        private var instance: WaterConfig? = null

        @JvmStatic
        fun getInstance(context: Context): WaterConfig =
            instance ?: synchronized(this) {
                instance ?: WaterConfig(context.applicationContext ?: context).also { instance = it }
            }
    }
}
