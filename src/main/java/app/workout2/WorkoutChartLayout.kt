/*
 * A compact workout chart card that shows a chart with average and today labels and keeps every
 * touch inside it from reaching its children. Construction parses the shadow, marker and fill
 * attributes, and then initView inflates the layout and copies them into the chart view.
 * updateSummary later feeds in one month of values and a day index, and both labels are derived
 * from them. The companion mirrors the detail layout's new-user ratio and bar animation helpers,
 * and it reads the same preference key.
 */
package app.workout2

import ralrerio.dumbbellapp.homeworkout.R
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RelativeLayout

import app.chart.AnimationInterpolators
import numbers.NumberFormatter
import datetime.DateUtils
import app.prefs.AppPreferences

import com.github.mikephil.charting.charts.BarChart
import kotlinx.android.synthetic.main.vw_workout_chart.view.*

open class WorkoutChartLayout(context: Context?, attrs: AttributeSet?): RelativeLayout(context, attrs) {

    // Setting this forwards the value straight to the chart view.
    var targetValue = 0f
        set(value) {
            field = value
            workoutChartView.setTargetValue(value)
        }

    // These initializers stand when no matching XML attribute is set; initView copies them to the
    // chart once, at construction.
    var autoFillData = true
    var shadowColor = Color.parseColor("#EEEEEE")
    var showShadow = false
    var showMarker = false

    init {

        if (attrs != null) {
            val typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.WorkoutChartLayout)
            val attrCount = typedArray.indexCount
            if (attrCount > 0) {
                for (i in 0 until attrCount) {
                    val attr = typedArray.getIndex(i)
                    when(attr) {

                        R.styleable.WorkoutChartLayout_workout_chart_autoFillData-> {
                            autoFillData = typedArray.getBoolean(attr, true)
                        }

                        R.styleable.WorkoutChartLayout_workout_chart_showShadow-> {
                            showShadow = typedArray.getBoolean(attr, false)
                        }

                        R.styleable.WorkoutChartLayout_workout_chart_showMarker-> {
                            showMarker = typedArray.getBoolean(attr, false)
                        }

                        R.styleable.WorkoutChartLayout_workout_chart_shadowColor-> {
                            shadowColor = typedArray.getColor(attr, Color.parseColor("#EEEEEE"))
                        }

                    }
                }
            }
            // Recycled only after all reads are done.
            typedArray.recycle()
        }
        // Called after parsing so initView sees the XML values.
        initView()
    }

    open fun initView() {
        // Attaching the inflated children to this layout lets workoutChartView, tvTotal and
        // tvToday resolve.
        LayoutInflater.from(context).inflate(R.layout.vw_workout_chart, this)
        workoutChartView.setShowShadow(showShadow)
        workoutChartView.setShowMarker(showMarker)
        workoutChartView.setShadowColor(shadowColor)
        workoutChartView.a()
    }

    fun updateSummary(summary: List<Number>, dayOfMonth: Int, newRatio: Float) {
        // dayOfMonth is 1-based because it is used as summary[dayOfMonth - 1] below, so summary
        // must hold at least dayOfMonth entries. E.g. day 5 reads index 4.
        workoutChartView.b(summary, dayOfMonth.toFloat(), newRatio, dayOfMonth.toFloat())
        // Set average
        val total = workoutChartView.getAverageValue()
        // Whole numbers only; a nonzero value under 1 shows as "<1" rather than 0. E.g. an average
        // of 0.3 gives "<1".
        if (total == 0f) {
            tvTotal.text = "0"
        } else if (total >= 1f) {
            tvTotal.text = NumberFormatter.format(total, 0)
        } else {
            tvTotal.text = "<1"
        }
        // Set today
        val todayValue = summary[dayOfMonth - 1].toFloat()
        // Today's label follows the same zero, "<1" and whole-number rule.
        if (todayValue == 0f) {
            tvToday.text = "0"
        } else if (todayValue >= 1f) {
            tvToday.text = NumberFormatter.format(todayValue, 0)
        } else {
            tvToday.text = "<1"
        }
    }


    // Returns true for every event, so child views never receive touches and this layout handles
    // them itself; the method is final so subclasses cannot change this.
    final override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    companion object {

        /**
         * Follows the same rule as the detail layout: the result is 1 unless the stored time is
         * positive and inside the month of timestamp, and then it is that time's day of month.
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

        fun animateBars(workoutChartLayout: WorkoutChartLayout) {
            // Grows the bars by animating phaseY from 0 to 1 over 500 ms on the BarChart found by
            // a fixed id.
            val chartAnimator = workoutChartLayout.workoutChartView.findViewById<BarChart>(2131363251).animator
            val animator = ObjectAnimator.ofFloat(chartAnimator, "phaseY", 0f, 1f)
            animator.interpolator = AnimationInterpolators.DEFAULT
            animator.duration = 500
            animator.addUpdateListener(chartAnimator.updateListener)
            animator.start()
        }

    }
}
