package textutil

import app.params.decodeString

/** Builds log lines: a number followed by a protected string piece, appended to a builder. */
object BuilderHelper {

    /** Appends [value] and then the decoded piece ([encoded], [key]) to [builder]. */
    @JvmStatic
    fun appendWith(value: Int, encoded: String, key: String, builder: StringBuilder): StringBuilder =
        builder.append(value).append(decodeString(encoded, key))

    /** The same as [appendWith]. */
    @JvmStatic
    fun appendWrapped(value: Int, encoded: String, key: String, builder: StringBuilder): StringBuilder =
        appendWith(value, encoded, key, builder)
}
