package app.collections

object CollectionUtils2 {
    /** The last element of [list], or null when it is empty. */
    @JvmStatic
    fun <T> lastOrNull(list: List<T>): T? = if (list.isEmpty()) null else list[list.size - 1]
}
