/*
 * Starts file downloads and wires their results through an RxJava chain. startDownload registers
 * an optional listener, then skips the request when OkDownload already has a pending or running
 * task for the main or backup temp file. Otherwise it builds a pipeline: a precheck source
 * subscribed on the main thread, flat-mapped through a result mapper and then a retry mapper.
 * Results are moved to a shared five-thread pool for AudioFeedbackCallback and then delivered back
 * on the main thread. createMainServerDownload logs start events and wraps a DownloadEmitter, and
 * a lazy singleton gives access to the manager.
 */
package app.download

import app.downloadlistener.FileDownloadListener
import app.download2.DownloadResult
import java.io.File
import java.util.Locale
import java.util.concurrent.Executors

class DownloadManager {

    /**
     * Both are created on first use and shared by every pipeline this manager builds; the pool
     * runs at most five result callbacks at once.
     */
    val executor = lazy { Executors.newFixedThreadPool(5) }
    val requestQueue = lazy { com.liulishuo.okdownload.UnifiedListenerManager() }

    fun buildDownloadPipeline(
        url: String, file: File, backupUrl: String,
        description: String, threadCount: Int, tag: String,
    ): io.reactivex.Observable<DownloadResult> {
        val precheck = DownloadPrecheck(file, url)
        val source = io.reactivex.Observable.create(precheck)

        val mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        val scheduled = source.subscribeOn(mainScheduler)

        val resultAdapter = DownloadResultMapper(
            threadCount, this, file, url, description, backupUrl, tag
        )
        val resultSource = scheduled.flatMap(resultAdapter)

        val retryAdapter = DownloadRetryMapper(
            threadCount, this, file, backupUrl, url, description, tag
        )
        val retrySource = resultSource.flatMap(retryAdapter)

        // The callback may copy files and post over the network, so it runs on the executor; only
        // the final delivery returns to the main thread.
        val executorScheduler = io.reactivex.schedulers.Schedulers.from(executor.value)
        val executorSource = retrySource.observeOn(executorScheduler)

        val callbackSource = executorSource.doOnNext(AudioFeedbackCallback(file, 0))

        return callbackSource.observeOn(mainScheduler)
    }

    fun createMainServerDownload(
        url: String, file: File, backupUrl: String,
        description: String, threadCount: Int, tag: String,
    ): io.reactivex.Observable<DownloadResult> {
        DownloadLog
        // Locale.ROOT keeps event names the same across device locales; for example, the tag TTS
        // gives single_download_tts.
        val lowerTag = tag.lowercase(Locale.ROOT)
        DownloadLog.logEvent("single_download_$lowerTag", "start,$url")
        val lowerTag2 = tag.lowercase(Locale.ROOT)
        DownloadLog.logEvent("single_download_statistics_$lowerTag2", "start")
        return io.reactivex.Observable.create(DownloadEmitter(threadCount, this, file, url, description, tag, backupUrl))
    }

    fun startDownload(
        url: String, file: File,
        backupUrl: String, listener: FileDownloadListener?,
        description: String = "", priority: Int = 0, fileType: String = "",
    ) {
        // The listener is registered before the duplicate check, so it is added whether or not a
        // new download starts.
        if (listener != null) {
            DownloadListenerRegistry.addUrlListener(url, listener)
        }

        val tempFile = DownloadUtils.getTempFile(file)
        val mainExists = com.liulishuo.okdownload.StatusUtil.isSameTaskPendingOrRunning(com.liulishuo.okdownload.DownloadTask.Builder(url, tempFile.parent!!, tempFile.name).build())
        val backupExists = if (backupUrl.isNotEmpty()) {
            // The backup temp file sits next to the target, so /x/a.mp3 gives /x/tempbu_a.mp3; it
            // is checked only when a backup URL is given.
            val backupTemp = File(file.parentFile!!.absolutePath, "tempbu_${file.name}")
            com.liulishuo.okdownload.StatusUtil.isSameTaskPendingOrRunning(com.liulishuo.okdownload.DownloadTask.Builder(backupUrl, backupTemp.parent!!, backupTemp.name).build())
        } else {
            false
        }

        if (mainExists || backupExists) {
            DownloadLog.logInfo("mission already exist @$url $description")
        } else {
            val pipeline = buildDownloadPipeline(url, file, backupUrl, description, priority, fileType)
            // Results go to ActionSelection and errors go to CallbackAdapter, both on the main
            // thread.
            val subscription = pipeline.subscribe(ActionSelection(description), CallbackAdapter(url, 0))
        }
    }

    companion object {
        /**
         * The getter is renamed so that it does not clash on the JVM with getInstance below; the
         * lazy instance is created once, on first access.
         */
        @get:JvmName("instanceValue")
        val instance: DownloadManager by lazy { DownloadManager() }
        fun getInstance(): DownloadManager = instance
    }
}
