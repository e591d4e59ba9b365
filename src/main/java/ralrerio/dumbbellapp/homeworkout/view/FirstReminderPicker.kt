/*
 * Shows a 12-hour reminder time picker built from separate hour, minute and AM/PM number pickers.
 * It starts at the current time. setTime turns a 24-hour time into picker positions, and getTime
 * parses the pickers' displayed text back into a 24-hour HourMinute. Value changes from any picker
 * are forwarded to one outside listener, and touches can be blocked completely.
 */
package ralrerio.dumbbellapp.homeworkout.view

import strings.StringDecoder
import v7.DimenUtil as DimensionUtil
import app.video.FontLoader as FontUtil
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.appcompat.widget.picker.NumberPickerView
import ralrerio.dumbbellapp.homeworkout.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FirstReminderPicker(context: Context,
                          attrs: AttributeSet) : LinearLayout(context, attrs,0), NumberPickerView.OnValueChangeListener {
    private val hourPicker: NumberPickerView
    private val minutePicker: NumberPickerView
    private val amPmPicker: NumberPickerView
    var valueChangeListener: NumberPickerView.OnValueChangeListener? = null
    /**
     * When false, dispatchTouchEvent swallows every touch, so the pickers cannot be scrolled.
     */
    var enableTouch = true
    init {
        val theme = StringDecoder.decode("", "")
        val v = LayoutInflater.from(context).inflate(R.layout.view_first_reminder_picker, this)
        // The pickers must exist in the inflated layout, and a missing id fails here during
        // construction.
        hourPicker = v.findViewById(R.id.hour_picker)!!
        minutePicker = v.findViewById(R.id.minute_picker)!!
        amPmPicker = v.findViewById(R.id.am_pm_picker)!!

        // Replaces the view's layout params with full width, wrapped height and a 15 dp margin on
        // each side.
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.leftMargin = DimensionUtil.dp2px(context, 15f)
        lp.rightMargin = DimensionUtil.dp2px(context, 15f)
        lp.topMargin = DimensionUtil.dp2px(context, 15f)
        lp.bottomMargin = DimensionUtil.dp2px(context, 15f)
        layoutParams = lp
        gravity = Gravity.CENTER_HORIZONTAL

        // Each picker uses the app font, drawn normal for unselected rows and bold for the
        // selected row.
        hourPicker.setContentNormalTextTypeface(
            Typeface.create(
                FontUtil.getFont(R.font.app_fonts, context),
                Typeface.NORMAL
            )
        )
        hourPicker.setContentSelectedTextTypeface(
            Typeface.create(
                FontUtil.getFont(R.font.app_fonts, context),
                Typeface.BOLD
            )
        )
        minutePicker.setContentNormalTextTypeface(
            Typeface.create(
                FontUtil.getFont(R.font.app_fonts, context),
                Typeface.NORMAL
            )
        )
        minutePicker.setContentSelectedTextTypeface(
            Typeface.create(
                FontUtil.getFont(R.font.app_fonts, context),
                Typeface.BOLD
            )
        )
        amPmPicker.setContentNormalTextTypeface(
            Typeface.create(
                FontUtil.getFont(R.font.app_fonts, context),
                Typeface.NORMAL
            )
        )
        amPmPicker.setContentSelectedTextTypeface(
            Typeface.create(
                FontUtil.getFont(R.font.app_fonts, context),
                Typeface.BOLD
            )
        )

        // Starts at the current hour and minute from two separate Calendar reads.
        setTime(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(
            Calendar.MINUTE
        ))
    }

    /**
     * Setting HOUR_OF_DAY on a Calendar lets Calendar.HOUR and AM_PM give the 12-hour form. For
     * example, 13:05 gives hour 1, minute 5 and PM.
     */
    fun setTime(hour: Int, minute: Int) {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = 0
        val hourData = calendar[Calendar.HOUR]
        val minuteData = calendar[Calendar.MINUTE]
        val amPm = calendar[Calendar.AM_PM]
        hourPicker.setMinValue(0)
        hourPicker.setMaxValue(11)
        // Position 0 shows hour 1 and position 11 shows hour 12. Calendar.HOUR gives 0 for 12,
        // which maps to 11, so 00:30 becomes position 11 with AM.
        hourPicker.setValue(if (hourData == 0) 12 - 1 else hourData - 1)
        hourPicker.setOnValueChangedListener(this)

        minutePicker.setMinValue(0)
        minutePicker.setMaxValue(59)
        minutePicker.setValue(minuteData)
        minutePicker.setOnValueChangedListener(this)

        amPmPicker.setMinValue(0)
        amPmPicker.setMaxValue(1)
        // AM_PM is 0 for AM, and any other value is taken as PM.
        amPmPicker.setValue(if (amPm == 0) 0 else 1)
        amPmPicker.setOnValueChangedListener(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true reports the event as handled without passing it to the child views.
        return if (enableTouch) super.dispatchTouchEvent(ev) else true
    }

    override fun onValueChange(
        picker: NumberPickerView,
        oldVal: Int,
        newVal: Int
    ) {
        // Passes every change from any of the three pickers on unchanged, and does nothing when no
        // listener is set.
        valueChangeListener?.onValueChange(picker, oldVal, newVal)
    }

    fun getTime(): HourMinute {
        // Reads the displayed text rather than the positions, so the result depends on what the
        // layout's pickers show.
        val hour = hourPicker.getContentByCurrValue()
        val min = minutePicker.getContentByCurrValue()
        val amPm = amPmPicker.getContentByCurrValue()
        val c = Calendar.getInstance()
        // Parses with an English locale, so the AM/PM text must match English markers. Text that
        // does not match the pattern throws ParseException.
        val sdf = SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH)
        val date = sdf.parse("$hour:$min $amPm")
        c.time = date
        val hh = c[Calendar.HOUR_OF_DAY]
        println(hh)
        // Reading HOUR_OF_DAY back converts the parsed 12-hour text into 24-hour form. For
        // example, "1:05 PM" gives 13.
        val hour4J = c[Calendar.HOUR_OF_DAY]
        val minute = c[Calendar.MINUTE]
        return HourMinute().apply {
            this.hour = hour4J
            this.minute = minute
        }
    }

    /**
     * Holds a 24-hour time, with equality and hashing over both hour and minute.
     */
    class HourMinute {
        var hour: Int = 0
        var minute: Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true;
            if (other !is HourMinute) return false;
            if (hour != other.hour) return false
            if (minute != other.minute) return false
            return true
        }

        /**
         * Combines the two fields in the usual 31-multiplier way, so equal values hash equally.
         */
        override fun hashCode(): Int {
            var result = hour.hashCode()
            result = 31 * result + minute.hashCode()
            return result
        }

        override fun toString(): String {
            return "HMData(hour=$hour, minute=$minute)"
        }
    }
}
