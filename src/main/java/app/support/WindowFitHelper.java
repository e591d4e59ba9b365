/*
 * Lets a window's content draw behind the system bars; setDecorFitsSystemWindows exists only on
 * API 30 and later.
 */
package app.support;

import android.view.Window;

public final class WindowFitHelper {

    public static void disableFitSystemWindows(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
