/*
 * Logging switch shared by the whole process: every message goes to the Android log under one tag,
 * but only after setEnableLog(true), because the flag starts false.
 */
package androidx.core.lg.sync;

import android.util.Log;

public final class SyncLog {
    public static final SyncLog INSTANCE = new SyncLog();
    public static final String SYNC_TAG = "--sync-log--";
    /**
     * Static, so every caller shares one setting.
     */
    private static boolean enableLog;

    private SyncLog() {
    }

    public final void d(String msg) {
        if (enableLog) {
            // d writes at info level, not debug.
            Log.i(SYNC_TAG, msg);
        }
    }

    public final void e(String msg) {
        if (enableLog) {
            Log.e(SYNC_TAG, msg);
        }
    }

    public final boolean getEnableLog() {
        return enableLog;
    }

    public final void setEnableLog(boolean enabled) {
        enableLog = enabled;
    }
}
