/*
 * Shows a two-page bottom sheet where the user sets a body weight with three number pickers
 * (integer part, decimal digit, unit) and a date on a calendar limited to 1950 to 2099. The weight
 * field is held in pounds. setContentView clamps it to 20 to 230 kg, converts it to the chosen
 * unit for the pickers, and wires listeners that hold this sheet. The integer picker's
 * PickerListenerAdapter calls readWeightFromPickers to turn the picked digits back into pounds,
 * and date changes land in selectedDateMillis.
 */
package app.dialog

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.picker.CalendarPickerView
import androidx.appcompat.widget.picker.NumberPickerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.util.ArrayUtils
import app.callbacks.DrinkSetListener
import app.dispatch.ClickAction
import app.settings.ClickActionListener
import app.settings.ClickDispatcher
import app.settings.ValueChangeHandler
import app.video.FontLoader
import app.weight.UnitConverter
import ui.NumberRange
import app.dialog.SheetTouchListener as ProfileTouchListener

/**
 * weight is in pounds whatever unit is shown, and initialUnit only becomes unit when
 * setContentView runs.
 */
class ProfilePickerSheet(
    context: Context,
    @JvmField var weight: Double,
    val initialUnit: Int
) : SafeBottomSheetDialog(context) {

    @JvmField var changeListener: DateChangeListener? = null
    val yearRange = NumberRange(1950, 2099, 1)
    lateinit var unitValues: Array<String>
    var pickerWeight: Double = weight
    lateinit var integerValues: Array<String>
    lateinit var decimalValues: Array<String>
    /**
     * Weight bounds in kilograms. setContentView converts them to pounds for clamping and passes
     * them to getWeightRange for the integer picker rows.
     */
    val weightRange = NumberRange(20, 230, 1)
    /**
     * readWeightFromPickers reads this to decide whether the picked number needs converting to
     * pounds.
     */
    @JvmField var unit: Int = 1
    @JvmField var selectedDateMillis: Long = System.currentTimeMillis()


    /**
     * The property initializers above run before this block, so the overridden setContentView
     * called here already sees weight, unit and the ranges. Placing the block above them would
     * leave them unset during that call.
     */
    init {
        val root = layoutInflater.inflate(R.layout.sheet_profile_picker, null)
        setContentView(root)
        val units = context
        val weight = findViewById<NumberPickerView>(R.id.np_weight_kg)
        val fontByName = FontLoader.loadTypeface(R.font.inter_regular, units)
        // Style 0 is Typeface.NORMAL for unselected rows, and the selected rows below use style 1,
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
    }

    /**
     * Joins the displayed texts of the integer and decimal pickers, parses them and stores pounds.
     * With kg shown, a parsed 70.0 becomes 70.0 * 2.2046226218487757 ≈ 154.32 lb, and a pound
     * value is kept as parsed. Text that does not parse throws NumberFormatException.
     */
    fun readWeightFromPickers() {
        val npv = findViewById<NumberPickerView>(R.id.np_weight_kg)
        val intPart = npv.contentByCurrValue
        val npv2 = findViewById<NumberPickerView>(R.id.np_weight_lb)
        val decPart = npv2.contentByCurrValue
        val raw = intPart + decPart
        weight =
            if (UnitConverter.isKgUnit(unit)) raw.toDouble() * 2.2046226218487757 else raw.toDouble()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        // Needs the super call first so the view already has the container parent that
        // BottomSheetBehavior.from reads.
        val bottomSheet = view.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.addBottomSheetCallback(ProfileSheetCallback(behavior))
        unit = initialUnit
        val useKg = UnitConverter.isKgUnit(unit)
        // Keep the weight inside the allowed range
        if (useKg) {
            // Both branches test the same kilogram bounds. 30 lb is 13.61 kg, below 20, so weight
            // becomes 20 * 2.2046226218487757 ≈ 44.09 lb, and 600 lb is about 272.16 kg, so it
            // drops to 230 kg ≈ 507.06 lb.
            if (weight * 0.45359237 < weightRange.min.toDouble()) {
                weight = weightRange.min.toDouble() * 2.2046226218487757
            }
            if (weight * 0.45359237 > weightRange.max.toDouble()) {
                weight = weightRange.max.toDouble() * 2.2046226218487757
            }
        } else {
            // The kilogram bounds are turned into pounds here, so the stored weight stays in
            // pounds on either path.
            if (weight < weightRange.min.toDouble() * 2.2046226218487757) {
                weight = weightRange.min.toDouble() * 2.2046226218487757
            }
            if (weight > weightRange.max.toDouble() * 2.2046226218487757) {
                weight = weightRange.max.toDouble() * 2.2046226218487757
            }
        }
        // From here on the pickers show pickerWeight, the weight in the chosen unit, while weight
        // stays in pounds.
        pickerWeight = UnitConverter.convertWeightFromLbs(weight, unit)
        integerValues = getWeightRange(weightRange.min.toDouble(), weightRange.max.toDouble(), useKg)
        findViewById<NumberPickerView>(R.id.np_weight_kg).setDisplayedValues(integerValues as Array<out String?>?)
        findViewById<NumberPickerView>(R.id.np_weight_kg).setMaxValue(integerValues.size - 1)
        findViewById<NumberPickerView>(R.id.np_weight_kg).setMinValue(0)
        // Selects the row whose text equals the integer part of pickerWeight, as located by
        // ArrayUtils.indexOf in integerValues.
        findViewById<NumberPickerView>(R.id.np_weight_kg).setValue(
            ArrayUtils.indexOf(MeasureFormat.integerPart(pickerWeight), integerValues)
        )
        decimalValues = getDecimalDigits()
        findViewById<NumberPickerView>(R.id.np_weight_lb).setDisplayedValues(decimalValues)
        // Ten decimal rows, indices 0 to 9, matched to the decimal part of pickerWeight in the
        // same way.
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
        // On each change of the integer picker, PickerListenerAdapter re-reads both digit pickers
        // into weight.
        findViewById<NumberPickerView>(R.id.np_weight_kg)
            .setOnValueChangedListener(PickerListenerAdapter(this))
        findViewById<NumberPickerView>(R.id.np_weight_lb)
            .setOnValueChangedListener(ValueChangeHandler(this, 1))
        findViewById<NumberPickerView>(R.id.np_weight_units)
            .setOnValueChangedListener(DrinkSetListener(this))
        findViewById<CalendarPickerView>(R.id.calendarPicker)
            .yearStart = yearRange.min
        findViewById<CalendarPickerView>(R.id.calendarPicker).yearEnd = yearRange.max
        findViewById<CalendarPickerView>(R.id.calendarPicker).resetToToday()
        findViewById<CalendarPickerView>(R.id.calendarPicker)
            .setOnDateChangedListener(object : CalendarPickerView.OnDateChangedListener {
                override fun onDateChanged(date: CalendarPickerView.CalendarData) {
                    // Stored as epoch milliseconds from the picked date's Calendar.
                    selectedDateMillis = date.calendar.timeInMillis
                }
            })
        findViewById<LinearLayout>(R.id.header_layout).setOnTouchListener(ProfileTouchListener())
        // Type 0 of ClickDispatcher2 hides the first page and slides in the second.
        findViewById<TextView>(R.id.tvLater).setOnClickListener(ClickDispatcher2(this, 0))
        findViewById<TextView>(R.id.tvSkip).setOnClickListener(ClickActionListener(this, 1))
        findViewById<TextView>(R.id.tvBack).setOnClickListener(ClickDispatcher(this, 1))
        findViewById<TextView>(R.id.tvContinue).setOnClickListener(ClickAction(this, 2))
        findViewById<TextView>(R.id.tvIndicatorFirst)
            .setText(context.getString(R.string.by_completing_this_you_agree_to_our_terms, "1", "2"))
        findViewById<TextView>(R.id.tvIndicatorSecond)
            .setText(context.getString(R.string.by_completing_this_you_agree_to_our_terms, "2", "2"))
    }

    /**
     * Keeps the sheet open: a drag start (state 1, STATE_DRAGGING) is answered with state 3,
     * STATE_EXPANDED, so the sheet cannot be dragged down to collapse or hide.
     */
    class ProfileSheetCallback(val behavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == 1) {
                behavior.setState(3)
            }
        }
    }
}
