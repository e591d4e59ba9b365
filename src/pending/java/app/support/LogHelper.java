package app.support;

import app.core.AppContextHolder;
import app.errors.Logger2;
import app.logging.ActivityLogger;
import app.params.PushMessageUtilsKt;

import java.util.ArrayList;

public final class LogHelper {
    public static void logArgs(final String tag, final Object[] args) {
        final String separator = PushMessageUtilsKt.decodeString("", "");
        try {
            final ArrayList nonEmptyArgs = new ArrayList<>();
            for (final Object next : args) {
                final String text = (next != null) ? next.toString() : null;
                if (text != null && text.length() != 0) {
                    nonEmptyArgs.add(next);
                }
            }
            final String joined = ai.x_2.D(nonEmptyArgs, separator, null, null, null, 62);
            ActivityLogger.log(AppContextHolder.getContext(), tag, joined);
        }
        catch (Throwable exception) {
            Logger2.logException(exception);
        }
    }
}
