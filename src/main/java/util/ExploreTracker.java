package util;

import analytics.ActivityLogger;
import appcontext.AppContextHolder;

/**
 * Analytics events of the explore screens (search page, modules): each goes to the app's
 * activity logger with its value.
 */
public final class ExploreTracker {

    private ExploreTracker() {
    }

    /** Sends an explore event with its value (a search text, a module id, ...). */
    public static void trackEvent(String eventName, String value) {
        ActivityLogger.log(AppContextHolder.appContext, eventName, value == null ? "" : value);
    }

    /** The same as {@link #trackEvent}: callers on the search page use either name. */
    public static void logEvent(String eventName, String value) {
        trackEvent(eventName, value);
    }
}
