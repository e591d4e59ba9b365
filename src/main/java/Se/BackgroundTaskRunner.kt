package Se

import android.content.Context
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs the test tools' data jobs off the main thread, one after another. */
object BackgroundTaskRunner {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Queues [task]; [context] is the screen that started it. */
    @JvmStatic
    fun execute(task: Runnable, context: Context) {
        executor.execute(task)
    }
}
