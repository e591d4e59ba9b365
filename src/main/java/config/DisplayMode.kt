package config

import android.content.Context
import appcontext.AppContextHolder

/**
 * The display mode of the workout screens that the workout settings switch: 1 (the switch on) or
 * 2 (off). Kept in the "workout_display" preferences.
 */
object DisplayMode {
    const val MODE_ON = 1
    const val MODE_OFF = 2

    private const val PREFS = "workout_display"
    private const val KEY_MODE = "display_mode"

    private fun prefs() = AppContextHolder.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The stored mode; [MODE_ON] until changed. */
    @JvmStatic
    val mode: Int
        get() = prefs().getInt(KEY_MODE, MODE_ON)

    @JvmStatic
    fun setMode(mode: Int) {
        prefs().edit().putInt(KEY_MODE, mode).apply()
    }

    /** The mode as logged: "on" or "off". */
    @JvmStatic
    fun modeName(): String = if (mode == MODE_ON) "on" else "off"
}
