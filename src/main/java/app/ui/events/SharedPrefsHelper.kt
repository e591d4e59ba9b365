package app.ui.events

import android.content.Context
import android.content.SharedPreferences

/** Key-value settings kept in the app's preferences file "app_flags". */
class SharedPrefsHelper private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("app_flags", Context.MODE_PRIVATE)

    fun put(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun get(key: String): String? = prefs.getString(key, null)

    companion object {
        @Volatile
        private var instance: SharedPrefsHelper? = null

        @JvmStatic
        fun getInstance(context: Context): SharedPrefsHelper =
            instance ?: synchronized(this) {
                instance ?: SharedPrefsHelper(context).also { instance = it }
            }
    }
}
