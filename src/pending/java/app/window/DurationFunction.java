package app.window;

import app.units.Anchor;
import app.units.Placement;

import org.jetbrains.annotations.NotNull;

/**
 * Returns a duration for moving from the current anchor and size to the target placement.
 */
public interface DurationFunction {
    long calculate(@NotNull Anchor current, long currentSize, @NotNull Placement target, long containerSize);
}
