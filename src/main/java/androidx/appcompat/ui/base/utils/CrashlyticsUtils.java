/*
 * Sends log lines and exceptions to Firebase Crashlytics in release builds, and to logcat or the
 * printed stack trace when DebugConfig.debug is set, swallowing any exception that the reporting
 * itself throws.
 */
package androidx.appcompat.ui.base.utils;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import lib.common.core.base.utils.DebugConfig;

public class CrashlyticsUtils {
    public static CrashlyticsUtils instance;

    public static CrashlyticsUtils getInstance() {
        if (instance == null) {
            instance = new CrashlyticsUtils();
        }
        return instance;
    }


    public void log(String log_key) {
        try {

            if (DebugConfig.debug) {
                Log.e("FIREBASE_log", log_key);
            } else {
                // Null or empty messages are dropped before they reach Crashlytics.
                if (log_key == null) return;
                if (log_key.equals("")) return;
                FirebaseCrashlytics.getInstance().log(log_key);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void logException(Throwable t) {
        try {

            if (t != null) {
                // The stack trace is printed in every build; only release builds also record it.
                t.printStackTrace();
            }

            if (t != null && !DebugConfig.debug) {
                FirebaseCrashlytics.getInstance().recordException(t);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
