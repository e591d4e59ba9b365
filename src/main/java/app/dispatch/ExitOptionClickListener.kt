/*
 * Handles exit-option and calendar clicks chosen by actionType, casting the action object per
 * branch. Branch 1 logs an event and returns result code 301 with an adjustment key. That code and
 * extra set it apart from the plain 300 exit. Any unlisted type moves the calendar to the next
 * week.
 */
package app.dispatch

import android.app.dly.view.WeekCalendarView
import android.content.Intent
import android.view.View
import analytics.ActivityLogger
import app.exercise.ui.ExerciseInfoFragment
import app.params.decodeString
import app.workout.adjust.AdjustType
import com.inmobi.media.Xg_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.i
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExitActivity

class ExitOptionClickListener(@JvmField val action: Any, @JvmField val actionType: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> Xg_2.h(action as (View) -> Unit, v)
            1 -> (action as ExitActivity).let {
                ActivityLogger.logEvent(it, decodeString("", ""), it.pageNameFor(2))
                val resultIntent = Intent()
                // The extra carries the key of AdjustType.TYPE_SET under ExitActivity.EXTRA_KEY_D,
                // so the caller can read which adjustment was chosen.
                resultIntent.putExtra(ExitActivity.EXTRA_KEY_D, AdjustType.TYPE_SET.key)
                // The result is set before finish so it is delivered to the launching screen.
                it.setResult(301, resultIntent)
                it.finish()
            }
            // Passes false to adjustTime.
            2 -> (action as ExerciseInfoFragment).adjustTime(false)
            3 -> (action as i).a.a("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")
            else -> (action as WeekCalendarView).apply { onCalendarNeedsReset?.onNextWeek() }
        }
    }
}
