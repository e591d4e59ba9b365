package app.support

import java.util.Locale

/**
 * 将字符串的首字母大写，其余字符转换为小写。
 *
 * 示例：
 * "hello"   -> "Hello"
 * "HELLO"   -> "Hello"
 * "heLLo WORLD" -> "Hello world"
 *
 * @return 首字母大写，其余小写后的字符串
 */
internal fun String.capitalize(): String {
    val lowerCase = this.lowercase(Locale.ROOT) // 先将整个字符串转为小写
    if (lowerCase.isNotEmpty()) {
        val firstChar = lowerCase[0]

        // 将第一个字符转换为大写
        val firstCharUpperCase = if (Character.isLowerCase(firstChar)) {
            val uppercaseChar = firstChar.toString().uppercase(Locale.getDefault())
            if (uppercaseChar.length > 1) {
                // 处理某些语言中大写后长度变化的情况
                if (firstChar == '\u0149') {
                    uppercaseChar
                } else {
                    uppercaseChar[0].toString() + uppercaseChar.substring(1).lowercase()
                }
            } else if (firstChar.toString().uppercase() == uppercaseChar) {
                Character.toTitleCase(firstChar).toString()
            } else {
                uppercaseChar
            }
        } else {
            firstChar.toString()
        }

        return firstCharUpperCase + lowerCase.substring(1)
    }
    return lowerCase
}

/** The same as [capitalize], for callers that call it through an object. */
object StringCase {
    @JvmStatic
    fun capitalizeFirst(text: String): String = text.capitalize()
}
