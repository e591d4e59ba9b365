/*
 * Shows a checkable list of weekday names and turns the checks into a ReminderItem's repeat flags
 * by position. The adapter is built on the items list, and setReminder refreshes it with a notify
 * call after changing the list. Clicks toggle a day, refuse to leave none checked, and report the
 * new reminder to changedListener.
 */
package com.zaldadex.workout.framework.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.utils.reminder.ReminderItem
import ralrerio.dumbbellapp.homeworkout.R
import decoration.DividerItemDecoration

class WeekDaySelectLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs, 0) {

    val items = ArrayList<CheckBoxBean>()

    private val adapter by lazy {
        WeekDaySelectAdapter(items)
    }

    var changedListener: ChangedListener? = null

    init {

        LayoutInflater.from(context).inflate(R.layout.view_week_day_select_layout ,this)
        val rv = findViewById<RecyclerView>(R.id.rvWeekDaySelectLayout)
        rv.layoutManager = LinearLayoutManager(context)
        rv.addItemDecoration(DividerItemDecoration(context))
        val dayList = resources.getStringArray(R.array.str_days_of_week)
        // Every day starts checked.
        val checked = true
        dayList.forEach { day ->
            items.add(CheckBoxBean(day, checked))
        }
        rv.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as CheckBoxBean
            bean.isChecked = !bean.isChecked
            val count = items.filter { it.isChecked }.count()
            // Undoes a toggle that would leave zero days checked; the listener is not called then
            // and the row is not refreshed.
            if (count <= 0) {
                bean.isChecked = true
            } else {
                this.changedListener?.onChanged(getReminder())
                adapter.notifyItemChanged(position)
            }

        }
    }

    fun getReminder(): ReminderItem {
        val item = ReminderItem()

        // Entry i of items sets repeat[i], so item order must match the order of repeat's days.
        items.forEachIndexed { index, block ->
            item.repeat[index] = block.isChecked
        }
        return item
    }

    fun setReminder(item: ReminderItem?) {
        // A null reminder leaves the current checks as they are.
        if (item == null) return
        items.clear()
        val dayList = resources.getStringArray(R.array.str_days_of_week)
        // Labels entry i with the i-th weekday string, so repeat must have no more entries than
        // that array.
        item.repeat.forEachIndexed { index, block ->
            items.add(CheckBoxBean(dayList[index], block))
        }
        adapter.notifyDataSetChanged()
    }

    data class CheckBoxBean(val day: String, var isChecked: Boolean)

    interface ChangedListener {
        fun onChanged(reminder: ReminderItem)
    }
}
