package app.labels

import app.params.decodeString as decodeParam

/** Hidden event labels of the app, read through its own decoder (which falls back to its input). */
object EventLabels {
    @JvmStatic
    fun build(encoded: String, key: String): String = decodeParam(encoded, key)
}
