/*
 * Provides one shared Glide key that adds no bytes to a disk cache digest.
 */
package app.cache.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class EmptySignature implements Key {
    public static final EmptySignature EMPTY = new EmptySignature();


    /**
     * Leaves the digest untouched, so this key hashes to nothing on disk.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {}

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
