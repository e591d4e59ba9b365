/*
 * Binds each week's calorie data to a list row that holds an optional month header and a seven-day
 * bar chart, then animates the bars. The host context must be a CaloriesDetailActivity, because
 * convert casts mContext to it.
 */
package android.app.dly.detail.calories

import ralrerio.dumbbellapp.homeworkout.R
import androidx.room.data.model.WeekCaloriesInfo
import app.workout2.WorkoutChartDetailLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cytevex.widget.workoutchart.WeekCaloriesChartLayout

class CaloriesAdapter(
    val dataList: List<WeekCaloriesInfo>
) : BaseQuickAdapter<WeekCaloriesInfo, BaseViewHolder>(R.layout.day_calories_item_layout, dataList) {

    val enableSteps: Boolean = true

    override fun convert(helper: BaseViewHolder, item: WeekCaloriesInfo?) {
        if (item == null) return
        // An empty yearMonth hides the header, since setGone(id, false) sets the view to GONE in
        // this adapter library.
        if (item.yearMonth.isEmpty()) {
            helper.setGone(R.id.month, false)
        } else {
            helper.setGone(R.id.month, true)
            helper.setText(R.id.month, item.yearMonth)
        }
        val chart = helper.getView<WeekCaloriesChartLayout>(R.id.week_calorie_chart)
        val activity = mContext as CaloriesDetailActivity
        chart.setTargetValue(0f)
        chart.showDetailPanel = enableSteps
        chart.caloriesBurned = item.daysWorkoutsInfo.map { it.calories.toFloat() }
        // Goals are taken only from a full seven-day step list; otherwise the chart keeps whatever
        // caloriesGoal it already had.
        if (item.dayStepsInfo.size == 7) {
            chart.caloriesGoal = item.dayStepsInfo
        }
        // Each bar is the goal plus the burned calories at the same day index, e.g. a goal of 200
        // plus 150 burned gives 350, so caloriesGoal needs at least as many entries as
        // daysWorkoutsInfo.
        chart.caloriesTotal = item.daysWorkoutsInfo.mapIndexed { i, info ->
            (chart.caloriesGoal[i] + info.calories).toFloat()
        }

        chart.bindData(chart.caloriesTotal, item.workoutsInfo.startTime, item.workoutsInfo.endTime)
        WorkoutChartDetailLayout.animateBars(chart)
    }
}
