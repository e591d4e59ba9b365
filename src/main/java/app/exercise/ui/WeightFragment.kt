/*
 * Shows a weight picker in a sheet and prefills it with the last stored weight from HealthPrefs.
 * onResume writes the picker's unit back into HealthPrefs through setWeightUnitAndSync, but only
 * while the host's guideShown is false. onEvent sets the unit switch from a Boolean argument when
 * its key matches the one in getTrackedEvents. The host must be a NewUserGuideActivity, or the
 * cast in onResume throws ClassCastException.
 */
package app.exercise.ui

import android.widget.FrameLayout
import androidx.appcompat.widget.SwitchCompat
import app.params.decodeString
import app.settings.ActionClickListener
import app.util2.logError
import app.weight.HealthPrefs
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideActivity
import ralrerio.dumbbellapp.homeworkout.view.WeightPickerView

class WeightFragment : BaseSheetFragment() {

    var container: FrameLayout? = null
    var unitSwitch: SwitchCompat? = null
    var pickerView: WeightPickerView? = null
    val weightPicker: WeightPickerView? get() = pickerView

    override fun getLayoutId(): Int {
        return R.layout.dialog_weight_select
    }

    public override fun onInitData() {
        container = requireView().findViewById(R.id.weight_unit_container)
        unitSwitch = requireView().findViewById(R.id.weight_unit_switch)
        pickerView = requireView().findViewById(R.id.weight_picker)

        try {

            // Unlike the height sheet, the prefill here is not wrapped in an isAdded check.
            val lastWeight = HealthPrefs.getLastInputWeight()
            // A stored weight of zero or less counts as none, so the picker keeps its default.
            if (lastWeight > 0) {
                pickerView?.setCurWeight(lastWeight.toDouble())
                pickerView?.refreshPickers()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The listener gets the fragment and an integer and is set on the unit container.
        val click = ActionClickListener(this, 2)
        container?.setOnClickListener(click)
    }

    override fun onResume() {
        super.onResume()
        val ac = hostActivity() as NewUserGuideActivity
        if (!ac.guideShown) {
            pickerView?.let { HealthPrefs.setWeightUnitAndSync(it.curUnit) }
        }
    }

    override fun getTrackedEvents(): Array<String> {
        return arrayOf(decodeString("", ""))
    }

    override fun onEvent(key: String, vararg args: Any) {
        if (key == decodeString("", "")) {
            try {
                // A missing or non-Boolean first argument is caught and printed, and the switch
                // keeps its state.
                val pound = args[0] as Boolean
                unitSwitch?.isChecked = pound
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logError(this, decodeString("", ""))
    }
}
