package app.exception

import app.download.errors.RetryableDownloadException

/** The downloaded file's md5 differs from the one the server sent; it is tried once more. */
class Md5MismatchException(message: String? = null) : RetryableDownloadException(message)
