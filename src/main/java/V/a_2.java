/*
 * A single shared int array of thirteen fixed values, with no other state or logic.
 */
package V;

public final class a_2 {
  public static final int[] a = (
      new int[]{
          16843071, 16843072,
          2130968781,
          2130968782, 2130968783, 2130968785,
          2130968786, 2130968787, 2130968979, 2130968980,
          2130968982, 2130968983, 2130968985
      }
  );
}
