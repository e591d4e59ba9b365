/*
 * Bottom-sheet dialog for choosing a body weight with three pickers: whole part, decimal digit and
 * unit. All setup happens in setContentView, so the pickers, text views, buttons, touchOverlay and
 * weightRange must be assigned, and pendingUnit and weight set, before that call. weight is held
 * in lbs, while storedWeight is the same value converted to the unit being shown. The picker and
 * button listeners are all built around this dialog, and readWeightFromPickers turns the current
 * selections back into lbs in weight.
 */
package app.workout.ui3

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.picker.NumberPickerView
import app.dialog.MeasureFormat
import app.dialog.PickerChangeListener
import app.dialog.getWeightRange
import app.dispatch.ClickDispatcher3
import app.dispatch.MultiClickListener
import app.download.CallbackAdapter
import app.download.ValueChangedListener
import app.exercise.ui.MyDailyFragment.OuterRef
import app.ui.listeners.ContextMenuClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ralrerio.dumbbellapp.homeworkout.R

class WeightPickerDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {
    companion object {
        const val DEFAULT_UNIT = 0
    }

    lateinit var wholePicker: NumberPickerView
    lateinit var decimalPicker: NumberPickerView
    // The goal step's integer picker (its values come from extraValues and start empty: MultiClickListener mode 5)
    val integerPicker: NumberPickerView get() = auxPickerE
    lateinit var unitPicker: NumberPickerView
    lateinit var auxPickerE: NumberPickerView
    lateinit var auxPickerF: NumberPickerView
    lateinit var auxPickerG: NumberPickerView

    lateinit var wholeValues: Array<String>
    lateinit var extraValues: Array<String>
    lateinit var decimalValues: Array<String>
    lateinit var unitValues: Array<String>

    /**
     * Unit code passed to UnitConverter; copied from pendingUnit in setContentView and used by
     * readWeightFromPickers to decide whether to convert.
     */
    var unitSystem: Int = 0
    /**
     * weight converted from lbs into unitSystem; its integer and decimal parts position the
     * pickers.
     */
    var storedWeight: Double = 0.0
    var lastWeight: Double = 0.0
    var previousWeight: Double = 0.0
    var listener: OuterRef? = null

    /**
     * Always in lbs: readWeightFromPickers converts kg input, and setContentView converts it out
     * with convertWeightFromLbs.
     */
    var weight: Double = 0.0
    var pendingUnit: Int = 0
    /**
     * Bounds of the whole-number picker; first is also the minimum that the kg branch of
     * setContentView checks.
     */
    lateinit var weightRange: ui.NumberRange
    var mode: Int = 0
    var initialWeight: Double = 0.0

    lateinit var headerView: View
    lateinit var footerView: View
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    lateinit var touchOverlay: View
    lateinit var cancelButton: View
    lateinit var okButton: View
    lateinit var doneButton: View


    fun readWeightFromPickers() {
        val intPart = wholePicker.getContentByCurrValue()
        val decimalPart = decimalPicker.getContentByCurrValue()
        val weightString = "" + intPart + decimalPart
        weight = if (app.weight.UnitConverter.isKgUnit(unitSystem)) weightString.toDouble() * 2.2046226218487757 else weightString.toDouble()
    }



    /**
     * Sets the sheet back to expanded as soon as a drag starts, so the user cannot drag the dialog
     * down to close it.
     */
    class BottomSheetExpandCallback(private val behavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        // The container that super.setContentView attached view to; BottomSheetBehavior is read
        // from it, so this must run after the super call.
        val parent = view.parent.let { it as View }
        val behavior = BottomSheetBehavior.from(parent)
        behavior.addBottomSheetCallback(BottomSheetExpandCallback(behavior))
        // A maximum peek height makes the collapsed state show the whole sheet.
        behavior.setPeekHeight(Integer.MAX_VALUE)
        unitSystem = pendingUnit
        // In kg mode the lbs weight is multiplied by 0.45359237 and compared with
        // weightRange.first; anything below it is replaced by a fixed lbs value before conversion.
        weight = if (app.weight.UnitConverter.isKgUnit(unitSystem) && weight * 0.45359237 < weightRange.first) {
            44.09245243697551
        } else {
            weight
        }
        // A separate floor of 44.0 applies only when unitSystem is DEFAULT_UNIT (0).
        if (unitSystem == DEFAULT_UNIT && weight < 44.0) {
            weight = 44.0
        }
        storedWeight = app.weight.UnitConverter.convertWeightFromLbs(weight, unitSystem)
        wholeValues = getWeightRange(weightRange.first, weightRange.last, app.weight.UnitConverter.isKgUnit(unitSystem))
        wholePicker.setDisplayedValues(wholeValues)
        wholePicker.setMaxValue(wholeValues.size - 1)
        wholePicker.setMinValue(0)
        // indexOf returns -1 when the integer part is not among wholeValues; maxOf turns that into
        // the first entry.
        wholePicker.setValue(maxOf(wholeValues.indexOf(MeasureFormat.integerPart(storedWeight)), 0))
        decimalValues = app.dialog.getDecimalDigits()
        decimalPicker.setDisplayedValues(decimalValues)
        // Fixed range 0..9, independent of how many entries decimalValues holds.
        decimalPicker.setMaxValue(9)
        decimalPicker.setMinValue(0)
        decimalPicker.setValue(decimalValues.indexOf(MeasureFormat.decimalPart(storedWeight)))
        unitValues = app.dialog.getWeightUnits()
        unitPicker.setDisplayedValues(unitValues)
        // Two unit entries, so positions are only 0 and 1.
        unitPicker.setMaxValue(1)
        unitPicker.setMinValue(0)
        unitPicker.setValue(unitValues.indexOf(app.weight.UnitConverter.getWeightUnitLabel(unitSystem)))
        // Listeners are attached only after every initial setValue above, so the starting
        // positions are set before any handler exists.
        wholePicker.setOnValueChangedListener(ValueChangedListener(this))
        decimalPicker.setOnValueChangedListener(CallbackAdapter(this, 6))
        unitPicker.setOnValueChangedListener(PickerChangeListener(this, 1))
        touchOverlay.setOnTouchListener(NoOpTouchListener())
        cancelButton.setOnClickListener(MultiClickListener(this, 5))
        okButton.setOnClickListener(ClickDispatcher3(this, 5))
        doneButton.setOnClickListener(ContextMenuClickListener(this, 2))
        titleText.setText(context.getString(R.string.merge_string, app.params.decodeString("", ""), app.params.decodeString("", "")))
        subtitleText.setText(context.getString(R.string.merge_string, app.params.decodeString("", ""), app.params.decodeString("", "")))
    }

    /**
     * Show this dialog
     */
    override fun show() {
        // Exceptions from super.show are printed instead of propagating to the caller.
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
