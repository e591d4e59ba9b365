package app.exception

/** The md5 of the downloaded file could not be computed. */
class Md5MissingException(message: String? = null) : Exception(message)
