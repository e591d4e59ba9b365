/*
 * Fills a step chart with a week's workout summary: setup writes unit, date and day-number labels
 * from the current time, and setWorkoutsInfo converts each day's count to a float and hands the
 * list with the week's start and end times to the base chart.
 */
package ralrerio.dumbbellapp.homeworkout.view

import strings.StringDecoder
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.room.data.model.WeekWorkoutsInfo
import cb.BaseStepChart
import ralrerio.dumbbellapp.homeworkout.R

class WeekStepChartLayout(context: Context, attributeSet: AttributeSet) : BaseStepChart(context, attributeSet) {

    override fun initLayout() {
        super.initLayout()
        findViewById<TextView>(R.id.tv_item_unit).text =
            "${context.getString(R.string.min)}(${context.getString(R.string.rest)})"
        findViewById<TextView>(R.id.tv_mtime).text = StringDecoder.decode("","")
        // One timestamp feeds both the date text and the day number so they match.
        val time =System.currentTimeMillis()
        findViewById<TextView>(R.id.tv_data).text = StringDecoder.formatDate(time)
        findViewById<TextView>(R.id.tv_jdata).text = StringDecoder.getDateNumber(time).toString()
    }

    /**
     * Throws if the daily list, the week's info or either time is null, because each is forced
     * with !!.
     */
    fun setWorkoutsInfo(info:WeekWorkoutsInfo){
        // One value per day of the week
        val list = info.daysWorkoutsInfo?.mapTo(ArrayList<Float>()) { it.count.toFloat() }!!
        setChartData(list, info.workoutsInfo?.startTime!!, info.workoutsInfo?.endTime!!)
    }

}
