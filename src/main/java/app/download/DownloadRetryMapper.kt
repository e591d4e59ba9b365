/*
 * Gives a failed download one more attempt when its error is retryable, and passes every other
 * result through unchanged. It is applied after a download stream has produced a DownloadResult.
 * The retry goes to the same file with the same settings, but its url carries a timestamp query
 * parameter.
 */
package app.download

import app.download.errors.RetryableDownloadException
import app.download2.DownloadResult
import io.reactivex.ObservableSource
import io.reactivex.Observable.just as JustSource
import java.io.File

class DownloadRetryMapper(
    @JvmField val flags: Int,
    @JvmField val downloader: DownloadManager,
    @JvmField val file: File,
    @JvmField val tag: String,
    @JvmField val url: String,
    @JvmField val fileName: String,
    @JvmField val extra: String,
) : io.reactivex.functions.Function<Any, ObservableSource<DownloadResult>> {

    override fun apply(t: Any): ObservableSource<DownloadResult> {
        val downloadResult = t as DownloadResult
        // Only failures whose error is a RetryableDownloadException are retried; the retry's own
        // result is returned as-is, not checked again.
        return if (!downloadResult.success && downloadResult.error is RetryableDownloadException) {
            DownloadLog.logInfo("retry download first time " + downloadResult.fbUrl)
            // For a url ending "a.zip", the retry url ends "a.zip?retry=" followed by the current
            // epoch milliseconds.
            val retryUrl = "$url?retry=${System.currentTimeMillis()}"
            // The event name uses the lowercased extra, so extra "Audio" logs under
            // "single_download_audio" with detail "retry,<retry url>".
            DownloadLog.logEvent("single_download_${extra.lowercase()}", "retry,$retryUrl")
            downloader.createMainServerDownload(retryUrl, file, tag, fileName, flags, extra)
        } else {
            JustSource(downloadResult)
        }
    }
}
