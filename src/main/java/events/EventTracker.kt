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
    }
}
