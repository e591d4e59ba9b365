/*
 * Static helpers for the download code: the size of a content URI taken from its "_size" column
 * through the OkDownload context's resolver, a null-or-empty check for text, and the MD5 of a
 * string as lowercase hex.
 */
package app.files;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;

import com.liulishuo.okdownload.OkDownload;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileUtils {
    @SuppressLint("Range")
    public static long getFileSize(final Uri uri) {
        final OkDownload downloadEngine = OkDownload.with();
        final Cursor mCursor = downloadEngine.context().getContentResolver().query(uri, null, null, null, null);
        if (mCursor != null) {
            try {
                // A null cursor or an empty result gives 0, and an opened cursor is closed on
                // every path.
                if (mCursor.moveToFirst()) {
                    return mCursor.getLong(mCursor.getColumnIndex("_size"));
                }
            } finally {
                mCursor.close();
            }
        }
        return 0L;
    }

    public static boolean isEmpty(final CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static String md5(String s) {
        byte[] digest = null;
        try {
            final MessageDigest instance = MessageDigest.getInstance("MD5");
            digest = instance.digest(s.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ex) {}
        if (digest != null) {
            final StringBuilder sb = new StringBuilder(digest.length * 2);
            for (final byte b : digest) {
                // Masking maps the signed byte into 0..255, so -1 becomes 255 and prints "ff",
                // while 10 prints "0a" thanks to the padded zero; MD5's 16 bytes therefore give 32
                // characters.
                final int n = b & 0xFF;
                if (n < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(n));
            }
            return sb.toString();
        }
        return null;
    }

    public static final class Placeholder {
    }
}
