package app.exception

/** The same task was already running, so this request was skipped. */
class DownloadSkipped(message: String? = null) : Exception(message)
