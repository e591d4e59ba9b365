/*
 * Keeps listeners per URL and per batch id in lazily created LinkedHashMaps and delivers callbacks
 * to them. The maps are not thread-safe, so changes go through methods locked on this object, a
 * lock BatchSuccessListener also takes. URL listeners fire once: after success or failure they are
 * called from an array copy and their entry is removed. Batch listeners stay until replaced or
 * removed elsewhere.
 */
package app.download

import download.BunchDownloadListener
import app.downloadlistener.FileDownloadListener

object DownloadListenerRegistry {
    private val urlListenersLazy =
        lazy(UrlListenersFactory)
    val urlListeners: MutableMap<String, ArrayList<FileDownloadListener>>
        get() = urlListenersLazy.value

    private val batchListenersLazy =
        lazy(BatchListenersFactory)
    val batchListeners: MutableMap<Long, BunchDownloadListener>
        get() = batchListenersLazy.value

    @Synchronized
    fun addUrlListener(
        url: String,
        downloadListener: FileDownloadListener
    ) {
        // Creates the list on first use; a listener already present by equals is not added twice.
        var listeners = urlListeners[url]
        if (listeners == null) {
            listeners = ArrayList<FileDownloadListener>()
            urlListeners.put(url, listeners)
        }
        if (!listeners.contains(downloadListener)) {
            listeners.add(downloadListener)
        }
    }

    @Synchronized
    fun addBatchListener(batchId: Long, bunchDownloadListener: BunchDownloadListener) {
        batchListeners.put(batchId, bunchDownloadListener)
    }

    @Synchronized
    fun notifyUrlSuccess(url: String, fileName: String) {
        val listeners =
            DownloadHelper.getListeners(url, urlListeners)
                ?: return
        for (listener in listeners) {
            listener?.onSuccess(url, fileName)
        }
        // Reentrant: the caller already holds this lock through @Synchronized.
        synchronized(this) {
            urlListeners.remove(url)
        }
    }

    @Synchronized
    fun notifyBatchError(batchId: Long, errorMsg: String?) {
        val listener = batchListeners[batchId]
        // Only notifies; the listener stays in batchListeners.
        listener?.onFailed(batchId, errorMsg)
    }

    /**
     * Works like notifyUrlSuccess but calls onFailure; errorMsg is not passed on.
     */
    fun notifyUrlFailed(url: String, fileName: String, errorMsg: String?) {
        synchronized(this) {
            val listeners =
                DownloadHelper.getListeners(url, urlListeners)
                    ?: return@synchronized
            for (listener in listeners) {
                listener?.onFailure(url, fileName)
            }
            synchronized(this) {
                urlListeners.remove(url)
            }
        }
    }

    private object UrlListenersFactory :
        Function0<LinkedHashMap<String, ArrayList<FileDownloadListener>>> {
        override fun invoke() = LinkedHashMap<String, ArrayList<FileDownloadListener>>()
    }

    private object BatchListenersFactory : Function0<LinkedHashMap<Long, BunchDownloadListener>> {
        override fun invoke() = LinkedHashMap<Long, BunchDownloadListener>()
    }

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: DownloadListenerRegistry
        get() = this

    /** The listeners of the running batch downloads, by batch id (the same as [batchListeners]). */
    fun tasks(): MutableMap<Long, BunchDownloadListener> = batchListeners
}
