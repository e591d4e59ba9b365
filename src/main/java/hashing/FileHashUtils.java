package hashing;

/** Small text helpers of the guide code. */
public final class FileHashUtils {
    private FileHashUtils() {
    }

    /** A builder that starts with {@code text}, ready for more parts to be appended. */
    public static StringBuilder encodeToBuilder(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }
}
