/*
 * Shows a week calories chart with an optional detail panel for a tapped day. initView sets the
 * summary title, a "-" placeholder, today's date and week number, and the panel's visibility from
 * showDetailPanel. It also installs a selection listener that reads the tapped point's day from
 * three caller-filled lists and writes the values into three text views. setCaloriesInfo only
 * passes each day's calories and the week's start and end times to the inherited bindData. So the
 * panel shows whatever the public lists hold, not the bound data.
 */
package com.cytevex.widget.workoutchart

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.data.model.WeekWorkoutsInfo
import app.workout2.WorkoutChartDetailLayout
import com.github.mikephil.charting.data.Entry as ChartEntry
import com.github.mikephil.charting.highlight.Highlight as ChartHighlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener as ValueSelectedListener
import datetime.DateUtils
import numbers.NumberFormatter

class WeekCaloriesChartLayout(context: Context?, attrs: AttributeSet?) :
    WorkoutChartDetailLayout(context, attrs) {
    /**
     * The listener reads these lists at entry.x - 1, so chart x values 1 to 7 map to indices 0 to
     * 6; each list needs an element for every x the chart can select.
     */
    var caloriesTotal: List<Float> = listOf(0f, 0f, 0f, 0f, 0f, 0f, 0f)
    var caloriesBurned: List<Float> = listOf(0f, 0f, 0f, 0f, 0f, 0f, 0f)
    var caloriesGoal: List<Float> = listOf(0f, 0f, 0f, 0f, 0f, 0f, 0f)
    /**
     * Read once in initView for the starting visibility and again on every selection, so a later
     * change shows up at the next tap.
     */
    var showDetailPanel: Boolean = false

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_chart_summary_name).text =
            context.getString(R.string.calories) + "(" + context.getString(R.string.label_kcal) + ")"
        findViewById<TextView>(R.id.tv_chart_summary_value).text = "-"
        val refTime = System.currentTimeMillis()//获取当前时间戳
        findViewById<TextView>(R.id.tv_select_day).text = DateUtils.formatDate(refTime)
        findViewById<TextView>(R.id.tv_select_week).text = DateUtils.getWeekNumber(refTime).toString()
        if (showDetailPanel) {
            findViewById<ConstraintLayout>(R.id.layout_value_entry).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.layout_value_entry).visibility = View.GONE
        }

        findViewById<WorkoutChartView>(R.id.lcv_workout).setOnValueSelectedListener(object :
            ValueSelectedListener {
            override fun onValueSelected(entry: ChartEntry?, highlight: ChartHighlight?) {
                // A null entry returns at once and leaves the panel as it was.
                entry ?: return
                // The panel is hidden if it is disabled, if caloriesTotal is empty, or if its sum
                // is not above zero (all zeros, for instance).
                if (!showDetailPanel || caloriesTotal.isEmpty() || caloriesTotal.sum() <= 0f) {
                    findViewById<ConstraintLayout>(R.id.layout_value_entry).visibility = View.GONE
                    return
                }
                //显示锻炼详情面板
                findViewById<ConstraintLayout>(R.id.layout_value_entry).visibility = View.VISIBLE
                //显示卡路里信息
                val caloriesText =
                    caloriesTotal[entry.x.toInt() - 1].run {
                        // Exact 0 shows "0" and values between 0 and 1, such as 0.4, show "<1";
                        // anything else goes to NumberFormatter.format with 0 as its second
                        // argument.
                        if (this == 0f) "0"
                        else if (this < 1f) "<1" else NumberFormatter.format(this, 0)
                    }
                // The total goes into tv_burned_value.
                findViewById<TextView>(R.id.tv_burned_value).text =
                    caloriesText + " " + context.getString(R.string.label_kcal)
                //显示已燃烧卡路里信息
                val burnedText =
                    caloriesBurned[entry.x.toInt() - 1].run {
                        if (this == 0f) "0"
                        else if (this < 1f) "<1" else NumberFormatter.format(this, 0)
                    }
                // The caloriesBurned value goes into tv_duration_value.
                findViewById<TextView>(R.id.tv_duration_value).text =
                    burnedText + " " + context.getString(R.string.label_kcal)
                //显示目标卡路里信息
                val goalText =
                    caloriesGoal[entry.x.toInt() - 1].run {
                        if (this == 0f) "0"
                        else if (this < 1f) "<1" else NumberFormatter.format(this, 0)
                    }
                findViewById<TextView>(R.id.tv_goal_value).text =
                    goalText + " " + context.getString(R.string.label_kcal)
            }

            // Deselection does nothing, so the panel keeps the last day's values.
            override fun onNothingSelected() {
            }
        })
    }

    /**
     * The week's info supplies both the per-day values and the range passed to bindData;
     * caloriesTotal, caloriesBurned and caloriesGoal are left unchanged.
     */
    fun setCaloriesInfo(weekInfo: WeekWorkoutsInfo) {
        val dailyValues = weekInfo.daysWorkoutsInfo.map { it.calories.toFloat() }
        //设置周信息
        bindData(dailyValues, weekInfo.workoutsInfo.startTime, weekInfo.workoutsInfo.endTime)
    }
}
