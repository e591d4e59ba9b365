/*
 * Reads and writes integer preferences in one named preferences file. Every write also stores the
 * current time under the same key in ConfigKt.DEFAULT, and getTimestamp reads that back as a Long
 * defaulting to 0.
 */
package app.util2;

import android.content.ContextWrapper;
import android.content.SharedPreferences;

import app.params.PushMessageUtilsKt;

public final class SharedPrefsUtils {
    static {
        PushMessageUtilsKt.decodeString("", "");
        PushMessageUtilsKt.decodeString("", "");
    }

    public static synchronized int getIntPref(ContextWrapper contextWrapper, String str) {
        int value;
        synchronized (SharedPrefsUtils.class) {
            SharedPreferences sharedPreferences = contextWrapper.getSharedPreferences(PushMessageUtilsKt.decodeString("", ""), 0);
            // A key that was never written reads as 0.
            value = sharedPreferences.getInt(str, 0);
        }
        return value;
    }

    public static Long getTimestamp(String str) {
        return ConfigKt.DEFAULT.getLong(str, 0L);
    }

    public static synchronized void setIntPref(ContextWrapper contextWrapper, String str, int i) {
        synchronized (SharedPrefsUtils.class) {
            SharedPreferences sharedPreferences = contextWrapper.getSharedPreferences(PushMessageUtilsKt.decodeString("", ""), 0);
            // apply() queues the write asynchronously, so the method returns before the value is
            // saved to disk.
            sharedPreferences.edit().putInt(str, i).apply();
        }
        // The timestamp is recorded after the int is queued and outside the lock.
        ConfigKt.DEFAULT.putLong(str, System.currentTimeMillis(), false);
    }
}
