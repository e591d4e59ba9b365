package util;

/** String concatenation through a given builder: join(builder, a, b) appends a and b and returns the builder's text. */
public final class StringJoin {
  private StringJoin() {
  }

  public static String join(StringBuilder builder, String first, String second) {
    builder.append(first);
    builder.append(second);
    return builder.toString();
  }
}
