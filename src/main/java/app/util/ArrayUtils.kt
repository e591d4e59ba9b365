package app.util

/** Look-ups in the value arrays of the number pickers. */
object ArrayUtils {

    /** Index of the first element equal to value, or -1. */
    @JvmStatic
    fun <T> indexOf(value: T, array: Array<out T>?): Int {
        if (array == null) {
            return -1
        }
        for (i in array.indices) {
            if (array[i] == value) {
                return i
            }
        }
        return -1
    }

    /** Index of the first element equal to value, or -1. */
    @JvmStatic
    fun <T> findIndex(value: T, array: Array<out T>?): Int = indexOf(value, array)

    /** Whether the array holds an element equal to value. */
    @JvmStatic
    fun <T> contains(value: T, array: Array<out T>?): Boolean = indexOf(value, array) >= 0

    /** Index of the element closest to value (the first of equally close ones); -1 for an empty array. */
    @JvmStatic
    fun nearestIndex(value: Long, array: Array<out Number>?): Int {
        if (array == null || array.isEmpty()) {
            return -1
        }
        var best = 0
        var bestDistance = Long.MAX_VALUE
        for (i in array.indices) {
            val distance = Math.abs(array[i].toLong() - value)
            if (distance < bestDistance) {
                best = i
                bestDistance = distance
            }
        }
        return best
    }

    @JvmStatic
    fun nearestIndex(value: Int, array: Array<out Number>?): Int = nearestIndex(value.toLong(), array)

    /** The given elements as a list, in order. */
    @JvmStatic
    fun <T> toList(vararg elements: T): List<T> = elements.toList()

    /** The first element, or null for an empty array. */
    @JvmStatic
    fun <T> firstOrNull(array: Array<out T>): T? = if (array.isEmpty()) null else array[0]

    /** The last element, or null for an empty array. */
    @JvmStatic
    fun <T> lastOrNull(array: Array<out T>): T? = if (array.isEmpty()) null else array[array.size - 1]
}
