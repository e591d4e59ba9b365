package app.util2

import android.content.SharedPreferences
import appcontext.AppContextHolder

/** What the rate-the-app prompt has stored: how often each prompt point was reached, and whether it is off for good. */
object RatePrefs {
    private const val NAME = "rate_app_prefs"
    private const val KEY_DISABLED = "prompt_disabled"

    private val prefs: SharedPreferences
        get() = AppContextHolder.get().getSharedPreferences(NAME, 0)

    /** True once the user rated the app or turned the prompt off; no prompt is shown then. */
    var promptDisabled: Boolean
        get() = prefs.getBoolean(KEY_DISABLED, false)
        set(value) {
            prefs.edit().putBoolean(KEY_DISABLED, value).apply()
        }

    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    /** Stores [value] under [key], at once when [commit], else in the background. */
    fun putInt(value: Int, key: String, commit: Boolean) {
        val editor = prefs.edit().putInt(key, value)
        if (commit) editor.commit() else editor.apply()
    }
}
