package app.text

import android.content.Context
import ralrerio.dumbbellapp.homeworkout.R

/** Texts that the workout voice speaks. */
object TextFormatter {

    /**
     * [seconds] as spoken words, largest unit first, zero parts left out:
     * 90 gives "1 minute 30 seconds", 3600 gives "1 hour", 0 gives "0 seconds".
     */
    @JvmStatic
    fun formatDuration(context: Context, seconds: Int): String {
        val total = if (seconds < 0) 0 else seconds
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val secs = total % 60
        val res = context.resources
        val parts = ArrayList<String>()
        if (hours > 0) parts.add(res.getQuantityString(R.plurals.speak_duration_hours, hours, hours))
        if (minutes > 0) parts.add(res.getQuantityString(R.plurals.speak_duration_minutes, minutes, minutes))
        if (secs > 0 || parts.isEmpty()) parts.add(res.getQuantityString(R.plurals.speak_duration_seconds, secs, secs))
        return parts.joinToString(" ")
    }
}
