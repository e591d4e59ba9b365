package text;

/** Appends the time part of a timestamp: separator, hour, separator, minute. */
public final class TimeAppender {

    private TimeAppender() {
    }

    public static StringBuilder appendPair(int hour, int minute, String separator, String timeSeparator, StringBuilder builder) {
        builder.append(separator);
        builder.append(hour);
        builder.append(timeSeparator);
        builder.append(minute);
        return builder;
    }
}
