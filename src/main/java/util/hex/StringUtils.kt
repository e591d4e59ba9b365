package util.hex

object StringUtils {
    @JvmStatic
    fun isEmpty(text: CharSequence): Boolean = text.isEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence): Boolean = text.isNotEmpty()
}
