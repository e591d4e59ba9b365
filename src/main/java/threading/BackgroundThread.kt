package threading

import android.os.Process

/** A thread that runs one task at background priority; started with start(). */
class BackgroundThread(private val task: () -> Any?) : Thread() {

    constructor(runnable: Runnable) : this({ runnable.run() })

    override fun run() {
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        } catch (ignore: Throwable) {
        }
        task()
    }
}
