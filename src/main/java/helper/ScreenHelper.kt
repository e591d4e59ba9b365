package helper

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.util2.EventLogger
import app.util2.setFullscreen
import app.util2.setTranslucentStatusBar

/** Window set-up of full-screen pages and their analytics events. */
object ScreenHelper {
    /** Shows the activity full screen. */
    @JvmStatic
    fun setupWindow(activity: AppCompatActivity) {
        activity.setFullscreen()
    }

    /** Lets the content draw under a translucent status bar (and the display cutout). */
    @JvmStatic
    fun setupStatusBar(activity: AppCompatActivity) {
        activity.setTranslucentStatusBar()
    }

    @JvmStatic
    fun logEvent(activity: Activity, name: String, value: String) {
        EventLogger.log(activity, name, value)
    }
}
