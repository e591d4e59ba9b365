package app.workout.daily

import android.view.View
import android.widget.TextView
import com.haibin.calendarview.CalendarView
import datetime.DateUtils
import java.util.Calendar

/**
 * Keeps the header of the workout calendar in step with the month shown: its title, the arrow
 * back (shown while there are workouts before that month, [dates] being newest first) and the
 * arrow on (shown while the month is before [lastDay]'s).
 */
class ListHeader(
    private val titleView: TextView,
    private val dates: List<Long>,
    private val leftArrow: View,
    private val lastDay: Long,
    private val rightArrow: View,
) : CalendarView.OnMonthChangeListener {

    override fun onMonthChange(year: Int, month: Int) {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        val monthStart = calendar.timeInMillis
        titleView.text = DateUtils.formatMonthTitle(monthStart)
        val oldest = dates.lastOrNull()
        leftArrow.visibility = if (oldest != null && oldest < monthStart) View.VISIBLE else View.INVISIBLE
        val lastMonth = DateUtils.getYear(lastDay) * 12 + DateUtils.getMonth(lastDay)
        rightArrow.visibility = if (year * 12 + month < lastMonth) View.VISIBLE else View.INVISIBLE
    }
}
