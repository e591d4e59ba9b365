/*
 * Holds one a_2 instance in a static final field, created when the class initializes.
 */
package Ui;

import org.jetbrains.annotations.NotNull;

public final class c_2 {
  @NotNull
  public static final a_2 a = new a_2();
}
