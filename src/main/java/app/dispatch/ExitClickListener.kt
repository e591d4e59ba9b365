/*
 * Handles exit-screen and calendar clicks chosen by actionType. Branch 1 logs an event, returns
 * result code 300 with no data and closes the activity. Any other unlisted type asks the
 * calendar's reset listener for the previous week.
 */
package app.dispatch

import android.app.dly.view.WeekCalendarView
import android.view.View
import analytics.ActivityLogger
import app.params.decodeString
import com.inmobi.media.Xg_2
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExitActivity

class ExitClickListener(
    @JvmField val action: Any,
    @JvmField val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> Xg_2.g(action as (View) -> Unit, v)
            1 -> (action as ExitActivity).let {
                ActivityLogger.logEvent(it, decodeString("", ""), it.pageNameFor(1))
                it.setResult(300, null)
                it.finish()
            }
            else -> (action as WeekCalendarView).apply { onCalendarNeedsReset?.onPreviousWeek() }
        }
    }
}
