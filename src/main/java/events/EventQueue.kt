package events

/**
 * The event queue of the second embedded player library (beside ExoPlayer's ListenerSet) that the
 * merged media adapters (app.media.compat) were built against; nothing in the app queues to it.
 */
object EventQueue {
    /** One event, sent to each listener of the queue. */
    interface Event {
        fun invoke(listener: Any)
    }
}
