/*
 * Shows a daily workout chart whose values are each day's workout time divided by 60, read from
 * WorkoutRepository starting at the start of today. When autoFillData is set, initView loads it
 * once; loadWorkoutChart can be called again to refresh it. With no stored workouts, the chart
 * shows an empty state and both summary texts read "0".
 */
package com.cytevex.widget.workoutchart

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.workout2.WorkoutChartLayout
import app.database.WorkoutRepository
import datetime.DateUtils

class DailyWorkoutChartLayout(context: Context?, attrs: AttributeSet?) :
    WorkoutChartLayout(context, attrs) {

    override fun initView() {
        super.initView()
        if (!autoFillData) {
            return
        }

        loadWorkoutChart()
    }

    fun loadWorkoutChart() {
        val refTime = System.currentTimeMillis()//获取当前时间戳
        val dayIndex = DateUtils.getDayIndex(refTime)
        val isNewUser = getNewUserRatio(refTime)
        targetValue = 0f

        // Only the stored workout count decides the branch here; no step values take part, unlike
        // the calories chart.
        if (WorkoutRepository.countWorkouts() > 0L) {
            val dailyWorkoutsInfos = WorkoutRepository.getDailyWorkoutsInfos(
                DateUtils.getStartOfDay(refTime)
            )
            // Float division keeps fractions: a time of 90 becomes 1.5, not 1.
            val dailyValues = dailyWorkoutsInfos.map { workoutsInfo ->
                workoutsInfo.time / 60f
            }
            updateSummary(dailyValues, dayIndex, isNewUser)
        } else {
            findViewById<WorkoutChartView>(R.id.lcv_workout).setEmptyState(
                dayIndex,
                isNewUser,
                dayIndex
            )
            findViewById<TextView>(R.id.tv_chart_summary_goal).text = "0"
            findViewById<TextView>(R.id.tv_chart_summary_value).text = "0"
        }
    }
}
