package app.download.errors

/** A failed download that DownloadRetryMapper tries once more with a fresh url. */
open class RetryableDownloadException(message: String? = null) : Exception(message)
