/*
 * Caches values by long id in a greenDAO LongHashMap of weak references, guarded by one
 * ReentrantLock. getValue, putWeak and clear lock internally, and the Long-keyed get and put unbox
 * and delegate to them. store and lookup touch the map without the lock, so callers bracket them
 * with lock() and unlock(). A collected value reads back as null, the same as an unknown id.
 */
package app.cache;

import org.greenrobot.greendao.internal.LongHashMap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.concurrent.locks.ReentrantLock;

public final class WeakValueCache<T> implements LockableCache<Long, T> {
    public final LongHashMap<Reference<T>> entries;
    public final ReentrantLock mutex;

    public WeakValueCache() {
        LongHashMap map = new LongHashMap<>();
        // Sizes the table for 16 before any entry is added.
        map.setCapacity(16);
        this.entries = map;
        this.mutex = new ReentrantLock();
    }

    public final T getValue(long id) {
        Reference<T> ref;
        ReentrantLock lock = this.mutex;
        lock.lock();
        try {
            ref = this.entries.get(id);
        } finally {
            lock.unlock();
        }
        // The reference is fetched under the lock but dereferenced after release; Reference.get
        // needs no lock.
        if (ref == null) {
            return null;
        }
        return ref.get();
    }

    public final void putWeak(long id, T value) {
        ReentrantLock lock = this.mutex;
        lock.lock();
        try {
            this.entries.put(id, new WeakReference<>(value));
        } finally {
            lock.unlock();
        }
    }

    @Override // app.cache.LockableCache
    public final void store(Long key, T value) {
        // Unboxing a null key throws NullPointerException before the map is touched.
        long id = key.longValue();
        WeakReference<T> weakReference = new WeakReference<>(value);
        this.entries.put(id, weakReference);
    }

    public final T lookup(Long key) {
        Reference<T> ref = this.entries.get(key.longValue());
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

    public final void clear() {
        ReentrantLock lock = this.mutex;
        lock.lock();
        try {
            LongHashMap<Reference<T>> map = this.entries;
            map.clear();
        } finally {
            lock.unlock();
        }
    }

    public final void trimTo(int size) {
        // Reserves room instead of removing entries: size 30 asks for 50 (30*5/3 with integer
        // division).
        this.entries.reserveRoom((size * 5) / 3);
    }

    public final T get(Long key) {
        return getValue(key.longValue());
    }

    public final void lock() {
        this.mutex.lock();
    }

    public final void put(Long key, T value) {
        putWeak(key.longValue(), value);
    }

    public final void unlock() {
        this.mutex.unlock();
    }
}
