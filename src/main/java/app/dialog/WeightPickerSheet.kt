/*
 * Shows a bottom sheet where the user picks a weight with three number pickers (integer part,
 * decimal digit, unit). The weight is held in pounds in weight and shown in the chosen unit
 * through pickerWeight. setContentView raises too-low weights to a floor, fills the pickers from
 * valueRange, and gives each picker and button a listener that holds this sheet.
 * readWeightFromPickers turns the picked digits back into pounds. A second picker set with _weight
 * ids only gets its fonts here.
 */
package app.dialog

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.picker.NumberPickerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.util.ArrayUtils
import app.callbacks.TransportCallbacks
import app.record.WeightChangeListener
import app.dialog.DrinkUnitPickerListener as CompatValueListener
import app.settings.PickerSettingListener
import app.video.FontLoader
import app.weight.UnitConverter
import ui.NumberRange

/**
 * weight is in pounds whatever unit is shown, and initialUnit only becomes unit when
 * setContentView runs.
 */
class WeightPickerSheet(
    context: Context,
    var weight: Double,
    val initialUnit: Int
) : SafeBottomSheetDialog(context) {

    var changeListener: WeightChangeListener? = null
    lateinit var integerValues: Array<String>
    lateinit var sheetIntegerValues: Array<String>
    lateinit var decimalValues: Array<String>
    lateinit var unitValues: Array<String>
    var lastWeight = 0.0
    var pickerWeight: Double = weight
    /**
     * Weight bounds in kilograms, 20 to 230 in steps of 1. weightRange returns this same instance.
     */
    val valueRange = NumberRange(20, 230, 1)
    /**
     * readWeightFromPickers reads this to decide whether the picked number needs converting to
     * pounds.
     */
    var unit: Int = 1
    var pendingWeight: Double = 0.0
    // the goal step of the sheet: the goal weight in lbs, the same in the chosen unit, and its integer picker values
    var goalWeight: Double = 0.0
    var targetAmount: Double = 0.0
    lateinit var integerValues2: Array<String>
    val weightRange: NumberRange
        get() = valueRange

    /**
     * The property initializers above run before this block, so the overridden setContentView
     * called here already sees weight, unit and valueRange. Placing the block above them would
     * leave them unset during that call.
     */
    init {
        val root = layoutInflater.inflate(R.layout.sheet_weight_picker, null)
        setContentView(root)
        val units = context
        val weight = findViewById<NumberPickerView>(R.id.np_weight_kg)
        val fontByName = FontLoader.loadTypeface(R.font.inter_regular, units)
        // Style 0 is Typeface.NORMAL for unselected rows, and the selected rows use style 1,
        // Typeface.BOLD, over the same font.
        weight.setContentNormalTextTypeface(Typeface.create(fontByName, 0))
        val regular = findViewById<NumberPickerView>(R.id.np_weight_lb)
        val fontByName2 = FontLoader.loadTypeface(R.font.inter_regular, units)
        regular.setContentNormalTextTypeface(Typeface.create(fontByName2, 0))
        val third = findViewById<NumberPickerView>(R.id.np_weight_units)
        val fontByName3 = FontLoader.loadTypeface(R.font.inter_regular, units)
        third.setContentNormalTextTypeface(Typeface.create(fontByName3, 0))
        val uncommonRegular = findViewById<NumberPickerView>(R.id.np_weight_kg)
        val fontByName4 = FontLoader.loadTypeface(R.font.inter_regular, units)
        uncommonRegular.setContentSelectedTextTypeface(Typeface.create(fontByName4, 1))
        val boldRegular = findViewById<NumberPickerView>(R.id.np_weight_lb)
        val fontByName5 = FontLoader.loadTypeface(R.font.inter_regular, units)
        boldRegular.setContentSelectedTextTypeface(Typeface.create(fontByName5, 1))
        val boldHeavy = findViewById<NumberPickerView>(R.id.np_weight_units)
        val fontByName6 = FontLoader.loadTypeface(R.font.inter_regular, units)
        boldHeavy.setContentSelectedTextTypeface(Typeface.create(fontByName6, 1))
        // The _weight pickers get the same normal and bold styling as the first three, but
        // setContentView gives them no values or listeners.
        val normalRegular = findViewById<NumberPickerView>(R.id.np_weight_kg_weight)
        val fontByName7 = FontLoader.loadTypeface(R.font.inter_regular, units)
        normalRegular.setContentNormalTextTypeface(Typeface.create(fontByName7, 0))
        val heavyRegular = findViewById<NumberPickerView>(R.id.np_weight_lb_weight)
        val fontByName8 = FontLoader.loadTypeface(R.font.inter_regular, units)
        heavyRegular.setContentNormalTextTypeface(Typeface.create(fontByName8, 0))
        val mediumRegular = findViewById<NumberPickerView>(R.id.np_weight_units_weight)
        val fontByName9 = FontLoader.loadTypeface(R.font.inter_regular, units)
        mediumRegular.setContentNormalTextTypeface(Typeface.create(fontByName9, 0))
        val heavyBold = findViewById<NumberPickerView>(R.id.np_weight_kg_weight)
        val fontByName10 = FontLoader.loadTypeface(R.font.inter_regular, units)
        heavyBold.setContentSelectedTextTypeface(Typeface.create(fontByName10, 1))
        val mediumBold = findViewById<NumberPickerView>(R.id.np_weight_lb_weight)
        val fontByName11 = FontLoader.loadTypeface(R.font.inter_regular, units)
        mediumBold.setContentSelectedTextTypeface(Typeface.create(fontByName11, 1))
        val lightBold = findViewById<NumberPickerView>(R.id.np_weight_units_weight)
        val fontByName12 = FontLoader.loadTypeface(R.font.inter_regular, units)
        lightBold.setContentSelectedTextTypeface(Typeface.create(fontByName12, 1))
    }

    /**
     * Joins the displayed texts of the integer and decimal pickers, parses them and stores pounds.
     * With kg shown, a parsed 70.0 becomes about 154.32 lb, and a pound value is kept as parsed.
     * Text that does not parse throws NumberFormatException.
     */
    fun readWeightFromPickers() {
        val intPart = findViewById<NumberPickerView>(R.id.np_weight_kg).getContentByCurrValue()
        val decPart = findViewById<NumberPickerView>(R.id.np_weight_lb).getContentByCurrValue()
        val raw = intPart + decPart
        weight = if (UnitConverter.isKgUnit(unit)) raw.toDouble() * 2.2046226218487757 else raw.toDouble()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        // Needs the super call first so the view already has the container parent that
        // BottomSheetBehavior.from reads.
        val parent = view.getParent() as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.addBottomSheetCallback(WeightSheetCallback(behavior))
        unit = initialUnit
        val useKg = UnitConverter.isKgUnit(unit)
        val range = valueRange
        // Only a lower bound is applied. With kg shown, 30 lb is 30 * 0.45359237 ≈ 13.61 kg, below
        // range.min 20, so weight is raised to 20 kg expressed in pounds.
        if (useKg && weight * 0.45359237 < range.min) {
            // 20 kg in pounds
            weight = 44.09245243697551
        }
        // A separate check on unit 0 that compares the pound value directly: 40.0 is raised to
        // 44.0, and 44.0 itself is kept because the test is strict.
        if (unit == 0 && weight < 44.0) {
            weight = 44.0
        }
        // From here on the pickers show pickerWeight, the weight in the chosen unit, while weight
        // stays in pounds.
        pickerWeight = UnitConverter.convertWeightFromLbs(weight, unit)
        integerValues = getWeightRange(range.min.toDouble(), range.max.toDouble(), useKg)
        findViewById<NumberPickerView>(R.id.np_weight_kg).setDisplayedValues(integerValues)
        findViewById<NumberPickerView>(R.id.np_weight_kg).setMaxValue(integerValues.size - 1)
        findViewById<NumberPickerView>(R.id.np_weight_kg).setMinValue(0)
        // Math.max turns any negative indexOf result, which happens when the integer part is not
        // among integerValues, into 0, so the first row is selected.
        findViewById<NumberPickerView>(R.id.np_weight_kg).setValue(
            Math.max(ArrayUtils.indexOf(MeasureFormat.integerPart(pickerWeight), integerValues), 0)
        )
        decimalValues = getDecimalDigits()
        findViewById<NumberPickerView>(R.id.np_weight_lb).setDisplayedValues(decimalValues)
        // Ten decimal rows, indices 0 to 9, selected by the decimal part of pickerWeight.
        findViewById<NumberPickerView>(R.id.np_weight_lb).setMaxValue(9)
        findViewById<NumberPickerView>(R.id.np_weight_lb).setMinValue(0)
        findViewById<NumberPickerView>(R.id.np_weight_lb).setValue(
            ArrayUtils.indexOf(MeasureFormat.decimalPart(pickerWeight), decimalValues)
        )
        unitValues = getWeightUnits()
        findViewById<NumberPickerView>(R.id.np_weight_units).setDisplayedValues(unitValues)
        // Two unit rows, selected by the label UnitConverter.getWeightUnitLabel gives for unit.
        findViewById<NumberPickerView>(R.id.np_weight_units).setMaxValue(1)
        findViewById<NumberPickerView>(R.id.np_weight_units).setMinValue(0)
        findViewById<NumberPickerView>(R.id.np_weight_units).setValue(
            ArrayUtils.indexOf(UnitConverter.getWeightUnitLabel(unit), unitValues)
        )
        // Each picker gets its own listener class holding this sheet, so a change to the rows or
        // unit reaches the sheet through that listener.
        findViewById<NumberPickerView>(R.id.np_weight_kg).setOnValueChangedListener(
            TransportCallbacks(this)
        )
        findViewById<NumberPickerView>(R.id.np_weight_lb).setOnValueChangedListener(
            CompatValueListener(this)
        )
        findViewById<NumberPickerView>(R.id.np_weight_units).setOnValueChangedListener(
            PickerSettingListener(this, 1)
        )
        findViewById<LinearLayout>(R.id.header_layout).setOnTouchListener(SheetTouchListener())
        // The header, tvLater, tvBack and tvContinue each get a listener built with this sheet and
        // a type code of 0, which selects what that listener does.
        findViewById<TextView>(R.id.tvLater).setOnClickListener(
            ClickDispatcher(this, 0)
        )
        findViewById<TextView>(R.id.tvBack).setOnClickListener(
            AnimToggleClickListener(this, 0)
        )
        findViewById<TextView>(R.id.tvContinue).setOnClickListener(
            PlanClickListener(this, 0)
        )
        // Formats the same string resource with the arguments (1, 2) and (2, 2) for the two
        // indicators.
        findViewById<TextView>(R.id.tvIndicatorFirst)
            .setText(context.getString(R.string.by_completing_this_you_agree_to_our_terms, "1", "2"))
        findViewById<TextView>(R.id.tvIndicatorSecond)
            .setText(context.getString(R.string.by_completing_this_you_agree_to_our_terms, "2", "2"))
    }

    /**
     * Keeps the sheet open: a drag start (state 1, STATE_DRAGGING) is answered with state 3,
     * STATE_EXPANDED, so the sheet cannot be dragged down to collapse or hide.
     */
    class WeightSheetCallback(val behavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(view: View, slideOffset: Float) {
        }

        override fun onStateChanged(view: View, newState: Int) {
            if (newState == 1) {
                behavior.setState(3)
            }
        }
    }
}
