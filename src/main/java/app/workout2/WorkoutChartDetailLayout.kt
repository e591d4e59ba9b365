/*
 * A month-view workout chart card: it inflates a layout holding a chart view plus month, average
 * and day-count labels, reads its colors and flags from XML attributes, and pushes them into the
 * chart. Construction parses attributes first and then calls initView, so every property is
 * already set when initView copies it into the chart; changing a color or flag property afterwards
 * does not reach the chart unless initView runs again. bindData fills one month of values and
 * refreshes the labels from the chart's average. The companion supplies the new-user ratio used by
 * both initView and bindData, and a bar grow-in animation.
 */
package app.workout2

import ralrerio.dumbbellapp.homeworkout.R
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import app.chart.AnimationInterpolators
import numbers.NumberFormatter
import datetime.DateUtils
import app.prefs.AppPreferences

import com.github.mikephil.charting.charts.BarChart
import kotlinx.android.synthetic.main.vw_workout_chart_detail.view.*

open class WorkoutChartDetailLayout(context: Context?, attrs: AttributeSet?)
    : RelativeLayout(context, attrs) {

    // Setting this forwards the value to the chart view at once; the generated JVM setter is
    // renamed so it does not clash with the explicit setTargetValue below, which has the same
    // signature.
    var targetValue = 0f
        @JvmName("updateTargetValue") set(value) {
            field = value
            workoutChartView.setTargetValue(value)
        }

    // Routes through the property so the chart view is updated as well.
    fun setTargetValue(value: Float) {
        targetValue = value
    }

    // These initializers stand whenever no attribute set is given or an attribute is absent;
    // initView reads them once, at construction.
    var autoFillData = true
    var showMarker = true
    var emptyColor = Color.parseColor("#88FFD4B3")
    var highLightColor = Color.parseColor("#FF7000")
    var triangleColor = Color.parseColor("#FF7000")
    var dataColor = Color.parseColor("#FFA000")
    var shadowColor = Color.parseColor("#EEEEEE")
    var shadowHighLightColor = Color.parseColor("#EEEEEE")
    var showBottomIndicator = true
    var highLightTodayOnly = true
    var showShadow = false
    var supportDecimal = false
    var markerSupportDecimal = false

    init {

        if (attrs != null) {
            // getIndex only yields attributes present in the XML, so a property keeps its
            // initializer value when its attribute is missing.
            val typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.WorkoutChartDetailLayout)
            val attrCount = typedArray.indexCount
            if (attrCount > 0) {
                for (i in 0 until attrCount) {
                    val attr = typedArray.getIndex(i)
                    when(attr) {

                        R.styleable.WorkoutChartDetailLayout_workout_chart_autoFillData-> {
                            autoFillData = typedArray.getBoolean(attr, false)
                        }

                        R.styleable.WorkoutChartDetailLayout_workout_chart_showShadow-> {
                            showShadow = typedArray.getBoolean(attr, false)
                        }

                        R.styleable.WorkoutChartDetailLayout_workout_chart_showMarker-> {
                            showMarker = typedArray.getBoolean(attr, true)
                        }

                        R.styleable.WorkoutChartDetailLayout_workout_chart_markerSupportDecimal-> {
                            markerSupportDecimal = typedArray.getBoolean(attr, false)
                        }

                        R.styleable.WorkoutChartDetailLayout_workout_chart_emptyColor-> {
                            emptyColor = typedArray.getColor(attr, Color.parseColor("#FFD4B3"))
                        }

                        R.styleable.WorkoutChartDetailLayout_workout_chart_highLightColor-> {
                            highLightColor = typedArray.getColor(attr, Color.parseColor("#FF7000"))
                        }

                        R.styleable.WorkoutChartDetailLayout_workout_chart_triangleColor-> {
                            // Falls back to whatever highLightColor holds at the moment this
                            // attribute is read.
                            triangleColor = typedArray.getColor(attr, highLightColor)
                        }

                        R.styleable.WorkoutChartDetailLayout_workout_chart_highLightTodayOnly-> {
                            highLightTodayOnly = typedArray.getBoolean(attr, true)
                        }

                        R.styleable.WorkoutChartDetailLayout_workout_chart_shadowHighlightColor-> {
                            shadowHighLightColor = typedArray.getColor(attr, Color.parseColor("#EEEEEE"))
                        }

                        R.styleable.WorkoutChartDetailLayout_workout_chart_shadowColor-> {
                            shadowColor = typedArray.getColor(attr, Color.parseColor("#EEEEEE"))
                        }

                        R.styleable.WorkoutChartDetailLayout_workout_chart_supportDecimal-> {
                            supportDecimal = typedArray.getBoolean(attr, false)
                        }

                        R.styleable.WorkoutChartDetailLayout_workout_chart_dataColor-> {
                            dataColor = typedArray.getColor(attr, Color.parseColor("#FFA000"))
                        }

                        R.styleable.WorkoutChartDetailLayout_workout_chart_showBottomIndicator-> {
                            showBottomIndicator = typedArray.getBoolean(attr, true)
                        }

                    }
                }
            }
            // Recycled only after every attribute has been read.
            typedArray.recycle()
        }
        // initView is open and called from the constructor, so an override runs before the
        // subclass's own properties are initialized.
        initView()
    }

    // A replacement layout must still contain views with the ids workoutChartView, tvCurrentMonth,
    // tvTotal and tvEndMonth, because the synthetic accessors look them up by those ids.
    open fun getChartLayoutRes(): Int {
        return R.layout.vw_workout_chart_detail
    }

    open fun initView() {
        // Inflating with this view as parent attaches the children, which the synthetic accessors
        // below rely on.
        LayoutInflater.from(context).inflate(getChartLayoutRes(), this)
        workoutChartView.setShowShadow(showShadow)
        workoutChartView.setShowMarker(showMarker)
        workoutChartView.setEmptyColor(emptyColor)
        workoutChartView.setHighLightColor(highLightColor)
        workoutChartView.setTriangleColor(triangleColor)
        workoutChartView.setDataColor(dataColor)
        workoutChartView.setShadowColor(shadowColor)
        workoutChartView.setShadowHighLightColor(shadowHighLightColor)
        workoutChartView.setShowBottomIndicator(showBottomIndicator)
        workoutChartView.setMarkerSupportDecimal(markerSupportDecimal)
        workoutChartView.setHighLightTodayOnly(highLightTodayOnly)
        workoutChartView.a()
        // default bar chart
        val timestamp = System.currentTimeMillis()
        // Today's day index and the new-user ratio for the current month give the chart an initial
        // state before any data is bound.
        val dayOfMonth = DateUtils.getDayIndex(timestamp)
        val newRatio = getNewUserRatio(timestamp)
        workoutChartView.d(dayOfMonth, newRatio, dayOfMonth)
    }

    fun bindData(yVals: List<Number>, monthStart: Long, monthEnd: Long) {
        // Clears any marker left over from a previously bound month.
        workoutChartView.setChartMarker(null)

        // Computed for the shown month, so it stays 1 unless the stored new-user time falls inside
        // that month.
        val newRatio = getNewUserRatio(monthStart)
        val defMonth = DateUtils.formatMonth(monthStart)
        tvCurrentMonth.text = defMonth

        // Highlight today only when it falls inside the shown month
        val timestamp = System.currentTimeMillis()
        // The range is inclusive, so a time exactly at monthEnd counts as inside; outside the
        // month, -1 goes in place of today's index and 7 as the last argument.
        if (timestamp in monthStart..monthEnd) {
            val dayOfMonth = DateUtils.getDayIndex(timestamp)
            workoutChartView.b(yVals, dayOfMonth.toFloat(), newRatio, dayOfMonth.toFloat())
        } else {
            workoutChartView.b(yVals, -1f, newRatio, 7f)
        }

        // Set average
        val total = workoutChartView.getAverageValue()
        // With supportDecimal the average shows one decimal place; otherwise it shows whole
        // numbers, and a nonzero value below 1 shows as "<1" so it is not printed as 0. E.g. 0.4
        // gives "<1", while 2.6 is formatted with 0 decimals.
        if (supportDecimal) {
            tvTotal.text = NumberFormatter.format(total, 1)
        } else {
            if (total == 0f) {
                tvTotal.text = "0"
            } else if (total >= 1f) {
                tvTotal.text = NumberFormatter.format(total, 0)
            } else {
                tvTotal.text = "<1"
            }
        }

        // Uses the day count of the month containing monthStart, e.g. 30 for a 30-day month;
        // monthEnd plays no part here.
        tvEndMonth.text = DateUtils.getDaysInMonth(monthStart).toString()
    }

    companion object {

        /**
         * Returns 1 unless a positive time is stored under this key and lies within the month
         * containing timestamp; in that case it returns that time's day of month. E.g. a stored
         * time on the 12th of the same month gives 12f. A missing key reads as 0 and so yields 1.
         */
        fun getNewUserRatio(timestamp: Long): Float {
            var newUserRatio = 1f
            val ngd = AppPreferences.getPreferences().getLong("is_new_user__udt", 0)
            if (ngd > 0) {
                val monthStart = DateUtils.getMonthStart(timestamp)
                val monthEnd = DateUtils.getMonthEnd(timestamp)
                if (ngd in monthStart..monthEnd) {
                    newUserRatio = DateUtils.getDayOfMonth(ngd).toFloat()
                }
            }
            return newUserRatio
        }

        fun animateBars(workoutChartLayout: WorkoutChartDetailLayout) {
            // Drives the animator of the BarChart found by a fixed id, moving phaseY from 0 to 1
            // over 500 ms so the bars grow from the axis; the animator's update listener makes the
            // chart redraw on each frame.
            val chartAnimator = workoutChartLayout.workoutChartView.findViewById<BarChart>(2131363251).animator
            val animator = ObjectAnimator.ofFloat(chartAnimator, "phaseY", 0f, 1f)
            animator.interpolator = AnimationInterpolators.DEFAULT
            animator.duration = 500
            animator.addUpdateListener(chartAnimator.updateListener)
            animator.start()
        }

    }
}
