package player

object Lists {
    // The element at the given position counted from the end: fromEnd(1, list) is the last one.
    @JvmStatic
    fun <T> fromEnd(position: Int, list: List<T>): T = list[list.size - position]
}
