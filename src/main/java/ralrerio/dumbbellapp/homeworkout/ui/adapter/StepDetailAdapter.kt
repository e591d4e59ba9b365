/*
 * Binds weekly step entries to rows in which a month label shows only when the entry has one, and
 * a chart is given the stored workout streak as its target along with the week's data. Null
 * entries are left unbound.
 */
package ralrerio.dumbbellapp.homeworkout.ui.adapter

import androidx.room.data.model.WeekWorkoutsInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldadex.workout.framework.data.WorkoutSp

import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.view.WeekStepChartLayout

class StepDetailAdapter(val workoutsInfo: List<WeekWorkoutsInfo?>) :
    BaseQuickAdapter<WeekWorkoutsInfo, BaseViewHolder>(R.layout.item_step_week, workoutsInfo) {
    public override fun convert(holder: BaseViewHolder, item: WeekWorkoutsInfo?) {
        if (item != null) {
            // An empty yearMonth hides the label with GONE; any other value shows it with that
            // text, so only rows that start a month carry a heading.
            if (item.yearMonth.isEmpty()) {
                holder.setGone(R.id.tv_month, false)
            } else {
                holder.setGone(R.id.tv_month, true)
                holder.setText(R.id.tv_month, item.yearMonth)
            }
            val chartLayout = holder.getView<WeekStepChartLayout>(R.id.layout_chart)
            // The streak is converted to Int before being passed as the chart's target.
            chartLayout.setTargetValue(WorkoutSp.workoutStreak.toInt())
            chartLayout.setWorkoutsInfo(item)
        }
    }
}
