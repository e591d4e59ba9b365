package text

/** Text joined from parts. */
object TextUtil {

    /** The value, then the suffix ("42" and "%" give "42%"). */
    @JvmStatic
    fun concat(value: Any?, suffix: String): String = value.toString() + suffix
}
