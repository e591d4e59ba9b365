package app.exception

import app.download.errors.RetryableDownloadException

/** The download ended with an error; it is tried once more. */
class DownloadFailed(message: String? = null) : RetryableDownloadException(message)
