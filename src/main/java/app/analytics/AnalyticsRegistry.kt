package app.analytics

import androidx.appcompat.ui.base.event.EventManager

/**
 * Posts the app's named events (with optional values) to the screens that listen for them,
 * through the app's event bus (androidx.appcompat.ui.base.event.EventManager): every form below
 * is one notify(event, values...).
 */
class AnalyticsRegistry private constructor() {

    private fun deliver(eventName: String?, values: Array<out Any?>) {
        EventManager.getInstance().notify(eventName ?: "", *values)
    }

    fun record(eventName: String?, vararg values: Any?) = deliver(eventName, values)

    fun logEvent(eventName: String?, vararg values: Any?) = deliver(eventName, values)

    /** An action's outcome: the event with its success flag. */
    fun logResult(eventName: String?, success: Boolean) = deliver(eventName, arrayOf(success))

    /** A failed action: the event with its success flag and the error. */
    fun logResultWithError(eventName: String?, success: Boolean, error: Throwable?) =
        deliver(eventName, arrayOf(success, error))

    fun report(eventName: String?, success: Boolean) = deliver(eventName, arrayOf(success))

    fun reportError(eventName: String?, success: Boolean, error: Throwable?) =
        deliver(eventName, arrayOf(success, error))

    fun track(eventName: String?, vararg values: Any?) = deliver(eventName, values)

    fun post(eventName: String?, vararg values: Any?) = deliver(eventName, values)

    fun postEvent(eventName: String?, vararg values: Any?) = deliver(eventName, values)

    fun send(eventName: String?, vararg values: Any?) = deliver(eventName, values)

    fun register(eventName: String?, vararg values: Any?) = deliver(eventName, values)

    fun notifyActionDone(eventName: String?, vararg values: Any?) = deliver(eventName, values)

    /** The registry itself, for callers that write instance(). */
    operator fun invoke(): AnalyticsRegistry = this

    fun dispatch(eventName: String?, vararg values: Any?) = deliver(eventName, values)

    fun cancelReminder(eventName: String?, vararg values: Any?) = deliver(eventName, values)

    companion object ReminderHelperCompanion {
        private val shared: AnalyticsRegistry by lazy { AnalyticsRegistry() }

        @get:JvmName("sharedInstance")
        val instance: AnalyticsRegistry
            get() = shared

        @JvmStatic
        fun getInstance(): AnalyticsRegistry = shared

        @JvmStatic
        fun get(): AnalyticsRegistry = shared

        @JvmStatic
        fun getReminderHelper(): AnalyticsRegistry = shared
    }
}
