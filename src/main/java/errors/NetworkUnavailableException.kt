package errors

/** A sign-in or sync step that needs the network found none. */
class NetworkUnavailableException(message: String = "Network is not available") : Exception(message)
