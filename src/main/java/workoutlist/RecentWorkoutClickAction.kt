/*
 * Handles taps on the recent-workout header row. It first logs an event with the fragment's page
 * key, then opens MyWorkoutInstructionActivity, passing the workout id, its day and a destination
 * string as extras.
 */
package workoutlist

import analytics.ActivityLogger
import android.content.Intent
import android.view.View
import com.zaldadex.workout.data.model.RecentWorkout
import appcontext.AppContextHolder
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity
import app.params.decodeString
class RecentWorkoutClickAction(
    val fragment: BaseWorkoutCardsFragment,
    val workout: RecentWorkout
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val eventName = decodeString("", "")
        val pageKey = fragment.getPageKey()
        ActivityLogger.logEvent(
            AppContextHolder.context,
            eventName,
            pageKey
        )
        val context = fragment.requireActivity()
        val code = workout.workoutId.toLong()
        val day = workout.day

        val destination = decodeString("","")

        // The event above is logged for every tap, but the screen opens only for ids greater than
        // zero.
        if (code > 0) {
            context.startActivity(Intent(context, MyWorkoutInstructionActivity::class.java).apply {
                putExtra(decodeString("",""), code)
                putExtra(decodeString("",""), day)
                putExtra(decodeString("",""), destination)
            })
        }
    }
}
