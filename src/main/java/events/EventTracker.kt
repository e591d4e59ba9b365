package events

import app.util2.EventLogger

/** Analytics of the workout screen: what was started, from where, and single events. Nothing leaves the device. */
class EventTracker private constructor() {

    fun trackEvent(name: String) {
        EventLogger.log(null, name, "")
    }

    fun trackAction(name: String, action: String, source: String) {
        EventLogger.log(null, name, "$action $source")
    }

    fun trackStart(name: String, action: String, source: String) {
        EventLogger.log(null, name, "$action $source")
    }

    companion object {
        @JvmStatic
        val instance: EventTracker = EventTracker()

        /** Sends the event with its value for the given screen. */
        @JvmStatic
        fun track(context: android.content.Context?, name: String, value: String?) {
            EventLogger.log(context, name, value ?: "")
        }
    }
}
