package android.app.dly.detail.weight

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.weight.HealthPrefs
import app.weight.UnitConverter
import app.weight.WeightHistory
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * The weight history chart of the weight screen: one point per recorded day, in the weight unit
 * the user picked.
 */
class WeightChartLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val chart: LineChart = LineChart(context)

    init {
        addView(chart, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setChartData(0L)
    }

    /**
     * Shows the records of the [DAYS] days up to [endTime] (0: up to the last record), the oldest
     * on the left.
     */
    fun setChartData(endTime: Long) {
        val weights = WeightHistory.loadWeights()
        val end = if (endTime > 0L) endTime else (weights.maxOfOrNull { it.date } ?: 0L)
        val start = end - DAYS * DAY_MILLIS
        val unit = HealthPrefs.getWeightUnitValue2()
        val entries = weights
            .filter { it.date in start..end }
            .sortedBy { it.date }
            .map { Entry(((it.date - start) / DAY_MILLIS).toFloat(), UnitConverter.convertWeightFromLbs(it.weight, unit).toFloat()) }
        chart.setData(LineData(LineDataSet(entries, "")))
    }

    companion object {
        private const val DAYS = 30L
        private const val DAY_MILLIS = 24L * 60L * 60L * 1000L
    }
}
