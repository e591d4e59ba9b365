/*
 * Reads and writes values in one private SharedPreferences file whose name comes from
 * decodeString. Every public method is static synchronized, so the calls lock on the class and run
 * one at a time.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import app.params.PushMessageUtilsKt;
import appcontext.AppContextHolder;

public final class PrefsHelper {

    /**
     * A compile-time 0, set in the static block, which also makes a decodeString call and discards
     * its result.
     */
    public static final int defaultValue;

    static {
        defaultValue = 0;
        PushMessageUtilsKt.decodeString("", "");
    }

    public static synchronized boolean getBoolean(Context context, String key, boolean fallback) {
        SharedPreferences prefs;
        // The inner lock is the same class lock the method already holds, so it does no extra
        // locking.
        synchronized (PrefsHelper.class) {
            prefs = context.getSharedPreferences(PushMessageUtilsKt.decodeString("", ""), Context.MODE_PRIVATE);
        }
        // The fallback is returned when the key is absent.
        return prefs.getBoolean(key, fallback);
    }

    public static synchronized int getInt(Context context, String key, int fallback) {
        return prefs(context).getInt(key, fallback);
    }

    public static synchronized void putInt(Context context, String key, int value) {
        // apply stores the value in memory at once and writes it to disk in the background.
        prefs(context).edit().putInt(key, value).apply();
    }

    /** Reads a long from the same preferences through the application context; 0 when unset. */
    public static synchronized long getLong(String key) {
        return prefs(AppContextHolder.getContext()).getLong(key, 0L);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PushMessageUtilsKt.decodeString("", ""), Context.MODE_PRIVATE);
    }
}
