package tasks

/**
 * A piece of work put in a queue and run later, on the thread that takes it out ([perform]).
 * Merged runnables (app.dispatch.ActionRunnable3, its last kind) post one to a handler.
 */
class QueuedAction(private val work: Runnable) {
    companion object {
        /** Runs the queued work. */
        @JvmStatic
        fun perform(action: QueuedAction) {
            action.work.run()
        }
    }
}
