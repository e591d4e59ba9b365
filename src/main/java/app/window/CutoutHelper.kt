package app.window

import android.os.Build
import android.view.WindowManager

object CutoutHelper {
    /** Lets the window extend into the display cutout on the short edges (API 28 and later). */
    @JvmStatic
    fun applyCutoutMode(params: WindowManager.LayoutParams) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    /** The same as [applyCutoutMode], under the name other callers use. */
    @JvmStatic
    fun applyCutout(params: WindowManager.LayoutParams) = applyCutoutMode(params)
}
