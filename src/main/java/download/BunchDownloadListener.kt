package download

/** Follows the download of a batch of files (one batch id). */
interface BunchDownloadListener {
    /** File number [current] of [total], [fileName] from [fbUrl], has been downloaded. */
    fun onProgress(fbUrl: String, current: Int, fileName: String, batchId: Long, total: Int)

    /** Every file of the batch is there. */
    fun onComplete(batchId: Long)

    /** The batch failed; [message] says why when known. */
    fun onFailed(batchId: Long, message: String?)
}
