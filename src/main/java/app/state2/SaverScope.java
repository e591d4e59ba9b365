/*
 * Passed to savers so they can ask whether a value is saveable.
 */
package app.state2;

import org.jetbrains.annotations.NotNull;

public interface SaverScope {

  public boolean canBeSaved(@NotNull Object value);
}
