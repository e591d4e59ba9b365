package app.common

/**
 * The app-wide "data changed" event that open pages listen to through [EventLiveData]: [post]
 * hands a value to every [EventLiveData] that is observed at the moment.
 */
object EventKeys {

    /** The name of the event. */
    const val key = "data_changed"

    private val listeners = LinkedHashSet<EventLiveData>()

    @Synchronized
    internal fun add(data: EventLiveData) {
        listeners.add(data)
    }

    @Synchronized
    internal fun remove(data: EventLiveData) {
        listeners.remove(data)
    }

    /** Tells every observed [EventLiveData] that the data changed ([value] may be null). */
    @JvmStatic
    fun post(value: Any?) {
        val targets = synchronized(this) { listeners.toList() }
        for (target in targets) {
            target.dispatch(value)
        }
    }
}
