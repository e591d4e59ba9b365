package app.downloadlistener

/** Follows the download of one file from [fbUrl]-style addresses. */
interface FileDownloadListener {
    /** [progress] in percent. */
    fun onProgress(progress: Int, fbUrl: String)

    fun onSuccess(fbUrl: String, fileName: String)

    fun onFailure(fbUrl: String, fileName: String)
}
