/*
 * Joins the string form of the arguments that are neither null nor empty, using a separator from
 * decodeString, and logs the result through ActivityLogger under the given tag.
 */
package app.support;

import appcontext.AppContextHolder;
import auth.Logger2;
import analytics.ActivityLogger;
import app.params.PushMessageUtilsKt;

import java.util.ArrayList;

public final class LogHelper {
    public static void logArgs(final String tag, final Object... args) {
        final String separator = PushMessageUtilsKt.decodeString("", "");
        try {
            final ArrayList nonEmptyArgs = new ArrayList<>();
            for (final Object next : args) {
                // Arguments whose toString is empty are dropped like null ones.
                final String text = (next != null) ? next.toString() : null;
                if (text != null && text.length() != 0) {
                    nonEmptyArgs.add(next);
                }
            }
            // A limit of -1 means the list is never cut short with the "..." marker.
            final String joined = kotlin.collections.CollectionsKt.joinToString(nonEmptyArgs, separator, "", "", -1, "...", null);
            ActivityLogger.log(AppContextHolder.getContext(), tag, joined);
        }
        catch (Throwable exception) {
            Logger2.logException(exception);
        }
    }
}
