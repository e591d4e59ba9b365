package app.format;

/** Steps of the generated hashCode methods: adds a boolean field's hash, then multiplies. */
public final class LogFormatter {
    private LogFormatter() {
    }

    /** (hash + Boolean.hashCode(value)) * multiplier, e.g. (31 + 1231) * 31 for true. */
    public static int combine(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** The same as {@link #combine}, under the name other callers use. */
    public static int appendHash(int hash, int multiplier, boolean value) {
        return combine(hash, multiplier, value);
    }

    /** The same as {@link #combine}, under the name the media config uses. */
    public static int combineHash(int hash, int multiplier, boolean value) {
        return combine(hash, multiplier, value);
    }
}
