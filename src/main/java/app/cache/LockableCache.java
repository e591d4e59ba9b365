package app.cache;

/**
 * lock and unlock bracket lookup and store, which take no lock themselves.
 */
public interface LockableCache<K, T> {
    void lock();

    void unlock();

    void put(K key, T value);

    T get(K key);

    // Reads without taking the lock.
    T lookup(K key);

    // Writes without taking the lock.
    void store(K key, T value);

    void clear();

    void trimTo(int size);
}
