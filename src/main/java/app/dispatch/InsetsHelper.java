/*
 * Static helpers over the platform window-insets API: one reads the combined system-bar insets,
 * the other sets how hidden system bars come back.
 */
package app.dispatch;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class InsetsHelper {
    public static Insets getSystemBarsInsets(WindowInsets windowInsets) {
        return windowInsets.getInsets(WindowInsets.Type.systemBars());
    }

    public static void setTransientBarsBehavior(WindowInsetsController windowInsetsController) {
        // 2 is BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE.
        windowInsetsController.setSystemBarsBehavior(2);
    }
}
