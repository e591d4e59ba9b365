/*
 * Binds reminder rows in a list. Each row shows a time, an on/off switch and a nested seven-column
 * grid of day cells built from that reminder's repeat list. The switch writes its state back into
 * the reminder item and restyles the row at once. WeekAdapter renders each repeat flag as one day
 * cell and passes clicks to WeekClickListener. The nested adapter is rebuilt on every bind with
 * the row's current position, so it reads the repeat list of the reminder now in that row.
 */
package com.zaldadex.workout.framework.adapter

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ralrerio.dumbbellapp.homeworkout.R
import app.params.decodeString
import model.ReminderItem2 as ReminderItem
import reminder.WeekClickListener

class ReminderAdapter(layout: Int, data: MutableList<ReminderItem>?) :
    BaseQuickAdapter<ReminderItem, BaseViewHolder>(layout, data) {

    /**
     * A null item leaves the recycled row as it was last bound.
     */
    override fun convert(helper: BaseViewHolder, item: ReminderItem?) {
        if (item != null) {
            helper.setText(R.id.tv_reminder_time, item.time)
            val checkBox = helper.getView<SwitchCompat>(R.id.sc_time)
            checkBox.isChecked = item.enabled
            // The day label row and the day grid both follow the enabled flag, so they change
            // together.
            helper.setGone(R.id.layout_week_days, item.enabled)
            helper.setGone(R.id.rv_week_day, item.enabled)
            //如果未选中,则颜色发生变化
            if (item.enabled) {
                helper.setTextColor(R.id.tv_reminder_time, mContext.resources.getColor(R.color.color_000))
            } else {
                helper.setTextColor(R.id.tv_reminder_time , mContext.resources.getColor(R.color.color_B2B2B2))
            }
            // The position is read when the switch changes, not when the row was bound, so the
            // write lands on the item now in this row. The view changes mirror the bind-time
            // styling above.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                data[helper.adapterPosition].enabled = isChecked
                helper.setGone(R.id.layout_week_days, isChecked)
                helper.setGone(R.id.rv_week_day, isChecked)
                if (isChecked) {
                    helper.setTextColor(R.id.tv_reminder_time, mContext.resources.getColor(R.color.color_000))
                } else {
                    helper.setTextColor(R.id.tv_reminder_time, mContext.resources.getColor(R.color.color_B2B2B2))
                }
            }
            //周循环列表
            val mRecyclerView = helper.getView<RecyclerView>(R.id.rv_week_day)
            // Seven columns put all seven repeat flags on one line, one per cell.
            mRecyclerView.layoutManager = GridLayoutManager(mContext, 7)
            mRecyclerView.adapter = WeekAdapter(this, helper.adapterPosition)
        }
    }

    /**
     * Takes its data from the repeat list of the reminder at index in the outer adapter. The index
     * is fixed when the grid is built.
     */
    class WeekAdapter(val adapter: ReminderAdapter, val index: Int) : BaseQuickAdapter<Boolean, BaseViewHolder>(R.layout.item_week, adapter.data[index].repeat) {
        override fun convert(helper: BaseViewHolder, item: Boolean?) {
            if (item != null) {
                val tvWeek = helper.getView<TextView>(R.id.tv_week)
                // Labels come from the cell position, 0 to 6; any later position gets no label.
                if (helper.adapterPosition == 0) {
                    tvWeek.text = decodeString("", "")
                } else if (helper.adapterPosition == 1) {
                    tvWeek.text = decodeString("", "")
                } else if (helper.adapterPosition == 2) {
                    tvWeek.text = decodeString("", "")
                } else if (helper.adapterPosition == 3) {
                    tvWeek.text = decodeString("", "")
                } else if (helper.adapterPosition == 4) {
                    tvWeek.text = decodeString("", "")
                } else if (helper.adapterPosition == 5) {
                    tvWeek.text = decodeString("", "")
                } else if (helper.adapterPosition == 6) {
                    tvWeek.text = decodeString("", "")
                }
                //如果未选中,则颜色发生变化
                if (item) {
                    tvWeek.setTextColor(mContext.resources.getColor(R.color.color_white))
                    tvWeek.setBackgroundResource(R.drawable.home_chose_over)
                } else {
                    tvWeek.setTextColor(mContext.resources.getColor(R.color.color_989898))
                    tvWeek.setBackgroundResource(R.drawable.home_chose_no)
                }
                // The listener is given this adapter, the holder and the flag value at bind time.
                tvWeek.setOnClickListener(WeekClickListener(this, helper, item))
            }
        }
    }
}
