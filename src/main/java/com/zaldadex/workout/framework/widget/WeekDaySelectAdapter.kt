/*
 * Binds each day entry to a row showing its day label and checkbox state from the bean.
 */
package com.zaldadex.workout.framework.widget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ralrerio.dumbbellapp.homeworkout.R

class WeekDaySelectAdapter(data: List<WeekDaySelectLayout.CheckBoxBean>) : BaseQuickAdapter<WeekDaySelectLayout.CheckBoxBean, BaseViewHolder>(R.layout.item_week_day_select, data) {

    override fun convert(helper: BaseViewHolder, item: WeekDaySelectLayout.CheckBoxBean?) {
        // Null items are skipped, leaving that row's views as they were.
        item?.let {
            helper.setText(R.id.tvDay, item.day)
            helper.setChecked(R.id.cb, item.isChecked)
        }
    }
}
