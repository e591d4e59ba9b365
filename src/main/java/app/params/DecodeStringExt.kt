package app.params

/** The receiver, hidden with [key], as [decodeString] gives it back. */
fun String.decodeString(key: String): String = decodeString(this, key)
