package app.exception

/** The server did not serve the resource (it may not exist). */
class ResourceUnavailableException(message: String? = null) : Exception(message)
