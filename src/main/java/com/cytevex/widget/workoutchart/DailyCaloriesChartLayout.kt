/*
 * Shows a daily calories chart in which each day's value is that day's workout calories from
 * WorkoutRepository plus a step-calorie figure supplied by the caller. initView sets both labels
 * to the kcal string and, when autoFillData is set, loads the chart once with seven zero step
 * values. Callers can call loadCaloriesChart again with real step values. Days go to updateSummary
 * when any workout is stored or the step list sums above zero; otherwise the chart view gets an
 * empty state and both summary texts read "0".
 */
package com.cytevex.widget.workoutchart

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.workout2.WorkoutChartLayout
import app.database.WorkoutRepository
import datetime.DateUtils

class DailyCaloriesChartLayout(context: Context?, attrs: AttributeSet?) :
    WorkoutChartLayout(context, attrs) {

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_chart_name).setText(R.string.label_kcal)
        findViewById<TextView>(R.id.tv_summary_unit).setText(R.string.label_kcal)
        if (!autoFillData) {
            return
        }
        // Zero step values add nothing, so each day shows workout calories alone (0 + 120 gives
        // 120); the list still needs one entry per day, because loadCaloriesChart reads it by
        // index.
        loadCaloriesChart(listOf(0f, 0f, 0f, 0f, 0f, 0f, 0f))
    }

    /**
     * @param stepCalVals 每天计步的卡路里，与当天运动的卡路里相加
     */
    fun loadCaloriesChart(stepCalVals: List<Float>) {
        val refTime = System.currentTimeMillis()//获取当前时间戳
        val dayIndex = DateUtils.getDayIndex(refTime)
        val isNewUser = getNewUserRatio(refTime)
        // The inherited targetValue is reset to 0 on every load, before either branch runs.
        targetValue = 0f

        // Either condition is enough: with no stored workouts but step values summing to 12.5, the
        // chart is still filled from the repository.
        if (WorkoutRepository.countWorkouts() > 0L || stepCalVals.sum() > 0f) {
            val dailyWorkoutsInfos = WorkoutRepository.getDailyWorkoutsInfos(
                DateUtils.getStartOfDay(refTime)
            )
            // The index pairs each day with stepCalVals[index], so a step list shorter than the
            // returned day list throws IndexOutOfBoundsException.
            val dailyValues = dailyWorkoutsInfos.mapIndexed { index, workoutsInfo ->
                //总卡路里 = 运动的卡路里 + 计步的卡路里
                (stepCalVals[index] + workoutsInfo.calories).toFloat()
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
