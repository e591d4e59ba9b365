/*
 * Makes a span of text look like an underlined link; tapping it opens the feedback screen, using
 * the held activity to start it.
 */
package app.ui.listeners

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zaldadex.workout.framework.feature.me.FeedbackActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity

class FeedbackSpan(
    private val activity: MyWorkoutReplaceActivity,
) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }

    override fun onClick(widget: View) {
        FeedbackActivity.start(activity, "", "")
    }
}
