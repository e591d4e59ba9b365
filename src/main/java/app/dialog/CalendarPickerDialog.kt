/*
 * Bottom-sheet date picker: setContentView sets a CalendarPickerView's year bounds and starting
 * date, then keeps each picked date in selectedDate. yearRange must be assigned and
 * initializedDate set (0 for none) before setContentView runs, since both are read there. A sheet
 * callback turns every drag into full expansion. The Cancel and OK labels get click handlers that
 * are each given the dialog.
 */
package app.dialog

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.picker.CalendarPickerView
import app.debug.actions.ActivityClickHandler
import app.debug.actions.DebugClickListener
import app.settings.ValueHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Calendar
import java.util.GregorianCalendar

class CalendarPickerDialog constructor(
    context: Context
) : SafeBottomSheetDialog(context) {

    lateinit var yearRange: ui.NumberRange
    var initializedDate: Long = 0L
    var selectedDate: Long = 0L
    var callback: ValueHolder? = null

    override fun setContentView(view: View) {
        super.setContentView(view)

        // The behavior is looked up on the container the superclass puts the view into, so this
        // must follow super.setContentView.
        val parent = view.parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.addBottomSheetCallback(CalendarSheetExpandCallback(bottomSheetBehavior))
        findViewById<CalendarPickerView>(R.id.calendarPicker)!!.yearStart = yearRange.first
        findViewById<CalendarPickerView>(R.id.calendarPicker)!!.yearEnd = yearRange.last
        // Zero means no date was given, and the picker then starts at 1 January 1990. Calendar
        // months are zero-based while setDate takes 1-based months, hence JANUARY here but 1 in
        // setDate, and MONTH + 1 below.
        if (initializedDate == 0L) {
            selectedDate = GregorianCalendar(1990, Calendar.JANUARY, 1).timeInMillis
            findViewById<CalendarPickerView>(R.id.calendarPicker)!!.setDate(1990, 1, 1)
        } else {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = initializedDate
            selectedDate = initializedDate
            findViewById<CalendarPickerView>(R.id.calendarPicker)!!.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
        }
        // Each change overwrites selectedDate, so it holds the last picked day in epoch
        // milliseconds.
        findViewById<CalendarPickerView>(R.id.calendarPicker)!!.setOnDateChangedListener(object : CalendarPickerView.OnDateChangedListener {
            override fun onDateChanged(date: CalendarPickerView.CalendarData) {
                val millis = date.calendar.timeInMillis
                selectedDate = millis
            }

        })

        findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener(DebugClickListener(this, 2))
        findViewById<TextView>(R.id.tvOk)!!.setOnClickListener(ActivityClickHandler(this, 1))
    }

    class CalendarSheetExpandCallback(private val bottomSheetBehavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // No-op
        }

        /**
         * Switching to STATE_EXPANDED as soon as a drag begins keeps the sheet from being dragged
         * toward a collapsed state.
         */
        override fun onStateChanged(view: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_DRAGGING -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}
