package handlers

import java.util.concurrent.CopyOnWriteArrayList

/** Tells the screens that show workouts to redraw after a display setting changed. */
object Refresher {
    private val listeners = CopyOnWriteArrayList<Runnable>()

    @JvmStatic
    fun register(listener: Runnable) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun unregister(listener: Runnable) {
        listeners.remove(listener)
    }

    /** Runs every registered redraw. */
    @JvmStatic
    fun refresh() {
        for (listener in listeners) {
            listener.run()
        }
    }
}
