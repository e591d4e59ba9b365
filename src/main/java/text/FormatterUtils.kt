package text

/**
 * Starts the string builders that build log and label texts. Each builder begins with the given
 * text; callers append the rest.
 */
object FormatterUtils {

    @JvmStatic
    fun builderOf(text: String?): StringBuilder = StringBuilder().append(text)

    @JvmStatic
    fun newBuilder(text: String?): StringBuilder = builderOf(text)

    @JvmStatic
    fun createBuilder(text: String?): StringBuilder = builderOf(text)

    @JvmStatic
    fun start(text: String?): StringBuilder = builderOf(text)

    /** The text as a string ("null" for null), like a builder started with it. */
    @JvmStatic
    fun format(text: String?): String = builderOf(text).toString()

    /** e.g. buildRange(1, "fromIndex: ", ", toIndex: ", 5, ", size: ") holds "fromIndex: 1, toIndex: 5, size: ". */
    @JvmStatic
    fun buildRange(first: Int, firstLabel: String, secondLabel: String, second: Int, thirdLabel: String): StringBuilder =
        StringBuilder().append(firstLabel).append(first).append(secondLabel).append(second).append(thirdLabel)

    /** e.g. concat(10, "step ", ", cost ", 2000L, " countTimes ") holds "step 10, cost 2000 countTimes ". */
    @JvmStatic
    fun concat(first: Int, firstLabel: String, secondLabel: String, second: Long, thirdLabel: String): StringBuilder =
        StringBuilder().append(firstLabel).append(first).append(secondLabel).append(second).append(thirdLabel)
}
