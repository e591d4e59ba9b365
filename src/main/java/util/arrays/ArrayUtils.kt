package util.arrays

object ArrayUtils {
    /**
     * Shared zero-length arrays; having no elements, they cannot be changed.
     */
    val EMPTY_INTS: IntArray = IntArray(0)

    val EMPTY_LONGS: LongArray = LongArray(0)

    val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

    // Returns the index of value within the first size entries, or the inverted insertion point.
    fun binarySearchInt(arr: IntArray, size: Int, value: Int): Int {
        var lo = 0
        // Only the first size entries are searched, and they must be sorted ascending.
        var hi = size - 1
        while (lo <= hi) {
            // ushr gives the right midpoint even when lo + hi overflows Int.
            val mid = ((lo + hi) ushr 1)
            val midVal = arr[mid]
            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        // A miss returns a negative value; e.g. 5 in [1, 3, 7] ends with lo = 2 and returns -3.
        return lo.inv()
    }

    // Returns the index of value within the first size entries, or the inverted insertion point.
    fun binarySearchLong(arr: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = ((lo + hi) ushr 1)
            val midVal = arr[mid]
            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        return lo.inv()
    }
}
