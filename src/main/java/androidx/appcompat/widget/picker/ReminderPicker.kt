/*
 * Shows 12-hour hour, minute and AM/PM pickers and converts between them and a 24-hour hour and
 * minute. setTime turns an hour of day into picker indexes and registers this view as each
 * picker's listener; the constructor calls it with the current time. getTime reads the labels the
 * pickers show and parses them back into hour of day and minute. Every value change is forwarded
 * to valueChangeListener, and touches are swallowed while enableTouch is false.
 */
package androidx.appcompat.widget.picker

import ralrerio.dumbbellapp.homeworkout.R
import app.video.FontLoader
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import v7.DimenUtil

class ReminderPicker(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0), NumberPickerView.OnValueChangeListener {

    /**
     * Receives each hour, minute and AM/PM change with the original picker and values.
     */
    var valueChangeListener: NumberPickerView.OnValueChangeListener? = null

    /**
     * When false, dispatchTouchEvent consumes every touch before any child picker sees it.
     */
    var enableTouch = true

    init {
        LayoutInflater.from(context).inflate(R.layout.include_view_reminder_picker, this)

        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // A 15dp margin on every side, converted to pixels.
            leftMargin = DimenUtil.dpToPx(context, 15f)
            rightMargin = DimenUtil.dpToPx(context, 15f)
            topMargin = DimenUtil.dpToPx(context, 15f)
            bottomMargin = DimenUtil.dpToPx(context, 15f)
        }
        this.setLayoutParams(layoutParams)

        gravity = Gravity.CENTER_HORIZONTAL

        // typeface
        val hourNPV = findViewById<NumberPickerView>(R.id.hourPicker)
        hourNPV.setContentNormalTextTypeface(
            Typeface.create(
                FontLoader.getTypeface(2131296264, context),
                Typeface.NORMAL
            )
        )
        hourNPV.setContentSelectedTextTypeface(
            Typeface.create(
                FontLoader.getTypeface(2131296264, context),
                Typeface.BOLD
            )
        )

        val minuteNPV = findViewById<NumberPickerView>(R.id.minutePicker)
        minuteNPV.setContentNormalTextTypeface(
            Typeface.create(
                FontLoader.getTypeface(2131296264, context),
                Typeface.NORMAL
            )
        )
        minuteNPV.setContentSelectedTextTypeface(
            Typeface.create(
                FontLoader.getTypeface(2131296264, context),
                Typeface.BOLD
            )
        )

        val m12NPV = findViewById<NumberPickerView>(R.id.amPicker)
        m12NPV.setContentNormalTextTypeface(
            Typeface.create(
                FontLoader.getTypeface(2131296264, context),
                Typeface.NORMAL
            )
        )
        m12NPV.setContentSelectedTextTypeface(
            Typeface.create(
                FontLoader.getTypeface(2131296264, context),
                Typeface.BOLD
            )
        )

        // Starts the pickers at the current hour and minute.
        setTime(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE))
    }

    fun setTime(hourOfDay: Int, minute: Int) {
        // Only hour, minute and second are set; the date stays today's, and only the hour and
        // minute fields are read back.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = hourOfDay
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = 0

        // Calendar.HOUR runs 0..11, with twelve o'clock reported as 0.
        val hourI = calendar[Calendar.HOUR]
        val minuteI = calendar[Calendar.MINUTE]
        val aapI = calendar[Calendar.AM_PM]

        val hourPicker = findViewById<NumberPickerView>(R.id.hourPicker)
        hourPicker.minValue = 0
        hourPicker.maxValue = 11
        // The hour index is the 12-hour clock hour minus 1. For example, hourOfDay 0 gives HOUR 0,
        // which is treated as 12, giving index 11; hourOfDay 13 gives HOUR 1, giving index 0.
        hourPicker.value = (if (hourI != 0) hourI else 12) - 1 // 12-hour value to 0-based index
        hourPicker.setOnValueChangedListener(this)
        val minutePicker = findViewById<NumberPickerView>(R.id.minutePicker)
        minutePicker.minValue = 0
        minutePicker.maxValue = 59
        minutePicker.value = minuteI
        minutePicker.setOnValueChangedListener(this)
        val aapPicker = findViewById<NumberPickerView>(R.id.amPicker)
        aapPicker.minValue = 0
        aapPicker.maxValue = 1
        // Index 0 stands for AM and 1 for PM.
        aapPicker.value = if (aapI == Calendar.AM) 0 else 1 // AM PM
        aapPicker.setOnValueChangedListener(this)
    }

    override fun onValueChange(picker: NumberPickerView?, oldVal: Int, newVal: Int) {
        valueChangeListener?.onValueChange(picker, oldVal, newVal)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (enableTouch) {
            super.dispatchTouchEvent(ev)
        } else {
            // 禁止事件向下传递
            true
        }
    }


    fun getTime(): HMData {
        // contentByCurrValue is the label text, so getTime depends on the layout's labels being
        // numbers and "AM"/"PM".
        val h = findViewById<NumberPickerView>(R.id.hourPicker).contentByCurrValue
        val m = findViewById<NumberPickerView>(R.id.minutePicker).contentByCurrValue

        val timeText = "$h:$m"
        val amp = findViewById<NumberPickerView>(R.id.amPicker).contentByCurrValue

        val mCalendar = Calendar.getInstance()

        try {
            val mTime = timeText + " " + amp
            // Locale.ENGLISH makes the "a" field match "AM"/"PM" whatever the device locale is;
            // "07:05 PM" parses to HOUR_OF_DAY 19 and minute 5.
            val mSimpleDateFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            val mDate = mSimpleDateFormat.parse(mTime)
            mCalendar.time = mDate
            val hourOfDay = mCalendar[Calendar.HOUR_OF_DAY]
            val minute = mCalendar[Calendar.MINUTE]

            return HMData(hourOfDay, minute)
        } catch (e: Exception) {
            mCalendar[Calendar.HOUR] = Integer.parseInt(h)
            mCalendar[Calendar.MINUTE] = Integer.parseInt(m)
            mCalendar[Calendar.SECOND] = 0
            // Any label other than exactly "AM" counts as PM.
            mCalendar[Calendar.AM_PM] = if (amp == "AM") {
                Calendar.AM
            } else {
                Calendar.PM
            }
            val hourOfDay = mCalendar[Calendar.HOUR_OF_DAY]
            val minute = mCalendar[Calendar.MINUTE]

            return HMData(hourOfDay, minute)
        }
    }

    /**
     * hour is the hour of day in the 0..23 form read from Calendar.HOUR_OF_DAY.
     */
    data class HMData(
        val hour: Int,
        val minute: Int
    )
}
