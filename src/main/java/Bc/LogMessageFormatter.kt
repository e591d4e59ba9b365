package Bc

import app.params.decodeString

// Ends a log message with a hidden suffix and returns its text.
object LogMessageFormatter {

    @JvmStatic
    fun build(builder: StringBuilder, encoded: String, key: String): String {
        builder.append(decodeString(encoded, key))
        return builder.toString()
    }
}
