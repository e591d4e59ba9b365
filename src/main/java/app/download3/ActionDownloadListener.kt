/*
 * Bridges OkDownload callbacks to a suspended caller: progress is forwarded as a percentage, and
 * the end of the task resumes the continuation with a DownloadResult. A completed download is
 * either reported at once or, when unzipping is requested for a non-null action, handed to
 * UnzipRunner, which resumes the continuation itself. Failures arrive as a successful Result
 * holding a failed DownloadResult, so the awaiting caller gets a value rather than an exception.
 */
package app.download3

import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.video.DownloadItem as DownloadAction
import result.DownloadResult
import app.download4.LogUtils as DownloadLog

class ActionDownloadListener(
    private val task: com.liulishuo.okdownload.DownloadTask,
    private val action: DownloadAction?,
    private val progressCallback: ((Int) -> Unit)?,
    private val shouldUnzip: Boolean,
    private val continuation: CancellableContinuation<DownloadResult>,
) : com.liulishuo.okdownload.core.listener.DownloadListener1() {

    override fun taskEnd(task: com.liulishuo.okdownload.DownloadTask, cause: com.liulishuo.okdownload.core.cause.EndCause, realCause: Exception?, model: com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model) {
        // callbacks for a task with another url than the initial one are ignored
        if (task.url != this.task.url) {
            DownloadLog.logInfo("taskEnd but ignore: $cause,$task, initialTask is ${this.task}")
            return
        }
        DownloadLog.logInfo("taskEnd: $cause,${action?.id ?: ""} ${action?.toString() ?: task.filename}")
        // 0: completed, 3 and 4: nothing is reported, others: failed
        when (cause.ordinal) {
            0 -> {
                progressCallback?.invoke(100)
                if (shouldUnzip && action != null) {
                    // A fresh IO scope lets taskEnd return without waiting for the unzip, and the
                    // continuation stays pending until UnzipRunner resumes it.
                    CoroutineScope(Dispatchers.IO).launch {
                        UnzipRunner(task, continuation, action).run(this)
                    }
                } else {
                    continuation.resumeWith(Result.success(DownloadResult(true, task)))
                }
            }
            // Nothing resumes the continuation for these causes, so the caller keeps waiting.
            3, 4 -> {
            }
            else -> {
                if (realCause != null) {
                    DownloadLog.logError("download exception, url = ${task.url}, msg = ${realCause.message}", realCause)
                }
                // A null realCause is replaced by a generic RuntimeException, so every failed
                // result carries an error.
                continuation.resumeWith(Result.success(DownloadResult(false, task, realCause ?: RuntimeException("download failed"))))
            }
        }
    }

    override fun progress(task: com.liulishuo.okdownload.DownloadTask, currentOffset: Long, totalLength: Long) {
        // The product is taken in Long before dividing, e.g. 512 of 2048 bytes gives 51200 / 2048
        // = 25.
        progressCallback?.invoke((currentOffset * 100 / totalLength).toInt())
    }

    override fun taskStart(task: com.liulishuo.okdownload.DownloadTask, model: com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model) {
    }

    override fun retry(task: com.liulishuo.okdownload.DownloadTask, cause: com.liulishuo.okdownload.core.cause.ResumeFailedCause) {
    }

    override fun connected(task: com.liulishuo.okdownload.DownloadTask, blockCount: Int, offset: Long, totalLength: Long) {
    }
}
