package filedownload

import app.download.DownloadUtils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Downloads workout files in the background, one at a time: a file already on the device is not
 * fetched again; the data goes to a temporary file first and is renamed once complete. [listener]
 * (a [Listener] or null) hears how each download ended.
 */
class FileDownloader private constructor() {

    interface Listener {
        fun onDone(name: String, file: File)

        fun onFailed(name: String, error: Throwable?)
    }

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val running = HashSet<String>()

    fun download(url: String, file: File, tag: String, listener: Any?, name: String, priority: Int) {
        val callback = listener as? Listener
        if (file.exists() && file.length() > 0L) {
            callback?.onDone(name, file)
            return
        }
        if (url.isEmpty()) {
            callback?.onFailed(name, null)
            return
        }
        synchronized(running) {
            if (!running.add(file.absolutePath)) return
        }
        executor.execute {
            try {
                fetch(url, file)
                callback?.onDone(name, file)
            } catch (e: Exception) {
                callback?.onFailed(name, e)
            } finally {
                synchronized(running) { running.remove(file.absolutePath) }
            }
        }
    }

    private fun fetch(url: String, file: File) {
        val temp = DownloadUtils.getTempFile(file)
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            if (connection.responseCode !in 200..299) {
                throw IllegalStateException("HTTP " + connection.responseCode)
            }
            file.parentFile?.mkdirs()
            connection.inputStream.use { input -> temp.outputStream().use { input.copyTo(it) } }
            if (!temp.renameTo(file)) {
                temp.delete()
                throw IllegalStateException("cannot move " + temp + " to " + file)
            }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private val instance = FileDownloader()

        @JvmStatic
        fun getInstance(): FileDownloader = instance
    }
}
