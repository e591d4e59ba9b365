package app.stats;

import android.content.Context;

import analytics.ActivityLogger;

/** Statistics events (category and event name), recorded through the app's event logger. */
public final class StatsHelper {
    private StatsHelper() {
    }

    public static void statsLogEvent(Context context, String category, String event) {
        ActivityLogger.logEvent(context, category, event);
    }
}
