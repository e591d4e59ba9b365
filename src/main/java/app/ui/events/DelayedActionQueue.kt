package app.ui.events

import android.os.Handler
import android.os.Looper

/**
 * Actions run together again and again, every [delayMillis] ms, while any is registered: [tasks]
 * holds them (its keys), [task] runs them once.
 */
class DelayedActionQueue(@JvmField val delayMillis: Long) {

    /** The registered actions (the keys; the values are what registered them). */
    @JvmField
    val tasks: MutableMap<Runnable, Any?> = LinkedHashMap()

    /** Runs the registered actions once and comes back while any is left. */
    @JvmField
    val task: Runnable = app.workout.ui.BackgroundTask(this, 2)

    /** Registers [action]; the runs start with the first one registered. */
    @Synchronized
    fun add(action: Runnable, owner: Any? = null) {
        val first = tasks.isEmpty()
        tasks[action] = owner
        if (first) {
            handler.postDelayed(task, delayMillis)
        }
    }

    @Synchronized
    fun remove(action: Runnable) {
        tasks.remove(action)
        if (tasks.isEmpty()) {
            handler.removeCallbacks(task)
        }
    }

    companion object {
        @JvmField
        val handler = Handler(Looper.getMainLooper())
    }
}
