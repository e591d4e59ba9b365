/*
 * Hides the navigation bar of a window in sticky immersive mode. It uses WindowInsetsController
 * above API 30 and the older system UI flags otherwise. A null window is ignored, and any
 * exception is printed and swallowed.
 */
package app.support;

import app.dispatch.InsetsHelper;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import org.jetbrains.annotations.Nullable;

public final class ImmersiveMode {

    public static final void hideSystemBars(@Nullable Window window) {
        if (window == null) {
            return;
        }
        try {
            // Color 0 makes the navigation bar transparent while it is visible.
            window.setNavigationBarColor( 0 );
            // The check is strictly greater than 30, so API 30 itself takes the flag path.
            if (Build.VERSION.SDK_INT > 30) {
                // Lets content draw behind the system bars before the navigation bar is hidden.
                WindowFitHelper.disableFitSystemWindows(window);
                WindowInsetsController controller = window.getInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.navigationBars());
                    InsetsHelper.setTransientBarsBehavior(controller);
                }
            } else {
                // The three flags are ORed onto the current visibility, so flags that are already
                // set stay set.
                window.getDecorView().setSystemUiVisibility(
                        window.getDecorView().getSystemUiVisibility()
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
