package listutil

object ListAccess {
    /** The element at the given position counted from the end: getFromEnd(list, 1) is the last one. */
    @JvmStatic
    fun <T> getFromEnd(list: List<T>, position: Int): T = list[list.size - position]
}
