package V0;

@ni.b_2
public final class c_2 {
  /**
   * Compares two raw int values without creating instances.
   */
  public static final boolean a(int i, int i2) {
    return i == i2;
  }
}
