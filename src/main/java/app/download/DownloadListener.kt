/*
 * Bridges okdownload task callbacks to an RxJava emitter for one file download. When a task ends,
 * taskEnd decides success or failure, optionally checks the file's MD5 against the response ETag,
 * records statistics events, reports notable failures to CrashReporter when settings are
 * configured, and emits one DownloadResult. connected stores the start offset in tag 0, which
 * taskEnd later reads to accept one specific offset error as success. progress forwards
 * whole-number percentages to registered URL listeners for downloads outside a group.
 */
package app.download

import app.download2.DownloadResult
import app.exception.DownloadCancelled
import app.exception.DownloadFailed
import app.exception.DownloadSkipped
import app.exception.Md5MismatchException
import app.exception.Md5MissingException
import app.exception.ResourceUnavailableException
import android.util.SparseArray
import crash.CrashReporter
import util.Md5Utils
import java.io.File
import java.io.IOException

class DownloadListener(
    val owner: DownloadManager,
    val file: File,
    val url: String,
    val name: String,
    val statsKey: String,
    val callback: io.reactivex.ObservableEmitter<DownloadResult>,
    val groupId: String
) : com.liulishuo.okdownload.core.listener.DownloadListener1() {
    /**
     * Every path emits exactly one DownloadResult through onNext and never completes or errors the
     * emitter, so the subscriber decides when it is done.
     */
    override fun taskEnd(task: com.liulishuo.okdownload.DownloadTask, status: com.liulishuo.okdownload.core.cause.EndCause, e: Exception?, model: com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model) {
        if (status == com.liulishuo.okdownload.core.cause.EndCause.COMPLETED) {
            // The hash is taken from the temporary file derived from file, not from task.file; a
            // null result is handled below as a missing MD5.
            val downloadMd5 = Md5Utils.fileMd5(DownloadUtils.getTempFile(file))
            val msg = "headerMd5[${task.info?.etag}], downloadMd5[$downloadMd5]"
            if (DownloadSettings.md5UrlMatcher.matches(url)) {
                // A missing or empty ETag skips the comparison, so servers that send no ETag still
                // pass.
                val respHeader = task.info?.etag.orEmpty()
                // A null downloadMd5 with a non-empty ETag also counts as a mismatch here, because
                // null never equals the header string.
                if (respHeader.isNotEmpty()
                    && downloadMd5 != task.info?.etag
                ) {
                    DownloadLog.logError("download file md5 error $url $name $msg")
                    DownloadLog.logEvent(
                        "single_download_${statsKey.lowercase()}",
                        "failed,md5 error,$url"
                    )
                    DownloadLog.logEvent(
                        "single_download_statistics_${statsKey.lowercase()}",
                        "failed"
                    )
                    val exception = Md5MismatchException("$name, $msg, $url, $file")
                    if (DownloadSettings.config != null) {
                        // Crash reports are sent only when DownloadSettings.config is set; the
                        // same guard appears for every report below.
                        CrashReporter.report(exception)
                    }
                    // The file is deleted before the failure is emitted, so a mismatched download
                    // is not left on disk.
                    task.file?.delete()
                    callback.onNext(
                        //failed
                        DownloadResult(
                            false,
                            url,
                            task,
                            Md5MismatchException(msg),
                            "main",
                            name
                        )
                    )
                    // Returning here keeps the success logging and the second onNext below from
                    // running.
                    return
                }
            }
            // A missing hash is reported but not treated as a failure; control falls through to
            // the success path.
            if (downloadMd5 == null) {
                val exception =
                    Md5MissingException(
                        "$name, $msg, $url, $file")
                if (DownloadSettings.config != null) {
                    CrashReporter.report(exception)
                }

            } else if (DownloadSettings.md5UrlMatcher.matches(url) && task.info?.etag == downloadMd5) {
                DownloadLog.logInfo("download file md5 is ok $url $name ${task.info?.etag}")
            }


            // Reached when the URL is not MD5-checked, the ETag is empty, or the hashes match.
            DownloadLog.logInfo("download file success $url $name $msg")
            DownloadLog.logEvent(
                "single_download_${statsKey.lowercase()}",
                "success,$url${task.info?.etag}"
            )
            DownloadLog.logEvent(
                "single_download_statistics_${statsKey.lowercase()}",
                "success"
            )

            callback.onNext(//success
                DownloadResult(
                    true,
                    url,
                    task,
                    name = name
                )
            )
        } else {
            // Reads the offset stored by connected; any tag that is not a Long becomes null and
            // disables the check below.
            val currentOffset =
                task.getTag(0)?.let { if (it is Long) it else null }
            val errMsg = e?.message
            // An offset mismatch on a file that already has the expected length counts as success
            if (currentOffset != null && errMsg != null && errMsg.contains(
                    "The current offset on block-info isn't update correct",
                    false
                )
            ) {
                // For example, a stored offset of 1048576 with a 1048576-byte file turns the
                // offset error into a success; any other length falls through to the failure
                // handling.
                if (currentOffset == task.file?.length()) {
                    DownloadLog.logError("$url main download current offset exception as success")
                    DownloadLog.logEvent("single_download_${statsKey.lowercase()}", "success,$url")
                    DownloadLog.logEvent(
                        "single_download_statistics_${statsKey.lowercase()}",
                        "success"
                    )
                    callback.onNext(
                        DownloadResult(
                            true,
                            url,
                            task,
                            name = name
                        )
                    )
                    return
                }
            }

            // Cancelled and busy tasks get their own exception types without failure events or
            // crash reports; every other end cause is counted as failed and reported.
            val exception = if (status == com.liulishuo.okdownload.core.cause.EndCause.CANCELED) {
                DownloadLog.logInfo("$url main download cancel, $status, ${e?.printStackTrace()}")
                DownloadCancelled()
            } else if (status == com.liulishuo.okdownload.core.cause.EndCause.SAME_TASK_BUSY) {
                DownloadLog.logInfo("$url main download SAME_TASK_BUSY, ${e?.printStackTrace()}")
                DownloadSkipped()
            } else {
                DownloadLog.logError("$url main download failed, $status, ${e?.printStackTrace()}")
                DownloadLog.logEvent("single_download_${statsKey.lowercase()}","failed,$url")
                DownloadLog.logEvent(
                    "single_download_statistics_${statsKey.lowercase()}",
                    "failed"
                )
                val failure =
                    Exception("$url single_download_${statsKey.lowercase()}, $status, ${e?.message}")
                if (DownloadSettings.config != null) {
                    CrashReporter.report(failure)
                }
                DownloadFailed()
            }
            // A server-cancelled transfer is also reported as a possibly unavailable resource, but
            // the emitted result still carries the exception chosen above.
            if (e is com.liulishuo.okdownload.core.exception.ServerCanceledException){
                val errorMessage = "resource maybe unavailable: $url, $name"
                DownloadLog.logError(errorMessage)
                DownloadLog.logEvent("resource_unavailable", "$url, $name")
                val unavailable = ResourceUnavailableException(errorMessage)
                if (DownloadSettings.config != null) {
                    CrashReporter.report(unavailable)
                }
            }
            callback.onNext(
                //failed
                DownloadResult(
                    false,
                    url,
                    task,
                    exception,
                    name = name
                )
            )
        }
    }

    override fun taskStart(task: com.liulishuo.okdownload.DownloadTask, model: com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model) {

    }

    override fun retry(task: com.liulishuo.okdownload.DownloadTask, cause: com.liulishuo.okdownload.core.cause.ResumeFailedCause) {}
    /**
     * Only ungrouped downloads report progress here. For example, 512 of 2048 bytes gives 25;
     * integer division truncates 999 of 1000 to 99, and a zero or negative total gives 0.
     */
    override fun progress(task: com.liulishuo.okdownload.DownloadTask, progress: Long, total: Long) {
        if (groupId.isEmpty()) {
            val p = if (total > 0f) (progress * 100 / total).toInt() else 0
            // Lookup and iteration run while holding the registry's lock, so code that
            // synchronizes on the same object cannot change the listeners mid-loop.
            synchronized(DownloadListenerRegistry) {
                DownloadHelper.getListeners(
                    url,
                    DownloadListenerRegistry.urlListeners
                )
                    ?.forEach {
                        // Null entries in the listener list are skipped by the safe call.
                        it?.onProgress(p, url)
                    }
            }
        }
    }

    override fun connected(task: com.liulishuo.okdownload.DownloadTask, blockCount: Int, offset: Long, totalLength: Long) {
        // Stores the connection's start offset under tag key 0 for taskEnd to compare with the
        // final file length.
        task.addTag(0, offset)
    }
}
