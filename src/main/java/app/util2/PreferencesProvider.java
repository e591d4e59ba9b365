/*
 * Supplies a process-wide CounterPrefs wrapper over a named SharedPreferences file kept in
 * device-protected storage. The wrapper is held only through a weak reference, so it is rebuilt
 * once it has been garbage-collected. The method is synchronized, so concurrent callers never
 * build two wrappers at once. Each rebuild from a regular context first moves the file into
 * protected storage, logging a warning if the move fails.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.ref.WeakReference;

import app.params.PushMessageUtilsKt;

import prefs.CounterPrefs;

public final class PreferencesProvider {
    public static final String prefsName;
    /**
     * Null until the first call. After garbage collection, get() returns null and triggers a
     * rebuild.
     */
    public static WeakReference<CounterPrefs> prefsRef;

    static {
        PushMessageUtilsKt.decodeString("", "");
        PushMessageUtilsKt.decodeString("", "");
        prefsName = PushMessageUtilsKt.decodeString("", "");
        prefsRef = null;
    }

    public static synchronized CounterPrefs getPreferences(Context context) {
        CounterPrefs counterPrefs;
        WeakReference<CounterPrefs> weakReference = prefsRef;
        if (weakReference != null) {
            counterPrefs = weakReference.get();
        } else {
            counterPrefs = null;
        }
        if (counterPrefs == null) {
            String str = prefsName;
            // A context that already uses device-protected storage is used as-is, with no move
            // attempted.
            if (!context.isDeviceProtectedStorage()) {
                Context protectedContext = context.createDeviceProtectedStorageContext();
                // The move runs before the file is opened, so existing values carry over. A failed
                // move is only logged, and the protected file is used anyway.
                if (!protectedContext.moveSharedPreferencesFrom(context, str)) {
                    Log.w(PushMessageUtilsKt.decodeString("", ""),
                            PushMessageUtilsKt.decodeString("", ""));
                }
                context = protectedContext;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences(str, 0);
            counterPrefs = new CounterPrefs(sharedPreferences, true);
            prefsRef = new WeakReference<>(counterPrefs);
        }
        return counterPrefs;
    }
}
