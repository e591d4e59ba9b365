/*
 * Gives access to the private tts_sp preferences. Several getters return the same file, and each
 * put helper writes one key, doing nothing when prefs is null. Strings and booleans are written
 * with commit, which blocks until saved. Floats use apply, which saves in the background.
 */
package app.tts2

import android.content.Context
import android.content.SharedPreferences

object TtsPreferences {
    /** The same as [getPrefs]. */
    fun prefs(): SharedPreferences? = getPrefs()

    @Synchronized
    /** The same as [getPrefs] (the name the older exercise page uses). */
    fun getPreferences(): SharedPreferences? = getPrefs()

    fun getPrefs(): SharedPreferences? {
        return AppContext.context.getSharedPreferences("tts_sp", Context.MODE_PRIVATE)
    }

    @Synchronized
    fun putString(prefs: SharedPreferences?, key: String, value: String?) {
        prefs?.edit()?.putString(key, value)?.commit()
    }

    @Synchronized
    fun putBoolean(prefs: SharedPreferences?, key: String, value: Boolean) {
        prefs?.edit()?.putBoolean(key, value)?.commit()
    }

    @Synchronized
    fun putFloat(prefs: SharedPreferences?, key: String, value: Float) {
        prefs?.edit()?.putFloat(key, value)?.apply()
    }

    /**
     * Returns an empty name when none is saved, and initDefaultEngine treats that as no engine
     * chosen.
     */
    fun getEngineName(): String {
        return getPrefs()?.getString("tts_engine_name", "") ?: ""
    }
}
