package app.premium

import analytics.ActivityLogger
import ralrerio.dumbbellapp.homeworkout.data.AppSp

/**
 * The user's purchase state as the billing code last stored it (never set here), and the events
 * screens report about premium offers (sent to the app's event log).
 */
object PremiumState {

    @JvmStatic
    val instance: PremiumState
        get() = this

    /** Remote switches of the prompts shown to free users (remote values are the defaults when none is stored). */
    @JvmField
    val config: PromptConfig = PromptConfig()

    class PromptConfig {
        /** The main page may ask free users to turn notifications on (remote "home_notification_prompt", on by default). */
        fun isNotificationPromptEnabled(): Boolean {
            val context = appcontext.AppContextHolder.appContext ?: return true
            return prefs.PreferenceStore.getBoolean(context, "home_notification_prompt", true)
        }
    }

    /**
     * The streak-widget entry of the settings page: whether it is offered (the streak experiment's
     * switch, experiment.PremiumState, which also decides in App.onCreate whether the widgets are
     * enabled) and the events it reports.
     */
    @JvmStatic
    val tracker: StreakTracker
        get() = StreakTracker

    object StreakTracker {
        val isActive: Boolean
            get() = experiment.PremiumState.isActive

        fun track(eventName: String?) = PremiumState.track(eventName)
    }

    /** Where the premium offer was last opened from. */
    @JvmStatic
    var source: String = ""
        private set

    /**
     * Whether the day-streak entry is offered on the daily page. The streak pages are part of this
     * build for every user and no remote switch is served (remote values are the defaults), so it is.
     */
    @JvmStatic
    fun isStreakEnabled(): Boolean = true

    /** True only when the billing code has stored a purchase. */
    @JvmStatic
    val isPremium: Boolean
        get() = AppSp.isPremium

    @JvmStatic
    @JvmName("isPremiumNow")
    fun isPremium(): Boolean = isPremium

    /** Whether a purchase is active (same purchase state). */
    @JvmStatic
    val isActive: Boolean
        get() = isPremium

    @JvmStatic
    @JvmName("isActiveNow")
    fun isActive(): Boolean = isActive

    @JvmStatic
    @JvmName("updateSource")
    fun setSource(from: String?) {
        source = from ?: ""
    }

    @JvmStatic
    @JvmOverloads
    fun track(eventName: String?, value: Any? = source) = ActivityLogger.logEvent(null, eventName, value)

    @JvmStatic
    @JvmOverloads
    fun trackEvent(eventName: String?, value: Any? = source) = track(eventName, value)

    @JvmStatic
    @JvmOverloads
    fun trackUserEvent(eventName: String?, value: Any? = source) = track(eventName, value)

    @JvmStatic
    fun logEvent(eventName: String?) = track(eventName)

    /** Reports [eventName] with the offer's source and the action the user took on it. */
    @JvmStatic
    fun trackWithAction(eventName: String?, value: Any?, action: String?) =
        track(eventName, if (action.isNullOrEmpty()) value else "${value}_$action")

    @JvmStatic
    fun logEventWithValue(eventName: String?, value: Any?) = track(eventName, value)

    @JvmStatic
    fun onEvent(eventName: String?) = track(eventName)

    @JvmStatic
    fun record(eventName: String?) = track(eventName)

    @JvmStatic
    @JvmOverloads
    fun update(eventName: String?, value: Any? = source) = track(eventName, value)

    /** [eventName] with [value], from the screen opened by [source]. */
    fun logEvent(eventName: String?, value: Any?, source: String?) = trackWithAction(eventName, value, source)
}
