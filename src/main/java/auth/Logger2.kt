package auth

/**
 * Failures that are only logged, such as unexpected credential types, leave no trace.
 */
object Logger2 {
    // Logging is turned off; messages are discarded.
    fun log(msg: String) {
    }
}
