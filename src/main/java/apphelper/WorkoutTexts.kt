package apphelper

import android.content.Context
import ralrerio.dumbbellapp.homeworkout.R

// Texts shown for the workouts of a plan.
object WorkoutTexts {

    /** "Day N" of a plan; [dayInPlan] counts from 0. */
    @JvmStatic
    fun dayTitle(context: Context, workoutTitleId: Long, dayInPlan: Int): String {
        return context.getString(R.string.day_num, (dayInPlan + 1).toString())
    }
}
