package format;

/** Small StringBuilder helpers. */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    /** Appends {@code separator} and {@code value} and returns the built text. */
    public static String appendAndBuild(int value, String separator, StringBuilder builder) {
        builder.append(separator);
        builder.append(value);
        return builder.toString();
    }
}
