package shared.app.util;

import android.content.Context;
import android.util.Log;

/** Log lines of the service keeper, under one tag. */
public final class ViewUtils {

    private static final String TAG = "ServiceKeeper";

    private ViewUtils() {
    }

    public static void log(Context context, String message) {
        Log.i(TAG, message);
    }

    /** Logs a failure; code tells the place it came from. */
    public static void logError(Context context, Throwable error, int code) {
        Log.e(TAG, "error " + code, error);
    }
}
