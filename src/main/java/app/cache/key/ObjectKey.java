/*
 * Wraps any non-null object as a Glide cache key. Equality and hash code follow the wrapped
 * object's equals and hashCode, while the disk cache digest uses its toString text.
 */
package app.cache.key;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    public final Object key;

    public ObjectKey(Object key) {
        // Rejecting null here keeps the later equals, hashCode and toString calls on key from
        // failing.
        Preconditions.checkNotNull(key, "Argument must not be null");
        this.key = key;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Objects with equal toString text give the same disk digest even when equals says they
        // differ.
        messageDigest.update(key.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + key +
                '}';
    }
}
