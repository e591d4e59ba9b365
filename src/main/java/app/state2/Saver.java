/*
 * Turns a value into a saveable form within a scope, or returns null.
 */
package app.state2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Saver<Original, Saveable> {

  @Nullable
  public Saveable save(@NotNull SaverScope scope, Original value);
}
