package modes

import config.DisplayMode

/** Reading of the workout display mode. */
object ModeUtils {
    /** Whether [mode] is the switched-on display mode. */
    @JvmStatic
    fun isEnabled(mode: Int): Boolean = mode == DisplayMode.MODE_ON
}
