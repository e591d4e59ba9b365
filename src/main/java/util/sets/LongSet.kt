/*
 * Keeps distinct longs in the first size slots of values, in insertion order. Lookup is a linear
 * scan, and slots past size are ignored.
 */
package util.sets

class LongSet {
    var size: Int = 0

    var values: LongArray = LongArray(0)

    fun add(value: Long) {
        if (!contains(value)) {
            if (size >= values.size) {
                // Doubling alone leaves an empty array at 0, so max(size + 1, ...) grows it 0 → 1
                // → 2 → 4.
                val newValues = values.copyOf(Math.max(size + 1, values.size * 2))
                values = newValues
            }
            values[size] = value
            size++
        }
    }

    operator fun contains(value: Long): Boolean {
        val length = size
        for (i in 0..<length) {
            if (values[i] == value) {
                return true
            }
        }
        return false
    }

    fun removeAt(index: Int) {
        for (i in index..<size - 1) {
            values[i] = values[i + 1]
        }
        // An index at or past size shifts nothing and leaves size unchanged.
        if (index < size) {
            size--
        }
    }
}
