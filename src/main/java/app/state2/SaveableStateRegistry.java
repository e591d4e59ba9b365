/*
 * Contract for keyed saved state: take back a restored value by key, register a value supplier
 * under a key, and check whether a value can be saved.
 */
package app.state2;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SaveableStateRegistry {

  @Nullable
  public Object consumeRestored(@NotNull String key);

  /**
   * Returns a Registration whose unregister is the caller's way to end this registration.
   */
  @NotNull
  public Registration registerProvider(@NotNull String key, @NotNull Function0<? extends Object> value);

  public boolean canBeSaved(@NotNull Object value);

  public static interface Registration {

    public void unregister();
  }
}
