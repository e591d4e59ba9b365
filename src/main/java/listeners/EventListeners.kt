package listeners

/** A set of listeners that are told of one event at a time. */
object EventListeners {
    /** One event: told to each listener of the set in turn. */
    fun interface Event {
        fun invoke(p0: Any?)
    }
}
