package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.context.ContextStore

/**
 * The app's common SharedPreferences (the default preferences file of the package), for values
 * kept by plain key such as "is_new_user" and "enable_coach_tip".
 */
object AppPreferences {

    @JvmStatic
    fun preferences(): SharedPreferences {
        val context = ContextStore.context
        return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun prefs(): SharedPreferences = preferences()

    @JvmStatic
    fun getPreferences(): SharedPreferences = preferences()

    @JvmStatic
    fun getPrefs(): SharedPreferences = preferences()

    /** Stores a time in milliseconds under key. */
    @JvmStatic
    fun putTime(time: Long, key: String) {
        preferences().edit().putLong(key, time).apply()
    }

    @JvmStatic
    fun saveStartTime(time: Long, key: String) = putTime(time, key)
}
