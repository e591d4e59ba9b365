package app.cache.key;

import I6.j_2;

import java.security.MessageDigest;

import m6.f_2;

public final class ObjectKey implements f_2 {
    public final Object key;

    public ObjectKey(Object key) {
        j_2.f(key, "Argument must not be null");
        this.key = key;
    }

    @Override
    public void b(MessageDigest messageDigest) {
        // Only the toString text reaches the digest, so unequal keys with the same text produce
        // identical digest bytes.
        messageDigest.update(key.toString().getBytes(f_2.a));
    }

    /**
     * Equality and hash follow the wrapped object only.
     */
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
