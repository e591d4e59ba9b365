package exception

/** Extracting a downloaded resource archive failed; [cause] holds the original error. */
class UnzipException(message: String, cause: Throwable? = null) : Exception(message, cause)
