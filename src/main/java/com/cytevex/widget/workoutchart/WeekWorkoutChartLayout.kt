/*
 * Sets up a week workout chart. After the inherited setup, it titles the summary with the workout
 * label and shows "-" as the value. It then fills the day and week views from the current time.
 */
package com.cytevex.widget.workoutchart

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.workout2.WorkoutChartDetailLayout
import datetime.DateUtils

class WeekWorkoutChartLayout(context: Context?, attrs: AttributeSet?) :
    WorkoutChartDetailLayout(context, attrs) {

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_chart_summary_name).text =
            context.getString(R.string.label_workout)
        findViewById<TextView>(R.id.tv_chart_summary_value).text = "-"
        // One timestamp feeds both the date and the week number, so the two views always describe
        // the same moment.
        val refTime = System.currentTimeMillis()//获取当前时间戳
        findViewById<TextView>(R.id.tv_select_day).text = DateUtils.formatDate(refTime)
        findViewById<TextView>(R.id.tv_select_week).text = DateUtils.getWeekNumber(refTime).toString()
    }
}
