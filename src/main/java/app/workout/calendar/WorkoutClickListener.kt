/*
 * On click, reports the first recent workout's day and id to the view's listener; the list must be
 * non-empty.
 */
package app.workout.calendar

import android.app.dly.view.WeekCalendarView
import android.view.View
import com.zaldadex.workout.data.model.RecentWorkout

class WorkoutClickListener(private val calendarView: WeekCalendarView, private val recentWorkouts: List<RecentWorkout>) : View.OnClickListener {
    override fun onClick(v: View?) {
        calendarView.weekCardOperateListener?.onWorkoutClick(recentWorkouts[0].day, recentWorkouts[0].workoutId.toLong())
    }
}
