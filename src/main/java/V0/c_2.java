/*
 * Compares two raw int values for equality through its one static method.
 */
package V0;

@kotlin.jvm.JvmInline
public final class c_2 {
  public static final boolean a(int i, int i2) {
    return i == i2;
  }
}
