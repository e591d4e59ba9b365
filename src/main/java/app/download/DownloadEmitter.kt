/*
 * Starts one OkDownload transfer for each subscription. The transfer writes into a temp file
 * beside the final file and reports through a DownloadListener that holds the Rx emitter. The
 * listener manager shared by DownloadManager is locked while the listener is attached and the task
 * is enqueued.
 */
package app.download

import android.net.Uri
import app.download2.DownloadResult
import java.io.File

class DownloadEmitter(
    val threadCount: Int, val manager: DownloadManager,
    val file: File, val url: String, val description: String, val tag: String,
    val backupUrl: String
) : io.reactivex.ObservableOnSubscribe<DownloadResult> {

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<DownloadResult>) {
        // Throws if the file has no parent directory.
        val parentDir = file.parentFile!!
        val dirUri = Uri.fromFile(parentDir)
        val tempFile = DownloadUtils.getTempFile(file)
        val tempName = tempFile.name
        val task = com.liulishuo.okdownload.DownloadTask(url, dirUri, threadCount, 4096, 16384, 65536, 2000, true, 3000, null, tempName, true, false, null, null, null)
        val listener = DownloadListener(manager, file, url, description, tag, emitter, backupUrl)
        val queue = manager.requestQueue.value
        // Attaching, the duplicate lookup and enqueueing happen under one lock, so two
        // subscriptions running this code on the same queue cannot both find no matching task and
        // both enqueue.
        synchronized(queue) {
            queue.attachListener(task, listener)
            // Enqueue only when no matching task is found
            val engine = com.liulishuo.okdownload.OkDownload.with()
            val activeTask = engine.downloadDispatcher().findSameTask(task)
            if (activeTask == null) {
                task.enqueue(queue.hostListener)
            }
        }
    }
}
