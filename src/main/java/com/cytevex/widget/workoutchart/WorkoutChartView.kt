package com.cytevex.widget.workoutchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import ralrerio.dumbbellapp.homeworkout.R
import java.util.Locale
import kotlin.math.ceil

/**
 * One bar per day (x = 1 for the first day). The highlighted day (today) uses the highlight colour,
 * in a month of bars the days before the user's first day (the new-user ratio, a day of the month)
 * the empty colour, the rest the data colour.
 * A target above 0 is drawn as a line; with markers on, the value of the focused or tapped day is
 * shown above its bar. The bars are a BarChart child with id chart_animator.
 */
class WorkoutChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val chart = BarChart(context).apply { id = R.id.chart_animator }
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val markerTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barRect = RectF()
    private val trianglePath = Path()

    private var showShadow = false
    private var showMarker = false
    private var shadowColor = Color.parseColor("#EEEEEE")
    private var shadowHighLightColor = Color.parseColor("#EEEEEE")
    private var emptyColor = Color.parseColor("#88FFD4B3")
    private var highLightColor = Color.parseColor("#FF7000")
    private var triangleColor = Color.parseColor("#FF7000")
    private var dataColor = Color.parseColor("#FFA000")
    private var showBottomIndicator = true
    private var markerSupportDecimal = false
    private var highLightTodayOnly = true
    private var targetValue = 0f

    private val values = ArrayList<Float>()
    private var highlightX = -1f
    private var newUserRatio = 1f
    private var markerEntry: Entry? = null
    private var valueSelectedListener: OnChartValueSelectedListener? = null

    init {
        addView(chart, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setWillNotDraw(false)
        applyPadding()
    }

    fun setTargetValue(value: Float) {
        targetValue = value
        chart.axisLeft.removeAllLimitLines()
        if (value > 0f) {
            chart.axisLeft.addLimitLine(LimitLine(value).apply { lineColor = highLightColor })
        }
        chart.invalidate()
        invalidate()
    }

    fun setShowShadow(show: Boolean) {
        showShadow = show
        chart.setDrawBarShadow(show)
    }

    fun setShowMarker(show: Boolean) {
        showMarker = show
        invalidate()
    }

    fun setShadowColor(color: Int) {
        shadowColor = color
        chart.setBarShadowColor(color)
    }

    fun setShadowHighLightColor(color: Int) {
        shadowHighLightColor = color
        invalidate()
    }

    fun setEmptyColor(color: Int) {
        emptyColor = color
        refreshColors()
    }

    fun setHighLightColor(color: Int) {
        highLightColor = color
        refreshColors()
    }

    fun setTriangleColor(color: Int) {
        triangleColor = color
        invalidate()
    }

    fun setDataColor(color: Int) {
        dataColor = color
        refreshColors()
    }

    fun setShowBottomIndicator(show: Boolean) {
        showBottomIndicator = show
        applyPadding()
    }

    fun setMarkerSupportDecimal(support: Boolean) {
        markerSupportDecimal = support
        invalidate()
    }

    fun setHighLightTodayOnly(todayOnly: Boolean) {
        highLightTodayOnly = todayOnly
        refreshColors()
    }

    fun setOnValueSelectedListener(listener: OnChartValueSelectedListener?) {
        valueSelectedListener = listener
    }

    /** Shows the marker over this entry's bar; null clears the marker and the selection. */
    fun setChartMarker(entry: Entry?) {
        markerEntry = entry
        if (entry == null) chart.highlightValue(null)
        invalidate()
    }

    /** Sets the chart up: bar layout and shadow, and taps passed on to the value listener. */
    fun a() {
        chart.setFitBars(true)
        chart.setDrawValueAboveBar(false)
        chart.setDrawBarShadow(showShadow)
        chart.setBarShadowColor(shadowColor)
        applyPadding()
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                markerEntry = e
                invalidate()
                valueSelectedListener?.onValueSelected(e, h)
            }

            override fun onNothingSelected() {
                markerEntry = null
                invalidate()
                valueSelectedListener?.onNothingSelected()
            }
        })
    }

    /**
     * Binds one value per day. [highlightDay] is the x of today's bar (below 1 for none),
     * [userRatio] the first day the user counted (earlier days are empty), [focusDay] the x the
     * marker points at when markers are shown.
     */
    fun b(yVals: List<Number>, highlightDay: Float, userRatio: Float, focusDay: Float) {
        values.clear()
        yVals.mapTo(values) { it.toFloat() }
        highlightX = highlightDay
        newUserRatio = userRatio
        val entries = values.mapIndexed { index, value -> BarEntry((index + 1).toFloat(), value) }
        val dataSet = BarDataSet(entries, "")
        dataSet.setColors(barColors())
        val data = BarData(dataSet)
        data.barWidth = 0.5f
        chart.data = data
        markerEntry = if (showMarker) entries.firstOrNull { it.x == focusDay } else null
        chart.animator.phaseY = 1f
        chart.invalidate()
        invalidate()
    }

    /** No data yet: a zero bar for each day up to [highlightDay] (at least a week). */
    fun d(highlightDay: Int, userRatio: Float, focusDay: Int) {
        val count = maxOf(7, highlightDay)
        b(List(count) { 0f }, highlightDay.toFloat(), userRatio, focusDay.toFloat())
    }

    fun setEmptyState(highlightDay: Int, userRatio: Float, focusDay: Int) {
        d(highlightDay, userRatio, focusDay)
    }

    /**
     * Average over the counted days: from the user's first day to today (or to the last day when
     * no day is highlighted). 0 when no day is counted.
     */
    fun getAverageValue(): Float {
        if (values.isEmpty()) return 0f
        val first = maxOf(1, ceil(firstCountedDay().toDouble()).toInt())
        val last = if (highlightX >= 1f) minOf(values.size, highlightX.toInt()) else values.size
        if (last < first) return 0f
        var sum = 0f
        for (day in first..last) sum += values[day - 1]
        return sum / (last - first + 1)
    }

    /**
     * The user's first day is a day of the month, so it only applies to a month of bars; a week
     * of bars counts every day.
     */
    private fun firstCountedDay(): Float = if (values.size > 7) newUserRatio else 1f

    private fun barColors(): List<Int> = values.mapIndexed { index, value ->
        val x = (index + 1).toFloat()
        when {
            x < firstCountedDay() -> emptyColor
            x == highlightX -> highLightColor
            !highLightTodayOnly && value > 0f && (highlightX < 1f || x <= highlightX) -> highLightColor
            else -> dataColor
        }
    }

    private fun refreshColors() {
        val data = chart.data ?: return
        data.dataSets.forEach { it.setColors(barColors()) }
        chart.invalidate()
    }

    private fun applyPadding() {
        val density = resources.displayMetrics.density
        val bottom = if (showBottomIndicator) (12 * density).toInt() else 0
        chart.setPadding(0, (28 * density).toInt(), 0, bottom)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val density = resources.displayMetrics.density
        val data = chart.data ?: return
        val entries = data.dataSets.firstOrNull()?.entries ?: return
        if (showBottomIndicator && highlightX >= 1f) {
            entries.firstOrNull { it.x == highlightX }?.let { entry ->
                chart.getBarBounds(entry, barRect)
                markerPaint.color = highLightColor
                canvas.drawCircle(chart.left + barRect.centerX(), chart.top + chart.height - 6 * density,
                    3 * density, markerPaint)
            }
        }
        val marked = markerEntry as? BarEntry ?: return
        if (!showMarker) return
        chart.getBarBounds(marked, barRect)
        val cx = chart.left + barRect.centerX()
        val top = chart.top + barRect.top - 4 * density
        markerPaint.color = triangleColor
        trianglePath.reset()
        trianglePath.moveTo(cx - 4 * density, top - 5 * density)
        trianglePath.lineTo(cx + 4 * density, top - 5 * density)
        trianglePath.lineTo(cx, top)
        trianglePath.close()
        canvas.drawPath(trianglePath, markerPaint)
        val text = if (markerSupportDecimal) String.format(Locale.getDefault(), "%.1f", marked.y)
            else Math.round(marked.y).toString()
        markerTextPaint.color = triangleColor
        markerTextPaint.textSize = 12 * density
        markerTextPaint.textAlign = Paint.Align.CENTER
        canvas.drawText(text, cx, top - 8 * density, markerTextPaint)
    }
}
