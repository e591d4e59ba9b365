/*
 * Builds ALPHABET once, at class load, as the 64 UTF-8 bytes of the standard Base64 alphabet:
 * index 0 is 'A', 62 is '+' and 63 is '/'.
 */
package app.io;

import okio.ByteString;
import org.jetbrains.annotations.NotNull;

public final class Base64 {
    @NotNull
    public static final byte[] ALPHABET;

    static {
        ByteString empty = ByteString.EMPTY;
        ALPHABET = ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
        ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
