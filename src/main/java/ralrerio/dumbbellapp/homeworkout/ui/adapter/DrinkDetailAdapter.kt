/*
 * Binds each WeekWorkoutsInfo item to one row of a fixed layout resource: a year-month header
 * whose visibility depends on whether yearMonth is empty, and a WeekDrinkChartLayout that gets a
 * target value of 8.0 and the item itself.
 */
package ralrerio.dumbbellapp.homeworkout.ui.adapter

import androidx.room.data.model.WeekWorkoutsInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.view.WeekDrinkChartLayout

class DrinkDetailAdapter(dataList: List<WeekWorkoutsInfo>) :
    BaseQuickAdapter<WeekWorkoutsInfo, BaseViewHolder>(
        2131558872, dataList
    ) {
    val dataList: List<WeekWorkoutsInfo> = dataList

    override fun convert(helper: BaseViewHolder, item: WeekWorkoutsInfo?) {
        // A null item leaves the recycled row exactly as it was last bound.
        if (item == null) {
            return
        }
        if (item.yearMonth.isEmpty()) {
            helper.setGone(R.id.year_month_tv, false)
        } else {
            // The header text is set only when yearMonth is non-empty.
            helper.setGone(R.id.year_month_tv, true)
            helper.setText(R.id.year_month_tv,item.yearMonth)
        }
        helper.getView<WeekDrinkChartLayout>(R.id.workout_chart_view).apply {
            setTargetValue(8.0f)
            setWorkoutsInfo(item)
        }
    }
}
