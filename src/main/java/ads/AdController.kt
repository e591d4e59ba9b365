package ads

import android.app.Activity
import android.content.Context
import apphelper.AppActivityCallbacks

/** The app's view of the activity in front (an ad may only be shown over a resumed activity). */
object AdController {

    @JvmStatic
    fun get(context: Context?): AdController = this

    /** The resumed activity, or null when none is resumed. */
    val currentActivity: Activity?
        get() = AppActivityCallbacks.currentActivity
}
