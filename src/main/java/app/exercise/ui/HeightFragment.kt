/*
 * Shows a height picker in a sheet and prefills it with the last stored height from HealthPrefs.
 * onResume copies the picker's current unit back into HealthPrefs while the host's guideShown is
 * false. onEvent sets the unit switch from a Boolean argument when its key matches the one in
 * getTrackedEvents. The host must be a NewUserGuideActivity, or the cast in onResume throws
 * ClassCastException.
 */
package app.exercise.ui

import android.widget.FrameLayout
import androidx.appcompat.widget.SwitchCompat
import app.params.decodeString
import app.ui.listeners.ClickActionListener as HeightContainerClickListener
import app.util2.logError
import app.weight.HealthPrefs
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideActivity
import ralrerio.dumbbellapp.homeworkout.view.HeightPickerView

class HeightFragment : BaseSheetFragment() {

    var container: FrameLayout? = null
    var unitSwitch: SwitchCompat? = null
    var pickerView: HeightPickerView? = null
    val heightPicker: HeightPickerView? get() = pickerView

    override fun getLayoutId(): Int {
        return R.layout.dialog_height_select
    }

    public override fun onInitData() {
        container = requireView().findViewById(R.id.fragment_container)
        unitSwitch = requireView().findViewById(R.id.unit_switch)
        pickerView = requireView().findViewById(R.id.height_picker)

        // Errors from prefs or the picker are printed and swallowed, so the container's click
        // listener is still attached below.
        try {
            if (isAdded) {
                val lastHeight = HealthPrefs.getLastInputHeight()
                // A stored height of zero or less counts as none, so the picker keeps its default.
                if (lastHeight > 0) {
                    pickerView?.setCurHeight(lastHeight.toDouble())
                    pickerView?.refreshPickers()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val click = HeightContainerClickListener(this, 2)
        container?.setOnClickListener(click)
    }

    override fun onResume() {
        super.onResume()
        val ac = hostActivity() as NewUserGuideActivity
        if (!ac.guideShown) {
            pickerView?.let {
                val curUnit = it.curUnit
                HealthPrefs.heightUnitValue = curUnit
                // Stores the unit first, so the sync call works with the value just written.
                HealthPrefs.syncUnits(false)
            }
        }
    }

    override fun getTrackedEvents(): Array<String> {
        // onEvent compares against this same decoded key.
        return arrayOf(decodeString("", ""))
    }

    override fun onEvent(key: String, vararg args: Any) {
        if (key == decodeString("", "")) {
            try {
                // A missing or non-Boolean first argument is caught, and the switch is left
                // unchanged.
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
