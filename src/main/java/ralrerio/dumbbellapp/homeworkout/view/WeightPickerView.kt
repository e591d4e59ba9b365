/*
 * Lets the user pick a body weight and its unit with two wheel pickers. The weight is kept in
 * pounds, and refreshPickers converts it for curUnit, rebuilds both pickers' value lists and
 * selects the matching entries. Reading curWeightData goes the other way, turning the picked entry
 * back into pounds and storing it. The constructor inflates the layout, checks that both pickers
 * exist, styles them and runs the first refresh.
 */
package ralrerio.dumbbellapp.homeworkout.view

import views.ViewFinder
import app.params.decodeString
import app.callbacks.CallbackHandler
import Eg.PickerBinding
import app.dialog.MeasureFormat
import app.dialog.getWeightRange
import app.dialog.getWeightUnits
import app.support.GenderSettings
import app.video.FontLoader
import app.weight.HealthPrefs
import app.weight.UnitConverter
import app.util.ArrayUtils
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.picker.NumberPickerView
import ui.NumberRange

class WeightPickerView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Holds pounds: the value is multiplied by 2.2046, the pounds-per-kilogram factor, and
     * curWeightData converts kilogram entries the same way before storing here.
     */
    var currentWeightKg: Double = 2.2046226218487757 * GenderSettings.getWeightKg()

    var displayWeight: Double = currentWeightKg

    /**
     * 20 to 230 in steps of 1 (40/2 and 460/2). It must stay declared above init, because
     * refreshPickers reads it during construction and a property declared below init would not yet
     * be set.
     */
    val weightRange: NumberRange =
        NumberRange(40.toInt() / 2, 460.toInt() / 2, 1)

    lateinit var weightValues: Array<String>

    var curUnit = 0

    lateinit var binding: PickerBinding

    init {
        decodeString("", "")
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(2131558989, this)
        // Tracks which lookup failed for the error message: it holds the weight picker id until
        // that picker is found, then the unit picker id.
        var missingViewId = 2131362750
        val weightPicker = ViewFinder.find(2131362750, this) as NumberPickerView?
        var unitPicker: NumberPickerView? = null
        if (weightPicker != null) {
            missingViewId = 2131364138
            unitPicker = ViewFinder.find(2131364138, this) as NumberPickerView?
        }
        // The inflated layout lacks one of the two pickers
        if (weightPicker == null || unitPicker == null) {
            val resourceName = resources.getResourceName(missingViewId)
            throw NullPointerException(decodeString("", "") + resourceName)
        } else {
            binding = PickerBinding(
                this,
                weightPicker,
                unitPicker
            )
            decodeString("", "")
            gravity = Gravity.CENTER
            weightPicker.setContentNormalTextTypeface(Typeface.create(FontLoader.load(2131296264, context), 1))
            unitPicker.setContentNormalTextTypeface(Typeface.create(FontLoader.load(2131296264, context), 1))
            weightPicker.setContentSelectedTextTypeface(FontLoader.load(2131296263, context))
            unitPicker.setContentSelectedTextTypeface(FontLoader.load(2131296263, context))
            // The saved unit must be read before refreshPickers, which converts and labels by
            // curUnit.
            curUnit = HealthPrefs.getWeightUnit()
            refreshPickers()
        }
    }

    lateinit var unitValues: Array<String>

    /** The same as [refreshPickers], under the name the guide pages use. */
    fun refreshView() = refreshPickers()

    fun refreshPickers() {
        displayWeight = UnitConverter.convertWeightFromLbs(currentWeightKg, curUnit)
        var range = weightRange
        weightValues = getWeightRange(range.min.toDouble(), range.max.toDouble(), UnitConverter.isKgUnit(curUnit))
        binding.weightPicker.refreshByNewDisplayedValues(weightValues)
        var weightPicker = binding.weightPicker
        var weightValues = weightValues
        var weightString = MeasureFormat.integerPart(displayWeight)
        var index = ArrayUtils.indexOf(weightString, weightValues)
        // A negative index becomes 0 and one past the end is capped at the last position, so a
        // value missing from the list lands on an edge entry.
        index = maxOf(index, 0)
        var minIndex = minOf(index, weightValues.size - 1)
        weightPicker.setValue(minIndex)

        unitValues = getWeightUnits()
        binding.unitPicker.refreshByNewDisplayedValues(unitValues)
        var unitPicker = binding.unitPicker
        var unitValues = unitValues
        var kgLabel = UnitConverter.getWeightUnitLabel(curUnit)
        // The unit position is capped at 1, the second entry of unitValues.
        index = minOf(ArrayUtils.indexOf(kgLabel, unitValues), 1)
        unitPicker.setValue(index)
        unitPicker.setOnValueChangedListener(CallbackHandler(this))
    }


    val curWeightData: Double
        get() {
            var str = binding.weightPicker.getContentByCurrValue()
            var num: Double
            if (UnitConverter.isKgUnit(curUnit)) {
                num = 2.2046226218487757 * str.toDouble()
            } else {
                num = str.toDouble()
            }
            currentWeightKg = num
            return num
        }

    /**
     * Only stores the value; the pickers show it after the next refreshPickers or refreshView.
     */
    fun setCurWeight(weight: Double) {
        currentWeightKg = weight
    }
}
