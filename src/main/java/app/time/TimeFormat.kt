package app.time

import app.util2.TimeFormatUtils

/** Formats a number of seconds as a clock time ("mm:ss"), in a builder the caller may append to. */
object TimeFormat {

    @JvmStatic
    fun format(seconds: Int): StringBuilder = StringBuilder(TimeFormatUtils.formatDuration(seconds))

    @JvmStatic
    fun format(seconds: Long): StringBuilder = format(seconds.toInt())
}
