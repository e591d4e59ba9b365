/*
 * Shows each action of a finished workout as a row with its name and amount, looking up the
 * exercise by action id and skipping rows whose id has no exercise.
 */
package ralrerio.dumbbellapp.homeworkout.ui.adapter

import ralrerio.dumbbellapp.homeworkout.R
import util.FormatUtils as TimeFormatter
import strings.StringDecoder
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AdjustFinishAdapter(private val workout: WorkoutVo) :
    BaseQuickAdapter<ActionListVo, BaseViewHolder>(R.layout.item_adjust_finish_action, workout.dataList) {

    override fun convert(holder: BaseViewHolder, item: ActionListVo?) {
        if (item != null) {
            val actionVo = workout.exerciseVoMap[item.actionId]

            if (actionVo != null) {
                // Picks the format by comparing the item's unit with a decoded string.
                val specialTxtUnit = item.unit == StringDecoder.decode("", "")
                val duration = item.time
                val actionName = actionVo.name
                // A matching unit goes to StringDecoder.formatDuration; any other unit goes to
                // TimeFormatter with an empty suffix.
                val timeString = if (specialTxtUnit) StringDecoder.formatDuration(duration) else TimeFormatter.format(duration, "")

                holder.setText(R.id.tv_title, actionName)
                holder.setText(R.id.tv_times, timeString)
            }
        }
    }
}
