package download

/** Hears how the download of one file went. */
interface DownloadListener {
    fun onStarted(filename: String, concurrentId: String)

    fun onSuccess(filename: String, concurrentId: String)

    fun onFailed(errorType: Int, fbUrl: String)
}
