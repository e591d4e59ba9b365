/*
 * Set of disposables kept in a power-of-two array with linear probing: each key starts at a slot
 * derived from its hash, and collisions take the next free slot. add grows the table at its
 * threshold. removeAndShift clears a slot the caller has located and pulls later entries back so
 * probe chains stay unbroken.
 */
package app.rx;

import io.reactivex.disposables.Disposable;

/** Open-addressing hash set using linear probing. */
public final class ObjectHashSet<T> {
    public T[] keys;
    public int mask;
    public int size;
    public int threshold;

    public final void add(Disposable key) {
        T[] keys = this.keys;
        int mask = this.mask;
        int hash = key.hashCode() * -1640531527;
        // Multiplying by a constant and folding the high half into the low half spreads hashes
        // before masking. mask must be length minus one, so keys must already exist with a
        // power-of-two length.
        int index = (hash ^ hash >>> 16) & mask;
        T current = keys[index];
        found: {
            if (current != null) {
                if (current.equals(key)) {
                    return;
                }
                Object next;
                do {
                    index++;
                    index &= mask;
                    next = keys[index];
                    if (next == null) {
                        break found;
                    }
                } while (!next.equals(key));
                // An equal key anywhere along the probe chain means the set already holds it, so
                // nothing changes.
                return;
            }
        }
        keys[index] = (T) key;
        int newSize = this.size + 1;
        this.size = newSize;
        // Example: capacity 16 gives threshold 12, so the 12th insertion doubles the table to 32
        // slots, with mask 31 and threshold 24.
        if (newSize >= this.threshold) {
            // Double the table and reinsert every entry.
            T[] oldKeys = this.keys;
            int length = oldKeys.length;
            int newCapacity = length << 1;
            int newMask = newCapacity - 1;
            Object[] newKeys = new Object[newCapacity];
            // Reinserts exactly size entries, scanning the old array from its end.
            while (true) {
                int remaining = newSize - 1;
                if (newSize == 0) {
                    break;
                }
                Object entry;
                do {
                    length--;
                    entry = oldKeys[length];
                } while (entry == null);
                int entryHash = entry.hashCode() * -1640531527;
                int slot = (entryHash ^ entryHash >>> 16) & newMask;
                if (newKeys[slot] != null) {
                    do {
                        slot++;
                        slot &= newMask;
                    } while (newKeys[slot] != null);
                }
                newKeys[slot] = oldKeys[length];
                newSize = remaining;
            }
            this.mask = newMask;
            this.threshold = (int) (newCapacity * 0.75F);
            this.keys = (T[]) newKeys;
            return;
        }
    }

    /** Removes the entry at the position and shifts following probed entries back. */
    public final void removeAndShift(Object[] table, int position, int mask) {
        this.size--;
        while (true) {
            int next = position + 1;
            while (true) {
                next &= mask;
                Object entry = table[next];
                if (entry == null) {
                    table[position] = null;
                    return;
                }
                int entryHash = entry.hashCode() * -1640531527;
                int slot = (entryHash ^ entryHash >>> 16) & mask;
                // An entry may fill the gap only if its home slot lies outside the cyclic range
                // from just after position up to next. Example with mask 7 and gap 3: an entry at
                // 4 whose home is 3 moves to 3, and the gap moves to 4.
                if (position <= next ? position >= slot || slot > next : position >= slot && slot > next) {
                    table[position] = entry;
                    position = next;
                    break;
                }
                next++;
            }
        }
    }
}
