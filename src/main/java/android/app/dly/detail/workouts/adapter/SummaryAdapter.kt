/*
 * Binds one row per WeekWorkoutsInfo. The month label is shown only when yearMonth is non-empty,
 * and the week chart is fed per-day values over the week's time span, then animated.
 */
package android.app.dly.detail.workouts.adapter

import ralrerio.dumbbellapp.homeworkout.R
import android.app.dly.detail.workouts.WorkoutDataDetailActivity
import app.workout2.WorkoutChartDetailLayout
import androidx.room.data.model.WeekWorkoutsInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cytevex.widget.workoutchart.WeekWorkoutChartLayout

class SummaryAdapter(val weekWorkouts: List<WeekWorkoutsInfo>)
    : BaseQuickAdapter<WeekWorkoutsInfo, BaseViewHolder>(2131558900, weekWorkouts) {

    override fun convert(helper: BaseViewHolder, item: WeekWorkoutsInfo?) {
        if (item != null) {
            //Show month
            if (item.yearMonth.isEmpty()) {
                // setGone with false hides the label, so a week without a yearMonth has no
                // heading.
                helper.setGone(R.id.stats_time_view, false)
            } else {
                helper.setGone(R.id.stats_time_view, true)
                helper.setText(R.id.stats_time_view, item.yearMonth)
            }

            val view = helper.getView<WeekWorkoutChartLayout>(R.id.week_workout_chart_view)
            // The host must be a WorkoutDataDetailActivity; the cast throws otherwise.
            val activity =  mContext as WorkoutDataDetailActivity
            view.setTargetValue(0f)

            val data = item.daysWorkoutsInfo
                .map { it.time / 60f }
            view.bindData(data, item.workoutsInfo.startTime, item.workoutsInfo.endTime)

            WorkoutChartDetailLayout
                .animateBars(view)
        }
    }
}
