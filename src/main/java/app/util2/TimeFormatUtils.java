package app.util2;

import app.params.PushMessageUtilsKt;
import text.FormatterUtils;
import text.StringConcat;

import org.jetbrains.annotations.NotNull;

public final class TimeFormatUtils {

    @NotNull
    /** The same as {@link #formatDuration} (the name the older exercise page uses). */
    public static String format(int seconds) {
        return formatDuration(seconds);
    }

    /** The same as {@link #formatDuration} (the name the older rest page uses). */
    public static String formatTime(int seconds) {
        return formatDuration(seconds);
    }

    public static String formatDuration(int i) {
        if (i <= 0) {
            return PushMessageUtilsKt.decode("", "");
        }
        int minutes = i / 60;
        String minutesText = formatTwoDigits(minutes);
        return StringConcat.concat("", "", formatTwoDigits(i % 60), FormatterUtils.builderOf(minutesText));
    }

    @NotNull
    public static String formatTwoDigits(int timeSeconds) {
        if (timeSeconds < 0 || timeSeconds >= 10) {
            return String.valueOf(timeSeconds);
        }
        return StringConcat.concat("", "", Integer.toString(timeSeconds), new StringBuilder());
    }
}
