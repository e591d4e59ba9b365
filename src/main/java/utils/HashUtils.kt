package utils

/** String joining helpers. */
object HashUtils {

    /** The parts joined in order, a null part as nothing. */
    @JvmStatic
    fun concat(vararg parts: String?): String {
        val builder = StringBuilder()
        for (part in parts) {
            if (part != null) builder.append(part)
        }
        return builder.toString()
    }
}
