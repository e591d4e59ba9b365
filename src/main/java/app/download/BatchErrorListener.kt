/*
 * Handles an error that ends a batch's merged download stream. It logs failure events and reports
 * the throwable when DownloadSettings.config is set. It then tells the batch listener with an
 * empty message and removes the batch from runningBatches so the id can run again.
 */
package app.download

import io.reactivex.functions.Consumer
import crash.CrashReporter
import java.util.Locale

class BatchErrorListener(
    private val batchId: Long,
    private val source: String,
    private val downloader: BatchDownloader
) : Consumer<Throwable?> {
    override fun accept(value: Throwable?) {
        val th = value
        DownloadLog.logEvent(
            "batch_download_" + source.lowercase(Locale.ROOT),
            "failed," + batchId + "," + DownloadUtils.getLocaleLanguage() + ",error(" + th?.message + ")"
        )
        DownloadLog.logEvent("batch_download_statistics_" + source.lowercase(Locale.ROOT), "failed")
        val crashHandler = DownloadSettings.config
        if (th != null && crashHandler != null) {
            CrashReporter.report(th)
        }
        DownloadListenerRegistry.notifyBatchError(batchId, "")
        downloader.runningBatches.value.remove(batchId)
    }
}
