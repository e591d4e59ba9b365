package shared

/** Joins the parts as string concatenation does (null as "null"). */
object Concat {
    @JvmStatic
    fun join(vararg parts: Any?): String {
        val builder = StringBuilder()
        for (part in parts) {
            builder.append(part)
        }
        return builder.toString()
    }
}
