/*
 * Unzips a finished download into a "data" folder beside the archive, e.g. parent "/x/y" gives
 * "/x/y/data", then resumes the waiting continuation with the outcome. The unzip is started with
 * unzipInBackground and joined while unzipMutex is held, and any failure reported to the handler
 * is rethrown once the job ends. An UnzipException removes both the extracted folder and the
 * archive and resumes with a failed result.
 */
package app.download3

import exception.UnzipException
import java.io.File
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.withLock
import app.video.DownloadItem as DownloadAction
import result.DownloadResult
import app.download4.LogUtils as DownloadLog
import app.download4.unzipInBackground

class UnzipRunner(
    private val task: com.liulishuo.okdownload.DownloadTask,
    private val continuation: CancellableContinuation<DownloadResult>,
    private val action: DownloadAction,
) {

    suspend fun run(scope: CoroutineScope) {
        val path = task.file
        path!!
        val targetFilePath = task.parentFile.absolutePath + "/data"
        try {
            // only one archive is unzipped at a time
            unzipMutex.withLock {
                var failure: Throwable? = null
                // The unzip job has its own SupervisorJob parent: its failure comes back through this handler.
                val job = (scope + CoroutineExceptionHandler { _, e -> failure = e }).unzipInBackground(path, targetFilePath, action)
                job.join()
                // Throwing inside withLock still releases the mutex; exception types other than
                // UnzipException are not caught below and propagate out of run.
                failure?.let { throw it }
            }
            continuation.resumeWith(Result.success(DownloadResult(true, task)))
        } catch (e: UnzipException) {
            e.printStackTrace()
            DownloadLog.logInfo("taskEnd: unzip error, delete downloaded file")
            File(targetFilePath).deleteRecursively()
            path.delete()
            continuation.resumeWith(Result.success(DownloadResult(false, task, e)))
        }
    }
}
