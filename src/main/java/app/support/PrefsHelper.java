package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import app.params.PushMessageUtilsKt;

public final class PrefsHelper {

    public static final int defaultValue;

    static {
        defaultValue = 0;
        PushMessageUtilsKt.decodeString("", "");
    }

    public static synchronized boolean getBoolean(Context context, String key, boolean fallback) {
        SharedPreferences prefs;
        synchronized (PrefsHelper.class) {
            prefs = context.getSharedPreferences(PushMessageUtilsKt.decodeString("", ""), Context.MODE_PRIVATE);
        }
        return prefs.getBoolean(key, fallback);
    }
}
