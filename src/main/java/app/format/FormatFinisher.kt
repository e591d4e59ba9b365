package app.format

import app.params.decodeString

/** Ends a text built in [builder]: [value], then the app's hidden string; gives the whole text. */
object FormatFinisher {
    @JvmStatic
    fun finish(value: Any?, encoded: String, key: String, builder: StringBuilder): String =
        builder.append(value).append(decodeString(encoded, key)).toString()
}
