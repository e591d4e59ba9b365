package app.config

import android.content.Context

/**
 * Stand-in for the app's remote experiment values (served by remote config, which this build does
 * not have): every value is the default the caller passes, 0 when it passes none.
 */
object ExperimentConfig {

    /** The value of experiment [key]; here always [defaultValue] (0 when null). */
    @JvmStatic
    fun getIntValue(context: Context, key: Int, defaultValue: Int?): Int = defaultValue ?: 0
}
