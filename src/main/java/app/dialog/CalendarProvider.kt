/*
 * Supplies a new Calendar from Calendar.getInstance() on each invoke, usable as a () -> Calendar
 * function.
 */
package app.dialog

import java.util.Calendar

object CalendarProvider : () -> Calendar {
    override fun invoke(): Calendar {
        return Calendar.getInstance()
    }
}
