package app.download3

import exception.UnzipException
import java.io.File
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import model.DownloadAction
import result.DownloadResult
import util.DownloadLog
import util.UnzipHelper

class UnzipRunner(
    private val task: com.liulishuo.okdownload.DownloadTask,
    private val continuation: CancellableContinuation<DownloadResult>,
    private val action: DownloadAction,
) {

    /**
     * Resumes the continuation with success after extraction; on UnzipException it deletes the
     * extracted directory and the archive first.
     */
    suspend fun run(scope: CoroutineScope) {
        val path = task.h()
        // Throws if the task has no target file.
        path!!
        // Archives are extracted into a data directory under the task's directory.
        val targetFilePath = task.v.getAbsolutePath() + "/data"
        try {
            // only one archive is unzipped at a time
            unzipMutex.withLock {
                UnzipHelper.unzip(scope, path, targetFilePath, action).join()
            }
            continuation.resumeWith(Result.success(DownloadResult(true, task)))
        } catch (e: UnzipException) {
            e.printStackTrace()
            DownloadLog.info("taskEnd: unzip error, delete downloaded file")
            File(targetFilePath).deleteRecursively()
            path.delete()
            continuation.resumeWith(Result.success(DownloadResult(false, task, e)))
        }
    }
}
