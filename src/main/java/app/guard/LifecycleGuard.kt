package app.guard

import android.app.Activity
import android.view.WindowManager

/** Keeps the screen of a video preview page on while the page is shown. */
object LifecycleGuard {
    @JvmStatic
    fun attach(activity: Activity) {
        activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
