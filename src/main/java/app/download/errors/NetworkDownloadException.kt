package app.download.errors

/** No network when a download was about to start. */
class NetworkDownloadException(message: String? = null) : Exception(message)
