package ui

import android.content.Context
import strings.StringDecoder

/** Times of the plan screens: seconds shown as mm:ss (h:mm:ss from one hour on). */
object TimeFormatter {

    @JvmStatic
    fun format(seconds: Int): String = StringDecoder.formatTime(seconds)

    /** The total time of a plan; [context] is the screen showing it. */
    @JvmStatic
    fun formatTime(seconds: Int, context: Context): String = StringDecoder.formatTime(seconds)
}
