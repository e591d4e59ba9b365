package util;

/** Small message builders. */
public final class FormatUtils {
    private FormatUtils() {
    }

    /** The three parts joined. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** {@code prefix} followed by {@code value}, e.g. (3, "negative size: ") -> "negative size: 3". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** The same as {@link #concat}: the prefix, then the value (e.g. "x" and 12 give "x12"). */
    public static String format(int value, String prefix) {
        return concat(value, prefix);
    }

    /** A count with its prefix (the same as {@link #concat}), e.g. (12, "x ") -> "x 12". */
    public static String formatCount(int value, String prefix) {
        return concat(value, prefix);
    }
}
