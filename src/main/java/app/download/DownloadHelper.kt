/*
 * Looks up listeners and resets all download state. getListeners copies a URL's listener list into
 * an array. clearAll empties both listener maps and the running batches, then cancels every task
 * in OkDownload's dispatcher.
 */
package app.download

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import android.os.SystemClock
import app.downloadlistener.FileDownloadListener

object DownloadHelper {
    fun getListeners(
        url: String,
        realListenerMap: Map<String, ArrayList<FileDownloadListener>>
    ): Array<FileDownloadListener?>? {
        val listeners = realListenerMap[url]
        if (listeners == null || listeners.size <= 0 ) {
            return null
        }

        // The returned array is a copy, so callers can iterate it while the map entry is changed
        // or removed.
        val rets: Array<FileDownloadListener?> = arrayOfNulls(listeners.size)
        return listeners.toArray(rets)
    }

    fun clearAll() {
        DownloadListenerRegistry.urlListeners.clear()
        DownloadListenerRegistry.batchListeners.clear()
        BatchDownloader.getInstance().runningBatches.value.clear()
        val engine = OkDownload.with()

        engine.downloadDispatcher().cancelAll()

    }
}
