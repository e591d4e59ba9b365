package util;

/** Small message builders. */
public final class FormatUtils {
    private FormatUtils() {
    }

    /** {@code prefix} followed by {@code value}, e.g. (3, "negative size: ") -> "negative size: 3". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
