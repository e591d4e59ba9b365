/*
 * Shows a weekly chart card: initView fills the header text and today's date, and setWorkoutsInfo
 * turns a week's per-day counts into the float series that the inherited bindData draws between
 * the week's start and end times.
 */
package ralrerio.dumbbellapp.homeworkout.view

import text.FormatterUtils
import textutil.TextAppender
import app.params.decodeString
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.room.data.model.WeekWorkoutsInfo
import app.workout2.WorkoutChartDetailLayout
import datetime.DateUtils

class WeekDrinkChartLayout(context: Context?, attrs: AttributeSet?) : WorkoutChartDetailLayout(context, attrs) {

    /**
     * Runs the parent setup first, then fills the views; each !! throws if the inflated layout
     * lacks that view id.
     */
    override fun initView() {
        super.initView()
        val tvTitle = findViewById<TextView>(2131363852)
        val tvDurationIncrease = findViewById<TextView>(2131363853)
        val tvYear = findViewById<TextView>(2131363936)
        val tvDate = findViewById<TextView>(2131363950)
        val titileCount = context.getString(2131951690)
        val addition = context.getString(2131951923)
        val builder = FormatterUtils.createBuilder(titileCount)
        TextAppender.append("", "", addition, builder)

        tvTitle!!.text = builder.append(decodeString("", "")).toString()

        tvDurationIncrease!!.text = decodeString("", "")
        val currTime = System.currentTimeMillis()
        tvYear!!.text = DateUtils.formatDate(currTime)
        tvDate!!.text = DateUtils.getDay(currTime).toString()
    }

    /**
     * One value per entry of daysWorkoutsInfo, in list order: counts 0, 2, 1 become 0f, 2f, 1f.
     */
    fun setWorkoutsInfo(weekInfo: WeekWorkoutsInfo) {
        val data = weekInfo.daysWorkoutsInfo.map { it.count.toFloat() }
        bindData(data, weekInfo.workoutsInfo.startTime, weekInfo.workoutsInfo.endTime)
    }

}
