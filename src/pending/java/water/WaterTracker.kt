package water

import android.content.Context
import app.water.DrinkSettings
import reminder.ReminderManager
import watermeter.WaterMeter

// The drink-reminder module: its settings (remote factors) and the scheduler built from them.
class WaterTracker private constructor(private val context: Context) {

    var meter: WaterMeter = WaterMeter()

    val settings: DrinkSettings = DrinkSettings()

    private var reminderManager: ReminderManager? = null

    /** The host app's hook into the water plan screens; none is set in this build. */
    var callback: Any? = null

    @Synchronized
    fun scheduler(): ReminderManager {
        return reminderManager ?: ReminderManager(context, settings).also { reminderManager = it }
    }

    /** The reminder scheduler ([scheduler]). */
    fun getReminder(): ReminderManager = scheduler()

    companion object {
        @Volatile
        private var instance: WaterTracker? = null

        /** The same as [getInstance]. */
        @JvmStatic
        fun from(context: Context): WaterTracker = getInstance(context)

        @JvmStatic
        fun getInstance(context: Context): WaterTracker {
            return instance ?: synchronized(this) {
                instance ?: WaterTracker(context.applicationContext ?: context).also { instance = it }
            }
        }
    }
}
