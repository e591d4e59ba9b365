/*
 * Maps keys to weakly held values in a HashMap guarded by a ReentrantLock, or, through the
 * three-argument constructor, reuses the same two fields to pair a CountdownSpeakerHelper with a
 * string it waits to hear spoken. get, put and clear take the lock themselves, while store and
 * lookup leave locking to a caller that brackets them with lock() and unlock(), since HashMap is
 * not synchronized. Because values are weak references, a key can outlive its value, and reads
 * then return null. The kind given at construction decides whether the fields are created and how
 * clear behaves.
 */
package app.cache;

import app.speaker.CountdownSpeakerHelper;
import app.speech.SpeechCallback;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class WeakHashCache<K, T> implements LockableCache<K, T>, SpeechCallback {
    /**
     * Chosen once; it drives both constructor setup and the branch taken in clear.
     */
    public final int kind;
    /**
     * Typed as Object so the speech constructor can keep a CountdownSpeakerHelper here; cache
     * methods cast it to ReentrantLock.
     */
    public Object lock;
    public Object map;

    public WeakHashCache(int kind) {
        this.kind = kind;
        // Kinds 1, 2 and any unlisted kind, including 0, build a fresh map and lock; kind 3 leaves
        // both null, so any cache call on it throws NullPointerException.
        switch (kind) {
            case 1:
                this.map = new HashMap();
                this.lock = new ReentrantLock();
                return;
            case 2:
            default:
                this.map = new HashMap();
                this.lock = new ReentrantLock();
                return;
            case 3:
                return;
        }
    }

    @Override // app.cache.LockableCache
    public final void store(K key, T value) {
        ((HashMap) this.map).put(key, new WeakReference(value));
    }

    @Override // app.cache.LockableCache
    public final T lookup(K key) {
        // A missing key and a collected value both come back as null, so callers cannot tell them
        // apart.
        Reference reference = (Reference) ((HashMap) this.map).get(key);
        if (reference != null) {
            return (T) reference.get();
        }
        return null;
    }

    @Override // app.cache.LockableCache
    public final void clear() {
        // Kinds 0, 1 and 2 empty the map under the lock; any other kind drops both map and lock, so later
        // cache calls find null fields.
        switch (kind) {
            case 0:
            case 1:
            case 2:
                ReentrantLock lock = (ReentrantLock) this.lock;
                lock.lock();
                try {
                    ((HashMap) this.map).clear();
                    return;
                } finally {
                    lock.unlock();
                }
            default:
                this.map = null;
                this.lock = null;
                return;
        }
    }

    /**
     * Does nothing; entries are never removed by size here.
     */
    @Override // app.cache.LockableCache
    public final void trimTo(int size) {
    }

    @Override // app.cache.LockableCache
    public final T get(K key) {
        Object obj;
        // The lock is taken before try, so the finally block only unlocks a lock this thread
        // holds.
        ReentrantLock lock = (ReentrantLock) this.lock;
        lock.lock();
        try {
            Reference reference = (Reference) ((HashMap) this.map).get(key);
            if (reference != null) {
                obj = reference.get();
            } else {
                obj = null;
            }
            return (T) obj;
        } finally {
            lock.unlock();
        }
    }

    @Override // app.cache.LockableCache
    public final void lock() {
        ((ReentrantLock) this.lock).lock();
    }

    @Override // app.cache.LockableCache
    public final void put(K key, T value) {
        ReentrantLock lock = (ReentrantLock) this.lock;
        lock.lock();
        try {
            ((HashMap) this.map).put(key, new WeakReference(value));
        } finally {
            lock.unlock();
        }
    }

    @Override // app.cache.LockableCache
    public final void unlock() {
        ((ReentrantLock) this.lock).unlock();
    }

    /**
     * The speech path needs obj to be the CountdownSpeakerHelper and serializable the expected
     * String, because onSpeechDone casts them to those types.
     */
    public WeakHashCache(Object obj, Serializable serializable, int i) {
        this.kind = i;
        this.lock = obj;
        this.map = serializable;
    }

    @Override // app.speech.SpeechCallback
    public final void onSpeechDone(String text) {
        // Clears the helper's speaking flag only on a case-insensitive match, e.g. "Go" matches
        // "GO"; a null stored string never matches.
        if (text.equalsIgnoreCase((String) this.map)) {
            ((CountdownSpeakerHelper) this.lock).speaking = false;
        }
    }
}
