package shared.app.keeper

import android.content.Context

/**
 * Switch and timing of the service keeper, kept in the "service_keeper" preferences: while it
 * runs, WatcherService keeps restarting itself and sends its periodic broadcast.
 */
object ServiceKeeper {

    private const val PREFS = "service_keeper"
    private const val KEY_RUNNING = "sk_running"

    @Volatile
    private var context: Context? = null

    /** Turns the keeper on or off. */
    @JvmStatic
    fun setRunning(context: Context, running: Boolean) {
        this.context = context.applicationContext
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_RUNNING, running).apply()
    }

    @JvmStatic
    fun isRunning(): Boolean {
        val ctx = context ?: appcontext.AppContextHolder.appContext ?: return false
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_RUNNING, false)
    }

    /** Interval (ms) stored under [key], or [defaultMs] when none is stored. */
    @JvmStatic
    fun getInterval(context: Context, key: String, defaultMs: Long): Long {
        this.context = context.applicationContext
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(key, defaultMs)
    }
}
