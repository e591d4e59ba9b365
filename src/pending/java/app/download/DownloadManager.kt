package app.download

import listener.FileDownloadListener
import app.download2.DownloadResult
import java.io.File
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Shared through getInstance(); the five-thread pool and request queue are created on first use.
 */
class DownloadManager : DownloadUtils() {

    val executor = lazy { Executors.newFixedThreadPool(5) }
    val requestQueue = lazy { Ed.e_2() }

    /**
     * Stages run in this order: precheck, main scheduler, result mapping, retry via backupUrl,
     * executor pool, feedback callback, then main scheduler for delivery.
     */
    fun buildDownloadPipeline(
        url: String, file: File, backupUrl: String,
        description: String, threadCount: Int, tag: String,
    ): Qh.e_2<DownloadResult> {
        val precheck = DownloadPrecheck(file, url)
        val source = Qh.a_2(precheck)

        // Fails immediately if the main scheduler was never set.
        val mainScheduler = Gh.a_2.a ?: throw NullPointerException("scheduler == null")
        val scheduled = Qh.f_2(source, mainScheduler)

        val resultAdapter = DownloadResultMapper(
            threadCount, this, file, url, description, backupUrl, tag
        )
        val resultSource = Qh.c_2(scheduled, resultAdapter)

        val retryAdapter = DownloadRetryMapper(
            threadCount, this, file, backupUrl, url, description, tag
        )
        val retrySource = Qh.c_2(resultSource, retryAdapter)

        val executorScheduler = Sh.d_2(executor.value)
        val executorSource = Qh.e_2(retrySource, executorScheduler)

        val callbackSource = Qh.b_2(executorSource, AudioFeedbackCallback(file, 0))

        return Qh.e_2(callbackSource, mainScheduler)
    }

    fun createMainServerDownload(
        url: String, file: File, backupUrl: String,
        description: String, threadCount: Int, tag: String,
    ): Qh.a_2<DownloadResult> {
        ReporterHolder.reporter
        // Locale.ROOT keeps event names stable on every device, e.g. "Ivona" never becomes a
        // dotless-i name under Turkish.
        val lowerTag = tag.lowercase(Locale.ROOT)
        DownloadLog.logEvent("single_download_$lowerTag", "start,$url")
        val lowerTag2 = tag.lowercase(Locale.ROOT)
        DownloadLog.logEvent("single_download_statistics_$lowerTag2", "start")
        return Qh.a_2(DownloadEmitter(threadCount, this, file, url, description, tag, backupUrl))
    }

    fun startDownload(
        url: String, file: File,
        backupUrl: String, listener: FileDownloadListener?,
        description: String = "", threadCount: Int = 0, tag: String = "",
    ) {
        // The listener is registered even when the download is already running, so later callers
        // still get notified.
        if (listener != null) {
            DownloadListenerRegistry.addUrlListener(url, listener)
        }

        val tempFile = DownloadUtils.getTempFile(file)
        val mainExists = Ed.d_2.b(tempFile, url)
        val backupExists = if (backupUrl.isNotEmpty()) {
            // The backup temp file is tempbu_<name> in the same directory, e.g. a.mp3 ->
            // tempbu_a.mp3.
            val backupTemp = File(file.parentFile!!.absolutePath, "tempbu_${file.name}")
            Ed.d_2.b(backupTemp, backupUrl)
        } else {
            false
        }

        // An existing task for either the main or the backup url means no new pipeline is started.
        if (mainExists || backupExists) {
            DownloadLog.logInfo("mission already exist @$url $description")
        } else {
            val pipeline = buildDownloadPipeline(url, file, backupUrl, description, threadCount, tag)
            val subscription = Nh.b_2(ActionSelection(description), CallbackAdapter(url, 0))
            pipeline.a(subscription)
        }
    }

    companion object {
        private val instance = lazy { DownloadManager() }
        fun getInstance(): DownloadManager = instance.value
    }
}
