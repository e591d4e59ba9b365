/*
 * Handles three UI callbacks, each by casting target to a different screen type, so an instance
 * only serves the callback whose cast fits its target. A time set stores the reminder end time in
 * a DrinkSettingsFragment and in WaterPlanPrefs, refreshes its text, restarts the reminder and
 * logs the choice. A swipe-menu click in ReminderSetActivity2 deletes a reminder row. A unit
 * change in ProfilePickerSheet converts the weight, rebuilds the integer weight picker and selects
 * the converted value in both pickers.
 */
package app.callbacks

import androidx.appcompat.widget.picker.NumberPickerView
import app.util2.EventLogger
import app.dialog.MeasureFormat
import app.dialog.getWeightRange
import app.dialog.ProfilePickerSheet
import app.welmefen.DrinkSettingsFragment
import water.WaterTracker as ReminderManager
import app.popup.TimePickerDialog
import app.water.WaterPlanPrefs
import app.weight.UnitConverter
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity2
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import app.util.ArrayUtils as ArrayUtilsHelper
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Listener that forwards several callbacks to the wrapped [target].
 */
class DrinkSetListener(
    @JvmField val target: Any
) : OnItemMenuClickListener,
    NumberPickerView.OnValueChangeListener,
    TimePickerDialog.OnTimeSetListener
{
    // R8 had merged in a switch-widget listener that the app never creates with this class; it is left out.
    override fun onTimeSet(h: Int, m: Int) {
        val fragment = target as DrinkSettingsFragment
        fragment.reminderEndHour = h
        fragment.reminderEndMinute = m
        // The end time goes to WaterPlanPrefs as well as the fragment. The minute is read back
        // from the fragment, which holds m from the line above.
        WaterPlanPrefs.reminderEndHour = h
        WaterPlanPrefs.reminderEndMinute = fragment.reminderEndMinute
        fragment.updateReminderTimeText()
        // Runs only after both copies of the end time have been written.
        ReminderManager.getInstance(fragment.requireActivity()).getReminder().start()
        // The logged value is not zero-padded, so 9 and 5 are logged as "9:5".
        EventLogger.log(fragment.rootView, "drink_set_end", fragment.reminderEndHour.toString() + ":" + fragment.reminderEndMinute)
    }

    override fun onItemClick(action: SwipeMenuBridge, position: Int) {
        action.closeMenu()
        // -1 is the direction of the menu holding the delete item
        if (action.direction == -1) {
            val activity = target as ReminderSetActivity2
            val adapter = activity.adapter
            if (adapter != null) {
                val size = adapter.data.size
                // the last remaining reminder cannot be deleted
                if (size != 1) {
                    adapter.data.removeAt(position)
                    // The item is removed from the data list before notifyItemRemoved, so the
                    // adapter count matches the list when the change is announced.
                    adapter.notifyItemRemoved(position)
                    // Swiping stays on only while more than one row remains: 3 rows become 2 and
                    // swiping stays on, 2 become 1 and it turns off.
                    activity.recyclerView.setSwipeItemMenuEnabled(adapter.data.size > 1)
                }
            }
        }
    }

    override fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        val sheet = target as ProfilePickerSheet
        val unitValues = sheet.unitValues
        // newVal is an index into unitValues, not a weight.
        sheet.unit = UnitConverter.parseWeightUnit(unitValues[newVal])
        sheet.pickerWeight = UnitConverter.convertWeightFromLbs(sheet.weight, sheet.unit)
        // The integer range is rebuilt for kg or for the other unit, so the same bounds give a
        // different list of options.
        sheet.integerValues = getWeightRange(
            sheet.weightRange.first,
            sheet.weightRange.second,
            UnitConverter.isKgUnit(sheet.unit)
        )
        val weightPicker = sheet.findViewById<NumberPickerView>(R.id.np_weight_kg)
        weightPicker.refreshByNewDisplayedValues(sheet.integerValues)
        val weightPicker2 = sheet.findViewById<NumberPickerView>(R.id.np_weight_kg)
        // New values are loaded before the maximum is set, and the maximum is the last index: 131
        // entries give 130.
        weightPicker2.setMaxValue(sheet.integerValues.size - 1)
        val intPart = MeasureFormat.integerPart(sheet.pickerWeight)
        var decPart = MeasureFormat.decimalPart(sheet.pickerWeight)
        val selectedInt: Int
        // clamp the converted weight into the range offered by the pickers
        if (intPart.toInt() > (ArrayUtilsHelper.lastOrNull(sheet.integerValues)!! as String).toInt()) {
            decPart = ArrayUtilsHelper.lastOrNull(sheet.decimalValues)!! as String
            selectedInt = (ArrayUtilsHelper.lastOrNull(sheet.integerValues)!! as String).toInt()
        } else if (intPart.toInt() < (ArrayUtilsHelper.firstOrNull(sheet.integerValues)!! as String).toInt()) {
            decPart = ArrayUtilsHelper.firstOrNull(sheet.decimalValues)!! as String
            selectedInt = (ArrayUtilsHelper.firstOrNull(sheet.integerValues)!! as String).toInt()
        } else {
            selectedInt = intPart.toInt()
        }
        // Looks up the chosen integer's position, which setValue needs as an index into the
        // displayed strings.
        val intIndex = ArrayUtilsHelper.indexOf(selectedInt.toString(), sheet.integerValues)
        sheet.findViewById<NumberPickerView>(R.id.np_weight_kg).setValue(intIndex)
        val decIndex = ArrayUtilsHelper.indexOf(decPart, sheet.decimalValues)
        sheet.findViewById<NumberPickerView>(R.id.np_weight_lb).setValue(decIndex)
    }
}
