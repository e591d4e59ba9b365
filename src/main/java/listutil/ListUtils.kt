package listutil

/** List helpers of the plan screens. */
object ListUtils {
    /** A new mutable list of [items] in the order given. */
    @JvmStatic
    fun <T> toList(vararg items: T): ArrayList<T> = arrayListOf(*items)
}
