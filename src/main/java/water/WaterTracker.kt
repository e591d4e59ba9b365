package water

import android.content.Context
import com.zaldadex.workout.waterplan.data.WaterRecordManager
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

    /** The reminder scheduler ([scheduler]), under the name the water goal page uses. */
    fun getReminderHelper(): ReminderManager = scheduler()

    /** The daily goal settings ([settings]), under the name the water goal page reads. */
    val goal: DrinkSettings
        get() = settings

    /** Builds the reminder scheduler if not yet built ([scheduler]), as the water card does on turning the module on. */
    fun load(): ReminderManager = scheduler()

    /** Starts the reminders again from the current settings ([ReminderManager.start]). */
    fun refresh() = scheduler().start()

    /** Counts today's drinks and hands the count to [onCount] (on the caller's dispatcher). */
    suspend fun syncDrinkProgress(onCount: (Int) -> Unit) {
        onCount(WaterRecordManager.countToday(context))
    }

    private val notifier = Notifier()

    /** What the screens that record a drink tell ([Notifier.notifyChanged]). */
    fun getNotifier(): Notifier = notifier

    /**
     * Told, after a drink was recorded, that the water records changed: the reminder takes the
     * drink into account ([ReminderManager.onAlarmFired] stores the drink time, so the slot just
     * drunk for shows no alert and a slot close after it is skipped, and schedules the next alarm).
     */
    inner class Notifier {
        fun notifyChanged() {
            scheduler().onAlarmFired()
        }
    }

    /** The reminder scheduler ([scheduler]), under the name the drink turn-on page uses. */
    fun alarmScheduler(): ReminderManager = scheduler()

    /** Whether the water module (card and reminders) is turned on ([app.water.WaterPlanPrefs]). */
    fun isEnabled(): Boolean = app.water.WaterPlanPrefs.getModuleEnable2()

    companion object {
        @Volatile
        private var instance: WaterTracker? = null

        /** The same as [getInstance]. */
        @JvmStatic
        fun from(context: Context): WaterTracker = getInstance(context)

        /** The same as [getInstance]. */
        @JvmStatic
        fun get(context: Context): WaterTracker = getInstance(context)

        @JvmStatic
        fun getInstance(context: Context): WaterTracker {
            return instance ?: synchronized(this) {
                instance ?: WaterTracker(context).also { instance = it }
            }
        }
    }
}
