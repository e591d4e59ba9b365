/*
 * Receives each per-file result of a batch: a success decrements remaining and reports progress
 * and URL success, a failure or cancellation increments failed, and a skipped result is ignored.
 * After each counted result it checks whether every file has produced a result. If so, it logs and
 * notifies completion or error, then removes the batch from runningBatches.
 */
package app.download

import io.reactivex.functions.Consumer
import app.download2.DownloadResult
import app.exception.DownloadCancelled
import app.exception.DownloadSkipped
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

class BatchSuccessListener(
    private val batchId: Long,
    private val remaining: AtomicInteger,
    private val failed: AtomicInteger,
    private val total: Int,
    private val source: String,
    private val downloader: BatchDownloader
) : Consumer<DownloadResult?> {
    override fun accept(value: DownloadResult?) {
        val downloadResult = value!!
        if (downloadResult.success) {
            DownloadLog.logInfo("batch missions($batchId) >> " + downloadResult.message + " download success @" + downloadResult.fbUrl + " " + downloadResult.fileName)
            // Results seen so far are the successes (total - remaining) plus the failures, e.g.
            // total 5, remaining 2 after this decrement and 1 failed gives 4.
            val totalDownload = (total - remaining.decrementAndGet()) + failed.get()
            val fbUrl = downloadResult.fbUrl
            val fileName = downloadResult.fileName
            //这里是执行下载完成的回调。
            synchronized(DownloadListenerRegistry) {
                val downloadListener = DownloadListenerRegistry.batchListeners[batchId]
                downloadListener?.onProgress(fbUrl, totalDownload.toInt(), fileName, batchId, total)
                DownloadListenerRegistry.notifyUrlSuccess(fbUrl, fileName)
            }
        } else {
            val throwable = downloadResult.error
            // Skipped results return before any counter changes or the completion check.
            if (throwable is DownloadSkipped) return
            failed.incrementAndGet()
            if (throwable is DownloadCancelled) {
                DownloadLog.logInfo("batch missions($batchId) >> " + downloadResult.message + " download cancel @" + downloadResult.fbUrl + " " + downloadResult.fileName)
            } else {
                DownloadLog.logError("batch missions($batchId) >> " + downloadResult.message + " download failed @" + downloadResult.fbUrl + " " + downloadResult.fileName)
            }
        }
        val remaining = remaining.get()
        val failedCount = failed.get()
        // Holds once successes plus failures reach total, i.e. failed >= remaining; e.g. total 3
        // with 2 successes and 1 failure gives 3 - 1 + 1 = 3.
        if (total - remaining + failedCount >= total) {
            if (failedCount == 0) {
                DownloadLog.logInfo("batch missions($batchId) download all success!")
                DownloadLog.logEvent(
                    "batch_download_" + source.lowercase(Locale.ROOT),
                    "success," + batchId + "," + DownloadUtils.getLocaleLanguage()
                )
                DownloadLog.logEvent(
                    "batch_download_statistics_" + source.lowercase(Locale.ROOT),
                    "success"
                )
                synchronized(DownloadListenerRegistry) {
                    // The batch listener is removed here only on full success; the error path
                    // leaves it registered.
                    DownloadListenerRegistry.batchListeners[batchId]?.let { listener ->
                        listener.onComplete(batchId)
                        DownloadListenerRegistry.batchListeners.remove(batchId)
                    }
                }
            } else {
                // The success count is total minus failed, e.g. 3 total with 1 failed reports 2
                // success.
                val errorMsg =
                    "batch missions($batchId) " + (total - failedCount) + " success，" + failedCount + " failed or cancel!"
                DownloadLog.logError(errorMsg)
                DownloadLog.logEvent(
                    "batch_download_" + source.lowercase(Locale.ROOT),
                    "failed," + batchId + "," + DownloadUtils.getLocaleLanguage() + "," + failedCount + " failed or cancel!"
                )
                DownloadLog.logEvent(
                    "batch_download_statistics_" + source.lowercase(Locale.ROOT),
                    "failed"
                )
                DownloadListenerRegistry.notifyBatchError(batchId, errorMsg)
            }
            // Runs on both outcomes so the same id can be started again.
            downloader.runningBatches.value.remove(batchId)
        }
    }
}
