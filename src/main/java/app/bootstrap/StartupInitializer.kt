package app.bootstrap

import android.app.Application
import android.content.Context

// Records the first launch time and counts the launches of the app.
object StartupInitializer {

    private const val PREFS = "app_startup"
    private const val KEY_FIRST_LAUNCH = "first_launch_time"
    private const val KEY_LAUNCH_COUNT = "launch_count"
    private const val KEY_LAST_LAUNCH = "last_launch_time"

    @JvmStatic
    fun initialize(application: Application) {
        val prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        val editor = prefs.edit()
        if (!prefs.contains(KEY_FIRST_LAUNCH)) {
            editor.putLong(KEY_FIRST_LAUNCH, now)
        }
        editor.putInt(KEY_LAUNCH_COUNT, prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1)
        editor.putLong(KEY_LAST_LAUNCH, now)
        editor.apply()
    }

    @JvmStatic
    fun launchCount(context: Context): Int =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_LAUNCH_COUNT, 0)

    @JvmStatic
    fun firstLaunchTime(context: Context): Long =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_FIRST_LAUNCH, 0L)
}
