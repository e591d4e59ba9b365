package debugpages

import android.app.Activity
import android.content.Intent

/** Opens the other debug page (the newer debug screen) from a debug screen. */
object DebugPageLauncher {
    private const val NEW_DEBUG_PAGE = "ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew"

    @JvmStatic
    fun launch(activity: Activity) {
        activity.startActivity(Intent().setClassName(activity, NEW_DEBUG_PAGE))
    }
}
