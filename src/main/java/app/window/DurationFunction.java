/*
 * Declares one callback computing a long from a rectangle, a layout direction and two longs.
 */
package app.window;

import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;

import org.jetbrains.annotations.NotNull;

public interface DurationFunction {
    long calculate(@NotNull IntRect current, long currentSize, @NotNull LayoutDirection target, long containerSize);
}
