/*
 * Starts a batch of file downloads under a numeric id and reports progress to a batch listener.
 * downloadBatch returns early when every target file already exists. Otherwise it records the
 * de-duplicated requests in runningBatches and merges one pipeline per request. Results go to
 * BatchSuccessListener and errors to BatchErrorListener, which remove the id again when the batch
 * ends, so the id can be started once more.
 */
package app.download

import io.reactivex.Observable
import android.annotation.SuppressLint
import app.download2.DownloadRequest
import app.download2.DownloadResult
import download.BunchDownloadListener
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class BatchDownloader {
    /**
     * Lazily created concurrent map from batch id to its requests; a present key means that batch
     * is in progress.
     */
    val runningBatches: Lazy<ConcurrentHashMap<Long, ArrayList<DownloadRequest>>> =
        lazy(RunningBatchesFactory)

    /**
     * Synchronized so the running check and the insert into runningBatches act as one step; the
     * Disposable from subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    @Synchronized
    fun downloadBatch(
        batchId: Long,
        requests: List<DownloadRequest?>,
        listener: BunchDownloadListener?,
        source: String
    ) {
        if (requests.isEmpty()) return
        // Elements are dereferenced with !!, so a null entry throws here even though later steps
        // drop nulls.
        if (requests.all { it!!.file.exists() && it.file.length() > 0 }) {
            DownloadLog.logInfo("id=$batchId batch missions has been downloaded!")
            // Reports each request as progress i+1 of requests.size, e.g. 2 of 3 for the second
            // one, before completing.
            for ((i, _) in requests.withIndex()) {
                val workable = requests[i]
                listener?.onProgress(workable!!.url, i + 1, workable.fileName, batchId, requests.size)
            }
            listener?.onComplete(batchId)
            return
        }
        // register listener
        if (listener != null) {
            // Stored before the running check, so a repeat call for a running id swaps in its
            // listener for later callbacks.
            DownloadListenerRegistry.addBatchListener(batchId, listener)
        }
        if (runningBatches.value.containsKey(batchId)) {
            DownloadLog.logInfo("id=$batchId batch missions is downloading!")
            return
        }
        DownloadLog.logInfo("id=$batchId batch missions start downloading...")
        DownloadLog.logEvent(
            "batch_download_" + source.lowercase(Locale.ROOT),
            "start,$batchId," + DownloadUtils.getLocaleLanguage()
        )
        DownloadLog.logEvent("batch_download_statistics_" + source.lowercase(Locale.ROOT), "start")
        val seen = HashSet<String?>()
        // Drops nulls and keeps the first request per URL, e.g. URLs [a, b, a] give [a, b] and
        // total 2.
        val uniqueRequests =
            requests.filterNotNull().filter { seen.add(it.url) }.toCollection(ArrayList<DownloadRequest>())
        runningBatches.value[batchId] = uniqueRequests
        val total = uniqueRequests.size
        val remaining = AtomicInteger(total)
        val failed = AtomicInteger(0)
        val tasks = uniqueRequests.map { req ->
            val pipeline = DownloadManager.instance!!.buildDownloadPipeline(
                req.url,
                req.file,
                req.backupUrl,
                req.fileName,
                req.retryCount,
                source
            )
            pipeline
        }
        // merge subscribes all pipelines together, so results arrive in completion order, not
        // request order.
        val allTasks = Observable.merge(tasks)
        val successListener =
            BatchSuccessListener(batchId, remaining, failed, total, source, this)
        val errorListener = BatchErrorListener(batchId, source, this)
        allTasks.subscribe(successListener, errorListener)
    }

    companion object {
        /**
         * Renames the private getter so it does not clash with getInstance() on the JVM.
         */
        @get:JvmName("lazyInstance")
        private val instance by lazy(InstanceFactory)

        fun getInstance(): BatchDownloader {
            return instance
        }
    }

    private object InstanceFactory : Function0<BatchDownloader> {
        override fun invoke() = BatchDownloader()
    }

    private object RunningBatchesFactory : Function0<ConcurrentHashMap<Long, ArrayList<DownloadRequest>>> {
        override fun invoke() = ConcurrentHashMap<Long, ArrayList<DownloadRequest>>(HashMap())
    }
}
