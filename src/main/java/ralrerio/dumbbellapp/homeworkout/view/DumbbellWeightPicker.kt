/*
 * Shows a bottom-sheet dialog with three number pickers: whole number, half step and unit. It
 * reports the chosen dumbbell weight through WeightSelectionListener. setContentView runs from
 * init. It fills the pickers from the starting weight converted into initialUnit and wires the
 * unit and button listeners. Changing the unit saves the current picker value into weight under
 * the old unit, then rebuilds the rows for the new unit. The positive button reports the rounded
 * weight and sets confirmed. Any other dismiss calls onCancel.
 */
package ralrerio.dumbbellapp.homeworkout.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.appcompat.widget.picker.NumberPickerView
import ralrerio.dumbbellapp.homeworkout.R
import app.weight.UnitConverter as MusicAppHelper
import v7.ViewUtils
import app.dialog.MeasureFormat as WeightText
import app.dialog.PickerValuesKt as UnitOptions

/**
 * Dialog to let the user choose a dumbbell weight
 */
class DumbbellWeightPicker(context: Context, private var weight: Double, private val initialUnit: Int)
    : BottomSheetDialog(context, R.style.PickerBottomSheetDialog) {

    companion object {
        const val INITIAL_ID = 0
    }

    /**
     * Starts at 1, but setContentView replaces it with initialUnit before anything is shown; after
     * that it follows the unit picker.
     */
    private var unit: Int = 1
    /**
     * weight converted into the current unit by convertWeight; it positions the pickers, while
     * weight is the value that gets reported.
     */
    private var displayedWeight: Double = weight
    private lateinit var integerValues: Array<String>
    private lateinit var decimalValues: Array<String>
    private lateinit var unitValues: Array<String>
    /**
     * Integer picker bounds given in metric terms: buildIntegerValues uses them as they are for a
     * metric unit and multiplies them by the conversion factor otherwise.
     */
    private val weightRange = 1..50

    var listener: WeightSelectionListener? = null
    /**
     * Set only by the positive button, so dismiss can tell a confirmed close from every other
     * close and skip onCancel.
     */
    private var confirmed = false

    /**
     * Inflating and calling setContentView first sets up all pickers and listeners; the three
     * pickers then get the regular font for normal rows and its bold style for the selected row.
     */
    init {
        val inflater = layoutInflater
        val view: View = inflater.inflate(R.layout.dumbbell_weight_set_picker, null)
        setContentView(view)

        findViewById<NumberPickerView>(R.id.integerPicker)!!.setContentNormalTextTypeface(
            Typeface.create(
                ResourcesCompat.getFont(context, R.font.lato_regular),
                Typeface.NORMAL
            )
        )
        findViewById<NumberPickerView>(R.id.decimalPicker)!!.setContentNormalTextTypeface(
            Typeface.create(
                ResourcesCompat.getFont(context, R.font.lato_regular),
                Typeface.NORMAL
            )
        )
        findViewById<NumberPickerView>(R.id.unitPicker)!!.setContentNormalTextTypeface(
            Typeface.create(
                ResourcesCompat.getFont(context, R.font.lato_regular),
                Typeface.NORMAL
            )
        )
        findViewById<NumberPickerView>(R.id.integerPicker)!!.setContentSelectedTextTypeface(
            Typeface.create(
                ResourcesCompat.getFont(context, R.font.lato_regular),
                Typeface.BOLD
            )
        )
        findViewById<NumberPickerView>(R.id.decimalPicker)!!.setContentSelectedTextTypeface(
            Typeface.create(
                ResourcesCompat.getFont(context, R.font.lato_regular),
                Typeface.BOLD
            )
        )
        findViewById<NumberPickerView>(R.id.unitPicker)!!.setContentSelectedTextTypeface(
            Typeface.create(
                ResourcesCompat.getFont(context, R.font.lato_regular),
                Typeface.BOLD
            )
        )
    }

    /**
     * Puts the sheet back to expanded as soon as a drag starts, so it cannot be pulled down to
     * collapse or hide.
     */
    private class WeightPickerSheetCallback
    internal constructor(@field:SuppressLint("RestrictedApi")
                         private val behavior: BottomSheetBehavior<*>) : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Joins the two pickers' shown texts, e.g. "12" + ".5" gives 12.5. A metric unit multiplies
     * this by the factor, so weight is kept in the non-metric unit; otherwise the number is kept
     * as is. It reads unit, so it must run before unit changes.
     */
    private fun updateWeightFromPickers() {
        var weightStr =
            findViewById<NumberPickerView>(R.id.integerPicker)!!.getContentByCurrValue() +
                    findViewById<NumberPickerView>(R.id.decimalPicker)!!.getContentByCurrValue()
        if (MusicAppHelper.isMetric(unit)) {
            // store values as lbs
            weight = weightStr.toDouble() * 2.2046226218487757
        } else {
            weight = weightStr.toDouble()
        }
    }

    /**
     * Returns one row text per whole number from min to max inclusive, e.g. metric 1.0 and 50.0
     * give "1" to "50", 50 rows. Otherwise both bounds are multiplied by the factor first: 1
     * becomes 2.2046..., which truncates to 2, and 50 becomes about 110.2, which goes through
     * roundTo.
     */
    private fun buildIntegerValues(minValue: Double, maxValue: Double, metric: Boolean): Array<String> {
        val minWeightKg: Int
        val maxWeightKg: Int
        if (metric) {
            minWeightKg = minValue.toInt()
            maxWeightKg = ViewUtils.roundTo(maxValue, 0).toInt()
        } else {
            minWeightKg = (minValue * 2.2046226218487757).toInt()
            maxWeightKg = ViewUtils.roundTo(maxValue * 2.2046226218487757, 0).toInt()
        }
        val result = Array(maxWeightKg - minWeightKg + 1, {
            (minWeightKg + it).toString()
        })
        return result
    }

    /**
     * onCancel fires for the negative button and for any other close that reaches dismiss, unless
     * the positive button set confirmed first.
     */
    override fun dismiss() {
        super.dismiss()
        if (!confirmed)
            listener?.onCancel()
    }



    /**
     * Runs from init. The inflated view's parent is the sheet container, whose BottomSheetBehavior
     * gets the drag callback.
     */
    override fun setContentView(view: View) {
        super.setContentView(view)
        val sheetParent = view.parent as View
        val sheetBehavior = BottomSheetBehavior.from(sheetParent)

        //calling the behavior call back
        val mBottomSheetBehaviorCallback = WeightPickerSheetCallback(sheetBehavior)

        //adding the callback to our bottomsheet behaviour
        sheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)

        // unit and displayedWeight must be set before the rows are built, because both the row
        // range and the selected row depend on them.
        unit = initialUnit
        displayedWeight = MusicAppHelper.convertWeight(weight, unit)

        integerValues = buildIntegerValues(weightRange.first.toDouble(), weightRange.last.toDouble(), MusicAppHelper.isMetric(unit))
        findViewById<NumberPickerView>(R.id.integerPicker)!!.refreshByNewDisplayedValues(integerValues)
        decimalValues = arrayOf(".0", ".5")
        findViewById<NumberPickerView>(R.id.decimalPicker)!!.refreshByNewDisplayedValues(decimalValues)

        // The digit after the point of the one-decimal text picks the half step: below 5 keeps the
        // whole number with ".0", 5 gives ".5", and 6 to 9 round up, e.g. 12.7 selects 13 and
        // ".0". This relies on formatFixed output containing a point.
        val valueDecimal = ViewUtils.formatFixed(displayedWeight, 1).split(".")[1].toInt()
        val valueInt = WeightText.integerPart(displayedWeight).toInt()

        var newValueDecimal: String
        var newValueInt: String

        if (valueDecimal < 5) {
            newValueDecimal = ".0"
            newValueInt = valueInt.toString()
        } else if (valueDecimal == 5) {
            newValueDecimal = ".5"
            newValueInt = valueInt.toString()
        } else { //6-9
            newValueDecimal = ".0"
            newValueInt = (valueInt+1).toString()
        }
        // Clamps to the rows: a value above the last row selects the last row with ".5", and one
        // below the first row selects the first row with ".0", e.g. 60 with rows "1" to "50" shows
        // 50.5.
        if (newValueInt.toInt() > integerValues.lastOrNull()!!.toInt()) {
            newValueDecimal = ".5"
            newValueInt = integerValues.lastOrNull()!!
        } else if (newValueInt.toInt() < integerValues.firstOrNull()!!.toInt()) {
            newValueDecimal = ".0"
            newValueInt = integerValues.firstOrNull()!!
        }
        // setValue takes an index into the displayed array, so the chosen texts are looked up in
        // the same arrays the pickers were filled with.
        findViewById<NumberPickerView>(R.id.decimalPicker)!!.setValue(decimalValues.indexOf(newValueDecimal))
        findViewById<NumberPickerView>(R.id.integerPicker)!!.setValue(integerValues.indexOf(newValueInt))

        unitValues = UnitOptions.units()
        findViewById<NumberPickerView>(R.id.unitPicker)!!.refreshByNewDisplayedValues(unitValues)
        findViewById<NumberPickerView>(R.id.unitPicker)!!.setValue(unitValues.indexOf(MusicAppHelper.labelForUnit(unit)))
        findViewById<NumberPickerView>(R.id.unitPicker)!!.setOnValueChangedListener(object : NumberPickerView.OnValueChangeListener {
            // Saves the picker value under the old unit before switching unit, then converts
            // weight to the new unit. It rounds to a whole number with formatFixed(…, 0), clamps
            // into the new rows and resets the half step to ".0", so a .5 is dropped on a unit
            // switch.
            override fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int) {
                updateWeightFromPickers()
                unit = MusicAppHelper.unitFromLabel(unitValues[newVal])
                displayedWeight = MusicAppHelper.convertWeight(weight, unit)

                integerValues = buildIntegerValues(weightRange.first.toDouble(), weightRange.last.toDouble(), MusicAppHelper.isMetric(unit))
                findViewById<NumberPickerView>(R.id.integerPicker)!!.refreshByNewDisplayedValues(integerValues)
                val valueStr = ViewUtils.formatFixed(displayedWeight, 0)
                // keep the value inside the range of the new unit
                val newValue = if (valueStr.toInt() > integerValues.lastOrNull()!!.toInt()) {
                    integerValues.lastOrNull()!!.toInt()
                } else if (valueStr.toInt() < integerValues.firstOrNull()!!.toInt()) {
                    integerValues.firstOrNull()!!.toInt()
                } else {
                    valueStr.toInt()
                }
                findViewById<NumberPickerView>(R.id.integerPicker)!!.setValue(integerValues.indexOf(newValue.toString()))
                findViewById<NumberPickerView>(R.id.decimalPicker)!!.setValue(decimalValues.indexOf(".0"))
            }
        })

        // Index 0 confirms and index 1 cancels, as handled in WeightPickerClickListener.
        findViewById<TextView>(R.id.btnPositive)!!.setOnClickListener(
            WeightPickerClickListener(0, this)
        )
        findViewById<TextView>(R.id.btnNegative)!!.setOnClickListener(
            WeightPickerClickListener(1, this)
        )
    }

    /**
     * index selects the action; the listener reaches into the dialog's private state through
     * picker.
     */
    private class WeightPickerClickListener(
        private val index: Int,
        private val picker: DumbbellWeightPicker
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            when (index) {
                // Reads the pickers, reports weight rounded to one decimal by roundTo together
                // with the current unit, and sets confirmed before dismissing so dismiss does not
                // also call onCancel.
                0 -> {
                    picker.updateWeightFromPickers()
                    picker.listener?.onWeightSet(ViewUtils.roundTo(picker.weight, 1), picker.unit)
                    picker.confirmed = true
                    picker.dismiss()
                    picker.dismiss()
                }
                1 -> {
                    picker.dismiss()
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * onWeightSet is called from the positive button; onCancel is called from any dismiss that was
     * not confirmed.
     */
    interface WeightSelectionListener {
        fun onWeightSet(weight: Double, unit: Int)
        fun onCancel()
    }
}
