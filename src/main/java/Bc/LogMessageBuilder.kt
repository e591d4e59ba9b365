package Bc

import app.params.decodeString

// Appends a hidden label and a value to a log message.
object LogMessageBuilder {

    @JvmStatic
    fun appendValue(value: Int, encoded: String, key: String, builder: StringBuilder): StringBuilder {
        builder.append(decodeString(encoded, key))
        builder.append(value)
        return builder
    }
}
