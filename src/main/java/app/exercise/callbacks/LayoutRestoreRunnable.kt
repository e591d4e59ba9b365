package app.exercise.callbacks

import app.debug.actions.ActionRunnable

/**
 * After a rotation of the exercise page ([kind] 2): the video view fits its size to the new layout.
 * This is the work of [ActionRunnable] mode 2 (the same page), so it is handed there.
 */
class LayoutRestoreRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        ActionRunnable(target, kind).run()
    }
}
