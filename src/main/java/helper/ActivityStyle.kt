package helper

import androidx.appcompat.app.AppCompatActivity
import app.support.WindowInsetsHelper

/**
 * Window style of the detail screens: content drawn edge to edge, with the system-bar insets
 * applied to it (as the other detail screens do in their set-up).
 */
object ActivityStyle {
    @JvmStatic
    fun apply(activity: AppCompatActivity) {
        WindowInsetsHelper.enableEdgeToEdge(activity)
    }
}
