package app.exception

/** The download task was cancelled. */
class DownloadCancelled(message: String? = null) : Exception(message)
