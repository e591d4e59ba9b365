package collectionutil

/** List helpers of the exercise screens. */
object CollectionUtils {
    /** A new list holding [items] in their iteration order; null gives an empty list. */
    @JvmStatic
    fun <T> toList(items: Collection<T>?): ArrayList<T> = if (items == null) ArrayList() else ArrayList(items)

    /** The last element of [list]; throws NoSuchElementException when it is empty. */
    @JvmStatic
    fun <T> last(list: List<T>): T = list.last()
}
