package prefs

import appcontext.AppContextHolder
import android.content.Context

/** Whether the user went through the first-run guide; kept in shared preferences. */
object GuidePrefs {
    private const val PREFS = "guide_prefs"
    private const val KEY_COMPLETED = "guide_completed"

    private fun prefs() = AppContextHolder.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun isCompleted(): Boolean = prefs().getBoolean(KEY_COMPLETED, false)

    @JvmStatic
    fun setCompleted(completed: Boolean) {
        prefs().edit().putBoolean(KEY_COMPLETED, completed).apply()
    }
}
