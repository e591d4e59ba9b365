package reminder

import ralrerio.dumbbellapp.homeworkout.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Time helpers of the drink reminder. */
object ActionOrder {

    /** Today's date at [hour]:[minute]:00.000 in the default time zone, in ms. */
    @JvmStatic
    fun timeOfToday(hour: Int, minute: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /** A time in ms as "yyyy-MM-dd HH:mm:ss" for the log. */
    @JvmStatic
    fun formatTime(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date(time))

    private val drinkTips = intArrayOf(
        R.string.drink_tip_1, R.string.drink_tip_2, R.string.drink_tip_3, R.string.drink_tip_4,
        R.string.drink_tip_5, R.string.drink_tip_6, R.string.drink_tip_7, R.string.drink_tip_8,
        R.string.drink_tip_9, R.string.drink_tip_10, R.string.drink_tip_11, R.string.drink_tip_12,
        R.string.drink_tip_13, R.string.drink_tip_14,
    )

    /** Title of the drink reminder notification: one of the drink tips, picked at random. */
    @JvmStatic
    fun titleRes(): Int = drinkTips.random()
}
