/*
 * Default InsetsListener whose applyExclusion does nothing; subclasses override it.
 */
package app.window;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public class BaseWindowListener implements InsetsListener {
    @Override
    public void applyExclusion(@NotNull View view, int width, int height) {
    }
}
