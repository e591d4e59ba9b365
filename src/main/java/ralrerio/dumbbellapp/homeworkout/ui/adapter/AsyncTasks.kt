package ralrerio.dumbbellapp.homeworkout.ui.adapter

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs the list's file work off the main thread. */
object AsyncTasks {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Runs [task] on the background thread; [owner] asked for it (kept for the log only). */
    @JvmStatic
    fun runAsync(task: () -> Unit, owner: Any?) {
        executor.execute {
            try {
                task()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
