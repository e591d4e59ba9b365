package cb

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.cytevex.widget.workoutchart.WorkoutChartView
import numbers.NumberFormatter
import ralrerio.dumbbellapp.homeworkout.R

/**
 * A week chart of daily values (layout vw_step_chart): one bar per day, today highlighted when it
 * falls in the shown week, and the week's total in the summary text. Subclasses fill the labels in
 * [initLayout], which runs from the constructor after the layout is inflated.
 */
open class BaseStepChart(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet) {

    protected val chartView: WorkoutChartView

    init {
        LayoutInflater.from(context).inflate(R.layout.vw_step_chart, this)
        chartView = findViewById(R.id.lcv_workout)
        chartView.a()
        initLayout()
    }

    open fun initLayout() {
        chartView.setShowMarker(true)
        chartView.d(7, 1f, 7)
    }

    /** Sets the daily goal the chart marks (the day's target line). */
    fun setTargetValue(value: Int) {
        chartView.setTargetValue(value.toFloat())
    }

    /** Binds one value per day of the week that starts at [weekStart] and ends at [weekEnd]. */
    fun setChartData(values: List<Float>, weekStart: Long, weekEnd: Long) {
        val now = System.currentTimeMillis()
        // Day of the week of today, counted from 1, or -1 when today is outside this week.
        val today = if (now in weekStart..weekEnd) ((now - weekStart) / DAY_MILLIS + 1).toFloat() else -1f
        chartView.setChartMarker(null)
        chartView.b(values, today, 1f, if (today > 0f) today else values.size.toFloat())
        findViewById<TextView>(R.id.tv_chart_summary_value).text = NumberFormatter.format(values.sum(), 0)
    }

    companion object {
        private const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}
