package app.util2

import analytics.ActivityLogger
import androidx.fragment.app.Fragment

/** Reports that a page (fragment) was shown, through the app's event logger. */
object PageEventLogger {
    @JvmStatic
    fun log(fragment: Fragment, eventName: String) {
        ActivityLogger.log(fragment.activity, eventName, fragment.javaClass.simpleName)
    }
}
