/*
 * Bottom-sheet dialog for picking a weight as a whole number, a half-step decimal and a unit; the
 * weight it holds is in pounds. Inflating the layout in init calls the overridden setContentView,
 * which binds the views, fills the pickers, preselects the entry nearest the given weight and
 * wires the listeners. Only after that does init set the pickers' fonts. updateWeightFromPickers
 * reads the pickers back into weight. The companion builds the whole-number labels, and the nested
 * callback keeps the sheet expanded.
 */
package app.workout.ui3

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.picker.NumberPickerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.dialog.ClickDispatcher
import app.dialog.MeasureFormat
import app.dialog.getWeightUnits
import app.ui.events.FinishClickListener
import app.ui.listeners.ReferrerHandler
import numbers.NumberFormatter
import app.params.decodeString
import app.settings.PickerSettingListener
import app.text.FormatHelper
import app.video.FontLoader
import app.weight.UnitConverter

class NumberPickerDialog(
    context: Context,
    weight: Double,
    val initialUnit: Int
) : BottomSheetDialog(context, 2132017539) {

    /**
     * These lateinit views and label arrays are all assigned inside setContentView, so nothing may
     * read them before the layout is set.
     */
    lateinit var integerPicker: NumberPickerView
    lateinit var decimalPicker: NumberPickerView
    lateinit var unitPicker: NumberPickerView
    lateinit var cancelView: TextView
    lateinit var confirmView: TextView
    lateinit var integerValues: Array<String>
    lateinit var decimalValues: Array<String>
    lateinit var unitValues: Array<String>

    var callback: ReferrerHandler? = null
    /**
     * Held in pounds: setContentView reads it through convertWeightFromLbs, and
     * updateWeightFromPickers writes pounds back.
     */
    var weight: Double = weight
    /**
     * setContentView replaces this default with initialUnit before anything reads it.
     */
    var unit: Int = 1
    var displayWeight: Double = weight
    /**
     * Range bounds are in kilograms; buildValueArray converts them for the pound unit.
     */
    val range: IntRange = IntRange(1, 50)

    init {
        val inflater = this.layoutInflater
        val view = inflater.inflate(2131558742, null)
        // Must come before the font calls below, because the overridden setContentView is what
        // assigns the lateinit pickers; touching them earlier throws
        // UninitializedPropertyAccessException.
        setContentView(view)

        integerPicker.setContentNormalTextTypeface(
            Typeface.create(
                FontLoader.loadFont(2131296264, context),
                Typeface.NORMAL
            )
        )

        decimalPicker.setContentNormalTextTypeface(
            Typeface.create(
                FontLoader.loadFont(2131296264, context),
                Typeface.NORMAL
            )
        )

        unitPicker.setContentNormalTextTypeface(
            Typeface.create(
                FontLoader.loadFont(2131296264, context),
                Typeface.NORMAL
            )
        )

        integerPicker.setContentSelectedTextTypeface(
            Typeface.create(
                FontLoader.loadFont(2131296264, context),
                Typeface.BOLD
            )
        )

        decimalPicker.setContentSelectedTextTypeface(
            Typeface.create(
                FontLoader.loadFont(2131296264, context),
                Typeface.BOLD
            )
        )

        unitPicker.setContentSelectedTextTypeface(
            Typeface.create(
                FontLoader.loadFont(2131296264, context),
                Typeface.BOLD
            )
        )
    }

    /**
     * Appends the selected decimal label to the selected integer label and parses the result, so
     * together they must form a parseable number. In kilograms the result is multiplied by the
     * pounds-per-kilogram factor. For example, 70.5 kg is stored as about 155.43 lb.
     */
    fun updateWeightFromPickers() {
        val integerValue = integerPicker.contentByCurrValue
        val decimalValue = decimalPicker.contentByCurrValue
        val combinedValue = "$integerValue$decimalValue"

        weight = if (UnitConverter.isKgUnit(unit)) {
            combinedValue.toDouble() * 2.2046226218487757
        } else {
            combinedValue.toDouble()
        }
    }

    override fun setContentView(view: View) {
        super.setContentView(view)

        integerPicker = view.findViewById(2131362750)
        decimalPicker = view.findViewById(2131362395)
        unitPicker = view.findViewById(2131364138)
        cancelView = view.findViewById(2131362130)
        confirmView = view.findViewById(2131362125)

        // BottomSheetBehavior.from needs the view's parent to carry the behavior, so the content
        // view must be a direct child of the sheet container.
        val parent = view.parent as View
        val behavior = BottomSheetBehavior.from(parent)

        behavior.addBottomSheetCallback(WeightSheetCallback(behavior))

        unit = initialUnit
        // displayWeight is the weight in the chosen unit and is used only to pick the starting
        // entries.
        displayWeight = UnitConverter.convertWeightFromLbs(weight, unit)

        // The integer labels follow the unit: 1 to 50 in kilograms, or the pound equivalents
        // otherwise.
        integerValues = buildValueArray(
            range.first.toDouble(),
            range.last.toDouble(),
            UnitConverter.isKgUnit(unit)
        )
        integerPicker.refreshByNewDisplayedValues(integerValues)

        decimalValues = arrayOf(
            decodeString("", ""),
            decodeString("", "")
        )

        decimalPicker.refreshByNewDisplayedValues(decimalValues)

        // Formatted to one decimal place and split, so parts[1] holds the first decimal digit;
        // this relies on the separator being present.
        val formatted = NumberFormatter.formatTo(displayWeight, 1)
        val parts = formatted.split(decodeString("", ""))

        val fraction = Integer.parseInt(parts[1])
        var wholeNumber = Integer.parseInt(MeasureFormat.integerPart(displayWeight))
        var halfStep = 0

        // Snap the first decimal to 0 or 5; anything above 5 rounds the whole number up
        if (fraction >= 5) {
            // For 72.7, the fraction 7 gives 73 and .0. For 72.5, the result is 72 and .5.
            // Fractions 1 to 4 are dropped, so 72.3 shows as 72 and .0.
            if (fraction == 5) {
                halfStep = 5
            } else {
                wholeNumber++
            }
        }

        // Weights outside the label range are clamped: above the range they become the largest
        // label with .5, and below it the smallest label with .0. For example, 55 kg shows as
        // 50.5.
        if (wholeNumber > Integer.parseInt(integerValues.last())) {
            wholeNumber = Integer.parseInt(integerValues.last())
            halfStep = 5
        } else if (wholeNumber < Integer.parseInt(integerValues.first())) {
            wholeNumber = Integer.parseInt(integerValues.first())
            halfStep = 0
        }

        // The resulting text must match a decimalValues entry exactly, because indexOf returns -1
        // for anything else.
        val decimalText = FormatHelper.formatValue(
            halfStep,
            "",
            "",
            StringBuilder()
        )

        decimalPicker.setValue(decimalValues.indexOf(decimalText))
        integerPicker.setValue(
            integerValues.indexOf(wholeNumber.toString())
        )

        unitValues = getWeightUnits()
        unitPicker.refreshByNewDisplayedValues(unitValues)

        val currentUnitLabel = UnitConverter.getWeightUnitLabel(unit)
        // The unit picker starts on the entry whose label matches the current unit.
        unitPicker.setValue(unitValues.indexOf(currentUnitLabel))

        unitPicker.setOnValueChangedListener(PickerSettingListener(this, 3))
        cancelView.setOnClickListener(FinishClickListener(this, 2))
        confirmView.setOnClickListener(ClickDispatcher(this, 3))
    }

    /**
     * Watches the sheet's state so that a drag never moves it out of the expanded position.
     */
    class WeightSheetCallback(
        val behavior: BottomSheetBehavior<View>
    ) : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(view: View, slideOffset: Float) {
        }

        override fun onStateChanged(view: View, state: Int) {
            // State 1 is BottomSheetBehavior.STATE_DRAGGING and 3 is STATE_EXPANDED, so a drag
            // snaps the sheet back open instead of collapsing or dismissing it.
            if (state == 1) {
                behavior.setState(3)
            }
        }
    }

    companion object {
        // Whole-number labels from min to max; converted to pounds when isKg is false
        @JvmStatic
        fun buildValueArray(min: Double, max: Double, isKg: Boolean): Array<String> {
            val startValue: Int
            val endValue: Double

            if (isKg) {
                startValue = min.toInt()
                endValue = NumberFormatter.roundTo(max, 0)
            } else {
                // toInt truncates, so a kilogram minimum of 1 starts the pound labels at 2. A
                // maximum of 50 becomes about 110.2 before roundTo is applied.
                startValue = (min * 2.2046226218487757).toInt()
                endValue = NumberFormatter.roundTo(max * 2.2046226218487757, 0)
            }

            // The bounds are inclusive, so 1 to 50 kilograms yields 50 labels, "1" through "50".
            val size = endValue.toInt() - startValue + 1
            val result = Array(size) { "" }

            var value = startValue
            for (i in 0 until size) {
                result[i] = value.toString()
                value++
            }

            return result
        }
    }
}
