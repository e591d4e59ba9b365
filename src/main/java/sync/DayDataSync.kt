package sync

import android.content.Context

/**
 * Marks today's training data as changed after a workout screen closes, so that screens showing
 * the day (calendar, streak) read it again; [callback] runs once it is marked.
 */
object DayDataSync {
    private const val PREFS = "day_data_sync"
    private const val KEY_UPDATED_AT = "updated_at"

    @JvmStatic
    fun update(context: Context, callback: Runnable?) {
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putLong(KEY_UPDATED_AT, System.currentTimeMillis()).apply()
        callback?.run()
    }

    /** When the day's data last changed (ms); 0 when never. */
    @JvmStatic
    fun lastUpdate(context: Context): Long =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_UPDATED_AT, 0L)
}
