package strings

import app.params.decodeString as decodeParam
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object StringDecoder {

    // Hidden strings go through the app's own decoder, which falls back to its input
    @JvmStatic
    fun decode(encoded: String, key: String): String = decodeParam(encoded, key)

    @JvmStatic
    fun decodeString(encoded: String, key: String): String = decodeParam(encoded, key)

    /** Seconds as mm:ss (h:mm:ss from one hour on). */
    @JvmStatic
    fun formatTime(seconds: Int): String {
        val total = if (seconds < 0) 0 else seconds
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val secs = total % 60
        return if (hours > 0) {
            String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format(Locale.ENGLISH, "%02d:%02d", minutes, secs)
        }
    }

    /** Duration of a timed exercise, in seconds, as mm:ss. */
    @JvmStatic
    fun formatDuration(seconds: Int): String = formatTime(seconds)

    /** Month of the given time, in the user's language. */
    @JvmStatic
    fun formatDate(time: Long): String = SimpleDateFormat("MMM", Locale.getDefault()).format(Date(time))

    /** Day of the month of the given time. */
    @JvmStatic
    fun getDateNumber(time: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return calendar.get(Calendar.DAY_OF_MONTH)
    }
}
