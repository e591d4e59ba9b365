package app.popup

import android.content.Context
import android.text.format.DateFormat

/**
 * The time picker of the drink reminder settings: shows [hour]:[minute] and tells [listener] the
 * time the user sets. The clock follows the device's 12/24-hour setting.
 */
class TimePickerDialog(
    context: Context?,
    hour: Int,
    minute: Int,
    listener: OnTimeSetListener,
) : android.app.TimePickerDialog(
    context,
    { _, hourOfDay, minuteOfHour -> listener.onTimeSet(hourOfDay, minuteOfHour) },
    hour,
    minute,
    context != null && DateFormat.is24HourFormat(context),
) {
    /** Told the hour and minute the user set. */
    fun interface OnTimeSetListener {
        fun onTimeSet(hour: Int, minute: Int)
    }

    /** The dialog's title; setting it shows it. */
    @get:JvmName("getDialogTitle")
    var title: CharSequence? = null
        @JvmName("setDialogTitle")
        set(value) {
            field = value
            setTitle(value)
        }
}
