/*
 * Entry-set view whose contains and remove delegate to the backing map of the MapEntrySetOwner
 * this set is cast to. Both are final, so subclasses can't change them.
 */
package app.collection

import app.sets.BaseMutableSet

abstract class AbstractMapEntrySet<E : Map.Entry<K, V>, K, V> : BaseMutableSet<E>() {
    final override fun contains(element: E): Boolean {
        return (this as MapEntrySetOwner<K, V>).backingMap.containsEntry(element)
    }

    final override fun remove(element: E): Boolean {
        val entry: Map.Entry<K, V> = element
        val backingMap = (this as MapEntrySetOwner<K, V>).backingMap
        // The mutability check runs before the lookup, so it applies even when no entry would be
        // removed.
        backingMap.checkMutable()
        val index = backingMap.indexOfKey(entry.key)
        // Only remove when the stored value matches the entry's value too
        if (index < 0 || backingMap.valuesArray!![index] != entry.value) {
            return false
        }

        backingMap.removeAt(index)
        return true
    }
}
