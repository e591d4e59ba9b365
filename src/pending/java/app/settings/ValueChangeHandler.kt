package app.settings

import android.view.View
import androidx.appcompat.widget.picker.NumberPickerView
import app.callback.ResultCallback
import app.carousel.CarouselView
import app.dialog.ProfilePickerSheet
import app.dialog.getDecimalDigits
import app.dialog.getIntegerRange
import app.dialog.getMonths
import v7.DimenUtil
import app.drink.WelmeFenHelper
import app.welmefen.DrinkSettingsFragment
import numbers.NumberFormatter
import analytics.ActivityLogger
import app.text.InchFormatter
import app.text.UnitFormatter
import app.time.TimeDialog
import app.toggle.ToggleAction
import app.util.ArrayUtils
import app.water.WaterPlanPrefs
import app.weight.UnitConverter
import app.widget.ToggleSwitch
import app.work.WorkResult
import ralrerio.dumbbellapp.homeworkout.view.HeightPickerView

class ValueChangeHandler(
    val target: Any,
    val type: Int,
) : ResultCallback<WorkResult>,
    NumberPickerView.OnValueChangeListener,
    TimeDialog.OnTimeSetListener,
    CarouselView.Listener,
    ToggleSwitch.OnCheckedChangeListener {
    constructor(status: WorkResult.Status, target: Any, timestamp: Long) : this(target, 5)

    override fun onTimeSet(hour: Int, minute: Int) {
        val fragment = target as DrinkSettingsFragment

        fragment.reminderStartHour = hour
        fragment.reminderStartMinute = minute
        WaterPlanPrefs.reminderStartHour = hour
        WaterPlanPrefs.reminderStartMinute = fragment.reminderStartMinute
        fragment.updateReminderTimeText()
        WelmeFenHelper.getInstance(fragment.s0()).getReminder().start()

        ActivityLogger.logEvent(fragment.rootView, "drink_set_start", "${fragment.reminderStartHour}:${fragment.reminderStartMinute}")
    }

    fun onItemViewClick(view: View, position: Int) {
        val adView = target as com.my.target.u_2
        if (view.isEnabled) {
            val listener = adView.s
            if (listener != null) {
                (listener as com.my.target.A_2.b_2).a(position)
            }
        }
    }

    override fun onCheckedChanged(checked: Boolean) {
        (target as ToggleAction).invoke(checked)
    }

    override fun onValueChange(view: NumberPickerView, oldValue: Int, newValue: Int) {
        when (type) {
            1 -> {
                val pWeightView = target as ProfilePickerSheet

                pWeightView.readWeightFromPickers()
            }
            else -> {
                val pickerView = target as HeightPickerView

                pickerView.getCurHeightData()
                val unitText = pickerView.unitValues[newValue]
                // the selected label decides the height unit code
                val unit = if (unitText == "") 0 else 3
                pickerView.heightUnit = unit
                pickerView.currentHeight = UnitConverter.convertHeight(pickerView.baseHeight, unit)
                if (UnitConverter.isFtIn(pickerView.heightUnit) && pickerView.currentHeight < UnitConverter.ftInToHeight(1, 0)) {
                    pickerView.currentHeight = UnitConverter.ftInToHeight(1, 0)
                }
                val ftIn = UnitConverter.isFtIn(pickerView.heightUnit)
                val binding = pickerView.binding
                if (ftIn) {
                    val layoutParams = binding.integerPicker.layoutParams
                    layoutParams.width = DimenUtil.dpToPx(pickerView.context, 80.0f)
                    binding.integerPicker.setFormatter(UnitFormatter(4))
                    val decimalPicker = binding.decimalPicker
                    decimalPicker.visibility = View.VISIBLE
                    decimalPicker.setFormatter(InchFormatter())
                } else {
                    val layoutParams = binding.integerPicker.layoutParams
                    layoutParams.width = DimenUtil.dpToPx(pickerView.context, 100.0f)
                    binding.integerPicker.setFormatter(null)
                    val decimalPicker = binding.decimalPicker
                    decimalPicker.visibility = View.GONE
                    decimalPicker.setFormatter(null)
                }
                val range = pickerView.heightRange
                val min = range.a
                val max = range.b
                val heightValues = getIntegerRange(min.toDouble(), max, UnitConverter.isCm(pickerView.heightUnit))
                pickerView.heightValues = heightValues
                binding.integerPicker.refreshByNewDisplayedValues(heightValues)
                val decimalValues = if (UnitConverter.isCm(pickerView.heightUnit)) {
                    getDecimalDigits()
                } else {
                    getMonths()
                }
                pickerView.decimalValues = decimalValues
                val decimalPicker = binding.decimalPicker
                decimalPicker.refreshByNewDisplayedValues(decimalValues)
                val cm = UnitConverter.isCm(pickerView.heightUnit)
                val integerPicker = binding.integerPicker
                if (cm) {
                    var height = NumberFormatter.round(pickerView.currentHeight, 0).toInt()
                    if (height > max) {
                        height = max
                    }
                    if (height < range.a) {
                        height = range.a
                    }
                    val index = Math.max(ArrayUtils.indexOf(height.toString(), pickerView.heightValues), 0)
                    integerPicker.setValue(Math.min(index, pickerView.heightValues.size - 1))
                } else {
                    val feet = (UnitConverter.heightToFtIn(pickerView.currentHeight).a as Number).toInt()
                    val index = Math.max(ArrayUtils.indexOf(feet.toString(), pickerView.heightValues), 0)
                    integerPicker.setValue(Math.min(index, pickerView.heightValues.size - 1))
                }
                if (UnitConverter.isCm(pickerView.heightUnit)) {
                    decimalPicker.setValue(0)
                } else {
                    val inchValues = pickerView.decimalValues
                    val inches = UnitConverter.heightToFtIn(pickerView.currentHeight).b!!
                    decimalPicker.setValue(
                        ArrayUtils.indexOf(
                            Math.min(11, NumberFormatter.round((inches as Number).toDouble(), 0).toInt()).toString(),
                            inchValues,
                        ),
                    )
                }
            }
        }
    }

    override fun invoke(result: WorkResult) {
        // The result is not used here.
    }
}
