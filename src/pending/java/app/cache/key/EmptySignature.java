package app.cache.key;

import java.security.MessageDigest;

import m6.f_2;

public final class EmptySignature implements f_2 {
    public static final EmptySignature EMPTY = new EmptySignature();


    /**
     * Writes nothing, so this contributes no bytes to the digest.
     */
    @Override
    public void b(MessageDigest messageDigest) {}

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
