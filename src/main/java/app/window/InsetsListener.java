/*
 * Single-method callback receiving a view together with a width and height.
 */
package app.window;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface InsetsListener {
    void applyExclusion(@NotNull View view, int width, int height);
}
