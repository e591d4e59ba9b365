package app.download

import android.net.Uri
import app.download2.DownloadResult
import java.io.File

class DownloadEmitter(
    val threadCount: Int, val manager: DownloadManager,
    val file: File, val url: String, val description: String, val tag: String,
    val backupUrl: String
) : Fh.i<DownloadResult> {

    override fun a(emitter: Qh.a_2.a_3<DownloadResult>) {
        val parentDir = file.parentFile!!
        val dirUri = Uri.fromFile(parentDir)
        // The temp file lives beside the final file; only its name goes to the task, with the
        // parent directory as the URI.
        val tempFile = DownloadUtils.getTempFile(file)
        val tempName = tempFile.name
        val task = Ed.b_2(url, dirUri, threadCount, 4096, 16384, 65536, 2000, true, 3000, tempName, true, null, null)
        val listener = DownloadListener(manager, file, url, description, tag, emitter, backupUrl)
        val queue = manager.requestQueue.value
        // Registering the listener and checking for an active task share the queue lock, so the
        // check sees a consistent queue.
        synchronized(queue) {
            queue.b(task, listener)
            // Enqueue only when no matching task is found
            val engine = Ed.c_2.a()
            val activeTask = engine.a.c(task)
            if (activeTask == null) {
                task.g(queue.b)
            }
        }
    }
}
