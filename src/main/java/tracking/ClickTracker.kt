package tracking

import android.content.Context
import analytics.ActivityLogger

/** Records taps on the app's controls as analytics events (see [ActivityLogger]). */
object ClickTracker {
    /** Records a tap on the control named [eventName]. */
    @JvmStatic
    fun logClick(context: Context, eventName: String) {
        ActivityLogger.log(context, eventName, "")
    }
}
