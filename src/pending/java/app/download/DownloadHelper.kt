package app.download

import Ed.b_2
import Ed.c_2
import Fd.a_2
import Kd.e_2
import android.os.SystemClock
import app.downloadlistener.FileDownloadListener

object DownloadHelper {
    /**
     * Returns a copy as an array, so callers can iterate it while the registry list is removed;
     * null when the URL has no listeners.
     */
    fun getListeners(
        url: String,
        realListenerMap: Map<String, ArrayList<FileDownloadListener>>
    ): Array<FileDownloadListener?>? {
        val listeners = realListenerMap[url]
        if (listeners == null || listeners.size <= 0 ) {
            return null
        }

        val rets: Array<FileDownloadListener?> = arrayOfNulls(listeners.size)
        return listeners.toArray(rets)
    }

    /**
     * Drops all URL and batch listeners and running batches, then hands every task held by the
     * dispatcher to its cancel step.
     */
    fun clearAll() {
        DownloadListenerRegistry.urlListeners.clear()
        DownloadListenerRegistry.batchListeners.clear()
        BatchDownloader.getInstance().runningBatches.value.clear()
        val engine = c_2.a()

        val dispatcher = engine.a
        // Paired with the decrement at the end; both run even when no task is queued.
        dispatcher.h.incrementAndGet()
        val taskList: MutableList<b_2> = ArrayList()
        // Tasks are gathered from all three collections first, then handled in one pass under the
        // dispatcher lock.
        for (item in dispatcher.b) {
            taskList.add(item.c)
        }
        for (item in dispatcher.c) {
            taskList.add(item.c)
        }
        for (item in dispatcher.d) {
            taskList.add(item.c)
        }
        if (!taskList.isEmpty()) {
            // 把task全部取消
            val tasks: Array<out a_2> =
                taskList.toTypedArray()
            synchronized(dispatcher) {
                val s = SystemClock.uptimeMillis()
                val tot = tasks.size
                val finished: MutableList<e_2?> =
                    ArrayList()
                val final_list: MutableList<e_2?> =
                    ArrayList()
                try {
                    for (task in tasks) {
                        dispatcher.b(task, finished, final_list)
                    }
                } finally {
                    // Runs in finally, so lists filled before a throwing call are still passed on.
                    dispatcher.e(finished, final_list)
                    val rt = SystemClock.uptimeMillis() - s
                }
            }
        }
        dispatcher.h.decrementAndGet()

    }
}
