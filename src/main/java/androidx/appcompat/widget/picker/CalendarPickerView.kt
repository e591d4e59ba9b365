/*
 * Shows year, month and day NumberPickerViews and keeps the day picker's range equal to the number
 * of days that getDaysInMonth reports for the chosen year and month. setDate or resetToToday fills
 * all three pickers through setupPicker. After that, onValueChange handles scrolling: a year or
 * month change recomputes the month length, clamps the day and resizes the day picker, then the
 * listener receives a CalendarData. Label arrays are built lazily on first use, so yearStart and
 * yearEnd must be set before the first setDate.
 */
package androidx.appcompat.widget.picker

import ralrerio.dumbbellapp.homeworkout.R
import app.video.FontLoader
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.dialog.getDaysInMonth
import java.util.Calendar
import java.util.GregorianCalendar

class CalendarPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), NumberPickerView.OnValueChangeListener {

    /**
     * Created once on first access, so resetToToday always uses the date captured at that first
     * access, not the time of later calls.
     */
    private val calendar: Calendar by lazy { Calendar.getInstance() }
    /**
     * Sized from yearStart and yearEnd when first read; changes made after that do not resize the
     * list.
     */
    private val mDisplayYears by lazy { getDisplayYears() }
    private val mDisplayMonths by lazy { getDisplayMonths() }
    private val mDisplayDays by lazy { getDisplayDays() }

    // default values
    var yearStart = 1950
    /**
     * With these defaults the year list holds 150 labels, and the picker value is the year itself
     * because its minimum is yearStart.
     */
    var yearEnd = 2099

    /**
     * Constant true, so the animate argument alone decides whether setupPicker animates.
     */
    private val shouldScroll = true

    private var dateListener: OnDateChangedListener? = null

    init {
        // Inflation must come before every findViewById call below, or they return null.
        inflate(getContext(), R.layout.include_ui_calendar_picker_view, this)

        gravity = Gravity.CENTER_HORIZONTAL

        // value changed
        val npvYear = findViewById<NumberPickerView>(R.id.yearPicker)
        val npvMonth = findViewById<NumberPickerView>(R.id.monthPicker)
        val npvDay = findViewById<NumberPickerView>(R.id.dayPicker)
        npvYear.setOnValueChangedListener(this)
        npvMonth.setOnValueChangedListener(this)
        npvDay.setOnValueChangedListener(this)

        // typeface
        val normalTypeface =
            Typeface.create(FontLoader.getTypeface(2131296264, context), Typeface.NORMAL)
        val boldTypeface =
            Typeface.create(FontLoader.getTypeface(2131296264, context), Typeface.BOLD)
        npvYear.setContentNormalTextTypeface(normalTypeface)
        npvMonth.setContentNormalTextTypeface(normalTypeface)
        npvDay.setContentNormalTextTypeface(normalTypeface)
        npvYear.setContentSelectedTextTypeface(boldTypeface)
        npvMonth.setContentSelectedTextTypeface(boldTypeface)
        npvDay.setContentSelectedTextTypeface(boldTypeface)
    }

    // region common functions
    private fun getDisplayYears(): Array<String> =
        Array(yearEnd - yearStart + 1) { i ->
            (yearStart + i).toString()
        }

    /**
     * Index i holds month i+1 zero-padded, so month 3 shows as "03". This matches picker values
     * 1..12 with minValue 1.
     */
    private fun getDisplayMonths(): Array<String> =
        Array(12) { i ->
            val month = (i + 1)
            if (month < 10) {
                "0$month"
            } else {
                month.toString()
            }
        }

    /**
     * All 31 labels are always supplied; the day picker's maxValue limits how many of them are
     * shown.
     */
    private fun getDisplayDays(): Array<String> =
        Array(31) { i ->
            val day = i + 1
            if (day < 10) {
                "0$day"
            } else {
                day.toString()
            }
        }

    fun resetToToday() {
        setDate(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DAY_OF_MONTH]
        )
    }

    fun setDate(year: Int, month: Int, day: Int) {
        // year
        val npvYear = findViewById<NumberPickerView>(R.id.yearPicker)
        // Both flags are false, so each picker is set directly with no animation.
        setupPicker(npvYear, year, yearStart, yearEnd, mDisplayYears, false, false)
        // month
        val npvMonth = findViewById<NumberPickerView>(R.id.monthPicker)
        setupPicker(npvMonth, month, 1, 12, mDisplayMonths, false, false)
        // day
        val pickedDayMax = getDaysInMonth(year, month)
        val npvDay = findViewById<NumberPickerView>(R.id.dayPicker)
        setupPicker(npvDay, day, 1, pickedDayMax, mDisplayDays, false, false)
    }

    override fun onValueChange(picker: NumberPickerView?, oldVal: Int, newVal: Int) {
        // A null picker is ignored. The when below matches the picker by equality against each
        // child looked up by id.
        if (picker == null) return
        when (picker) {
            findViewById<NumberPickerView>(R.id.yearPicker) -> { // start from originally day
                val month = findViewById<NumberPickerView>(R.id.monthPicker).value
                val day = findViewById<NumberPickerView>(R.id.dayPicker).value

                // Compares the month's length in the old and new year. If the two are equal, the
                // day picker is left untouched and only the listener is told.
                val oldDay = getDaysInMonth(oldVal, month)
                val newDay = getDaysInMonth(newVal, month)
                if (oldDay == newDay) { // bypass
                    dateListener?.onDateChanged(CalendarData(newVal, month, day))
                } else { // do update
                    // Clamps the day to the new month length: day 31 with newDay 30 gives dayUI
                    // 30.
                    val dayUI = if (day <= newDay) {
                        day
                    } else {
                        newDay
                    }
                    setupPicker(
                        findViewById<NumberPickerView>(R.id.dayPicker),
                        dayUI,
                        1,
                        newDay,
                        mDisplayDays,
                        scroll = true, animate = true
                    )

                    // Reports the clamped day, which may differ from the value the day picker held
                    // before.
                    dateListener?.onDateChanged(CalendarData(newVal, month, dayUI))
                }
            }

            findViewById<NumberPickerView>(R.id.monthPicker) -> { // start from originally day
                val year = findViewById<NumberPickerView>(R.id.yearPicker).value
                val day = findViewById<NumberPickerView>(R.id.dayPicker).value

                // Same steps as the year branch, except that the month changes and the year stays
                // fixed.
                val oldDay = getDaysInMonth(year, oldVal)
                val newDay = getDaysInMonth(year, newVal)
                if (oldDay == newDay) { // bypass
                    dateListener?.onDateChanged(CalendarData(year, newVal, day))
                } else { // do update
                    val dayUI = if (day <= newDay) {
                        day
                    } else {
                        newDay
                    }
                    setupPicker(
                        findViewById<NumberPickerView>(R.id.dayPicker),
                        dayUI,
                        1,
                        newDay,
                        mDisplayDays,
                        scroll = true, animate = true
                    )

                    dateListener?.onDateChanged(CalendarData(year, newVal, dayUI))
                }
            }

            // A day change needs no range update, so the three current picker values are reported
            // as they are.
            findViewById<NumberPickerView>(R.id.dayPicker) -> {
                dateListener?.onDateChanged(
                    CalendarData(
                        findViewById<NumberPickerView>(R.id.yearPicker).value,
                        findViewById<NumberPickerView>(R.id.monthPicker).value,
                        findViewById<NumberPickerView>(R.id.dayPicker).value
                    )
                )
            }
        }
    }

    fun setupPicker(
        picker: NumberPickerView,
        newCurrentValue: Int,
        newMinValue: Int,
        newMaxValue: Int,
        newDisplayedVales: Array<String>?,
        scroll: Boolean,
        animate: Boolean
    ) {
        // Validates the labels before touching the picker, so a bad call leaves the picker
        // unchanged.
        if (newDisplayedVales == null)
            throw IllegalArgumentException("newDisplayedVales should not be null.")
        if (newDisplayedVales.isEmpty())
            throw IllegalArgumentException("newDisplayedVales's length should not be 0.")
        // Number of labels the new range needs: min 1 and max 28 need 28, and mDisplayDays has 31,
        // so it passes.
        val newSpan: Int = (newMaxValue - newMinValue + 1)
        if (newDisplayedVales.size < newSpan)
            throw IllegalArgumentException("newDisplayedVales's length should not be less than newSpan.")

        val oldSpan: Int = (picker.maxValue - picker.minValue + 1)
        val oldCurrentValue: Int = picker.value

        // set min/max
        picker.minValue = newMinValue
        // Keeps the range within the label count at every step: when growing, labels are set
        // before maxValue is raised; when shrinking, maxValue is lowered before the labels are
        // replaced.
        if (newSpan > oldSpan) {
            picker.setDisplayedValues(newDisplayedVales)
            picker.maxValue = newMaxValue
        } else {
            picker.maxValue = newMaxValue
            picker.setDisplayedValues(newDisplayedVales)
        }

        // scroll (with animation) or not
        val willTransFrom = if (oldCurrentValue >= newMinValue) oldCurrentValue else newMinValue
        if (shouldScroll && animate) {
            // Every call in this class passes scroll equal to animate, so the scroll argument here
            // is always true.
            picker.smoothScrollToValue(willTransFrom, newCurrentValue, scroll)
        } else {
            picker.setValue(newCurrentValue)
        }
    }
    // endregion

    fun setOnDateChangedListener(listener: OnDateChangedListener?) {
        // Passing null stops change reports.
        dateListener = listener
    }

    interface OnDateChangedListener {
        fun onDateChanged(data: CalendarData)
    }

    /**
     * The calendar parameter's default is always replaced in init by a GregorianCalendar for the
     * picked date. Because calendar is declared in the constructor, it also takes part in equals
     * and hashCode.
     */
    data class CalendarData(
        val pickedYear: Int,
        val pickedMonth: Int,
        val pickedDay: Int,
        var calendar: Calendar = Calendar.getInstance()
    ) {
        init {
            // pickedMonth is 1-based and GregorianCalendar expects 0-based months, so month 3 is
            // passed as 2.
            calendar = GregorianCalendar(pickedYear, (pickedMonth - 1), pickedDay)
        }
    }
}
