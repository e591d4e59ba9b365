/*
 * Computes a hex digest of a file's contents with MessageDigest, reading the file in 8 KB blocks.
 * It returns null when the algorithm is not available or the file cannot be opened. A read error
 * is thrown again as RuntimeException, and the stream is closed on every path once it has been
 * opened.
 */
package app.support;

import app.params.PushMessageUtilsKt;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileHasher {

    public final static String tag = PushMessageUtilsKt.decodeString("", "");

    public static String computeHash(File file) {
        MessageDigest digest;
        try {
            // The algorithm name comes from decodeString.
            digest = MessageDigest.getInstance(PushMessageUtilsKt.decodeString("", ""));
        } catch (NoSuchAlgorithmException e) {
            Log.e(tag, PushMessageUtilsKt.decodeString("", ""), e);
            return null;
        }

        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            Log.e(tag, PushMessageUtilsKt.decodeString("", ""), e);
            return null;
        }

        byte[] buffer = new byte[8192];
        int len;
        try {
            // The loop ends when read returns -1 at the end of the file.
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            Object[] messageDigest = new Object[1];
            // Signum 1 makes the digest bytes read as a non-negative number. toString(16) drops
            // leading zero digits.
            messageDigest[0] = new BigInteger(1, digest.digest()).toString(16);
            // The format may pad the value with spaces, and replace turns that padding into
            // leading zeros.
            String result = String.format(PushMessageUtilsKt.decodeString("", ""), messageDigest).replace(' ', '0');
            return result;

        } catch (IOException e2) {
            throw new RuntimeException(PushMessageUtilsKt.decodeString("", ""), e2);
        } finally {
            try {
                // A failure while closing is only logged, so it does not replace the result or the
                // exception in flight.
                in.close();
            } catch (IOException e) {
                Log.e(tag, PushMessageUtilsKt.decodeString("", ""), e);
            }
        }
    }

}
