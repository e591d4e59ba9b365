/*
 * Binds each reminder into a row, showing its time text, its checked state and the names of its
 * repeat days. It registers four child views for clicks, which the adapter's item-child click
 * listener then receives.
 */
package com.zaldadex.workout.framework.feature.reminder

import ralrerio.dumbbellapp.homeworkout.R
import com.android.utils.reminder.ReminderItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ReminderAdapter(val items: List<ReminderItem>) :
    BaseQuickAdapter<ReminderItem, BaseViewHolder>(
        R.layout.ad_layout_me_reminder_time_item,
        items
    ) {
    override fun convert(holder: BaseViewHolder, item: ReminderItem?) {
        // A null item leaves the recycled row showing whatever it held before.
        item?.let {
            val hour = it.hour
            val hourText = if (hour > 9) {
                hour.toString() + ""
            } else {
                "" + hour + ""
            }
            val minute = it.minute
            val minuteText = if (minute > 9) {
                minute.toString()
            } else {
                "" + minute
            }
            holder.setText(R.id.tv_time, "$hourText$minuteText")
            holder.setChecked(R.id.checkbox, it.isSelected)
            val stringBuilder = StringBuilder()
            val repeat = it.repeat
            for (i in repeat.indices) {
                val repeats = it.repeat
                if (repeats[i]) {
                    // The day names are indexed in the same way as the repeat flags, so the array
                    // needs at least as many entries as repeat.
                    val stringArray = mContext.resources.getStringArray(R.array.days)
                    stringBuilder.append(stringArray[i]).append("")
                }
            }
            var result: String = stringBuilder.toString()
            // Trimming happens only when at least one day was appended; with no repeat days the
            // text stays empty.
            if (result.isNotEmpty()) {
                result = result.substring(0, result.length - 2)
            }
            holder.setText(R.id.tv_repeat, result)
            // These registrations are what route taps on the checkbox, time, switch and delete
            // button to the adapter's child click callback.
            holder.addOnClickListener(R.id.checkbox)
            holder.addOnClickListener(R.id.tv_time)
            holder.addOnClickListener(R.id.switch_btn)
            holder.addOnClickListener(R.id.btn_delete)
        }
    }

}
