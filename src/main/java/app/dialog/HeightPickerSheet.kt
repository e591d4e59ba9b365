/*
 * Shows a bottom sheet with three wheel pickers for choosing a body height, either in centimetres
 * as a whole number plus one decimal, or in feet plus inches. Construction inflates the layout and
 * passes it to setContentView. That method clamps the incoming height, converts it to the starting
 * unit, fills and selects the whole, decimal and unit pickers, and attaches their listeners.
 * Scrolling the whole picker calls readHeight through PickerChangeListener type 0, which rebuilds
 * heightCm from the pickers' current text. unitMode is the state that tells readHeight how to read
 * the two number pickers.
 */
package app.dialog

import ralrerio.dumbbellapp.homeworkout.R
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.picker.NumberPickerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.dispatch.ClickDispatcher3
import app.dispatch.MultiClickListener
import app.download.CallbackAdapter
import app.media.compat.DecimalPickerFormatter
import app.callbacks.DecimalValueListener
import app.video.FontLoader
import app.weight.UnitConverter.combineFeetInches
import app.weight.UnitConverter.convertHeightFromCm
import app.weight.UnitConverter.isImperialHeight
import app.weight.UnitConverter.isMetricHeight
import app.weight.UnitConverter.splitFeetInches
import app.dispatch.MultiListener as AnalyticsLogger
import androidx.appcompat.app.AppCompatActivity as ActivityWrapper

class HeightPickerSheet(activityWrapper: ActivityWrapper, var heightCm: Double, val initialUnitMode: Int) :
    SafeBottomSheetDialog(activityWrapper) {

    var listener: PackageChecker? = null

    /**
     * Starts at 0 and takes initialUnitMode in setContentView; readHeight checks it to decide
     * whether the pickers hold feet and inches or centimetres.
     */
    var unitMode = 0
    /**
     * Centimetre bounds: setContentView builds the whole picker from 30 to 271, and the clamp
     * there matches these ends.
     */
    val range = IntRange(30, 271)

    /**
     * Height in the unit being shown, set from heightCm converted by initialUnitMode.
     */
    var displayValue = heightCm
    lateinit var integerValues: Array<String>
    lateinit var decimalValues: Array<String>
    lateinit var unitValues: Array<String>

    /**
     * Runs after the properties declared above it are initialized, so range, unitMode and
     * displayValue already exist when setContentView is called from here.
     */
    init {
        val bottomSheetView =
            layoutInflater.inflate(R.layout.activity_login_freedom, null)
        setContentView(bottomSheetView)

        // Unselected rows use the Inter font at style 0 (Typeface.NORMAL); the selected-row calls
        // below use the bold style.
        findViewById<NumberPickerView>(R.id.integerPicker).setContentNormalTextTypeface(
            Typeface.create(FontLoader.load(R.font.inter, activityWrapper), 0),
        )
        findViewById<NumberPickerView>(R.id.decimalPicker).setContentNormalTextTypeface(
            Typeface.create(FontLoader.load(R.font.inter, activityWrapper), 0),
        )
        findViewById<NumberPickerView>(R.id.unitPicker).setContentNormalTextTypeface(
            Typeface.create(FontLoader.load(R.font.inter, activityWrapper), 0),
        )

        findViewById<NumberPickerView>(R.id.integerPicker).setContentSelectedTextTypeface(
            Typeface.create(FontLoader.load(R.font.inter, activityWrapper), Typeface.BOLD),
        )
        findViewById<NumberPickerView>(R.id.decimalPicker).setContentSelectedTextTypeface(
            Typeface.create(FontLoader.load(R.font.inter, activityWrapper), Typeface.BOLD),
        )
        findViewById<NumberPickerView>(R.id.unitPicker).setContentSelectedTextTypeface(
            Typeface.create(FontLoader.load(R.font.inter, activityWrapper), Typeface.BOLD),
        )

        findViewById<TextView>(R.id.errorMessage).setText(R.string.height)
    }

    fun readHeight() {
        // In metric the two texts are joined as strings before parsing, so a whole entry "175" and
        // a decimal entry ".5" give "175.5", which is 175.5 cm. This depends on the decimal
        // entries carrying their leading dot, the form decimalPart produces.
        heightCm = if (isImperialHeight(unitMode)) {
            // Feet and inches combined, then converted to centimetres
            combineFeetInches(
                findViewById<NumberPickerView>(R.id.integerPicker).contentByCurrValue.toInt(),
                findViewById<NumberPickerView>(R.id.decimalPicker).contentByCurrValue.toInt(),
            ) * 2.54
        } else {
            (findViewById<NumberPickerView>(R.id.integerPicker).contentByCurrValue + findViewById<NumberPickerView>(R.id.decimalPicker).contentByCurrValue).toDouble()
        }
    }

    override fun setContentView(view: View) {
        super.setContentView(view)

        // super.setContentView must run first so the view has a parent for
        // BottomSheetBehavior.from to read.
        BottomSheetBehavior.from(view.parent as View)
            .apply { addBottomSheetCallback(SheetStateCallback(this)) }

        // Forces heightCm into what the pickers can show: 25 becomes 30.0, 280 becomes 271.9 (top
        // whole value 271 with a .9 decimal), and 175.5 is unchanged.
        heightCm = when {
            heightCm < 30 -> 30.0
            heightCm >= 272 -> 271.9
            else -> heightCm
        }

        displayValue = convertHeightFromCm(heightCm, initialUnitMode)

        // In imperial mode the shown height is raised to at least combineFeetInches(1, 0), so the
        // feet picker never starts below one foot.
        if (isImperialHeight(initialUnitMode) &&
            displayValue < combineFeetInches(1, 0)
        ) {
            displayValue = combineFeetInches(1, 0).toDouble()
        }

        unitMode = initialUnitMode

        integerValues = getIntegerRange(range.first.toDouble(), range.last.toDouble(), isMetricHeight(initialUnitMode))

        if (isImperialHeight(unitMode)) {
            findViewById<NumberPickerView>(R.id.integerPicker).setFormatter(AnalyticsLogger())
        } else {
            findViewById<NumberPickerView>(R.id.integerPicker).setFormatter(null)
        }

        findViewById<NumberPickerView>(R.id.integerPicker).apply {
            setDisplayedValues(integerValues)
            setMaxValue(integerValues.size - 1)
            setMinValue(0)
        }

        // The selected index is found by matching text: metric uses the text before the decimal
        // point of displayValue (175.5 gives "175"), and imperial uses the feet part from
        // splitFeetInches.
        if (isMetricHeight(unitMode)) {
            findViewById<NumberPickerView>(R.id.integerPicker).setValue(
                integerValues.indexOf(integerPart(displayValue)),
            )
        } else {
            findViewById<NumberPickerView>(R.id.integerPicker).setValue(
                integerValues.indexOf(
                    splitFeetInches(displayValue).first.toInt()
                        .toString(),
                ),
            )
        }

        if (isMetricHeight(unitMode)) {
            decimalValues = getDecimalDigits()
            findViewById<NumberPickerView>(R.id.decimalPicker).apply {
                setDisplayedValues(decimalValues)
                setMaxValue(decimalValues.size - 1)
                setMinValue(0)
            }
            findViewById<NumberPickerView>(R.id.decimalPicker).setValue(
                decimalValues.indexOf(decimalPart(displayValue)),
            )
        } else {
            // In imperial mode the second picker holds inches; its entries come from getMonths and
            // are shown through DecimalPickerFormatter.
            decimalValues = getMonths()
            findViewById<NumberPickerView>(R.id.decimalPicker).setFormatter(DecimalPickerFormatter())
            findViewById<NumberPickerView>(R.id.decimalPicker).apply {
                setDisplayedValues(decimalValues)
                setMaxValue(decimalValues.size - 1)
                setMinValue(0)
            }
            // integerPart keeps the text before the point, so 7.6 inches selects the entry "7".
            findViewById<NumberPickerView>(R.id.decimalPicker).setValue(
                decimalValues.indexOf(
                    integerPart(splitFeetInches(displayValue).second!!.toDouble()),
                ),
            )
        }

        // Index 0 is "cm" and index 1 is "ft · in"; unitMode 0 selects centimetres and any other
        // mode selects feet and inches.
        unitValues = arrayOf("cm", "ft \u00b7 in")
        findViewById<NumberPickerView>(R.id.unitPicker).apply {
            setDisplayedValues(unitValues)
            setMaxValue(1)
            setMinValue(0)
            setValue(unitValues.indexOf(if (unitMode == 0) "cm" else "ft \u00b7 in"))
        }

        // Attached only after every picker has its values and selection. The whole picker goes to
        // PickerChangeListener type 0, which calls readHeight.
        findViewById<NumberPickerView>(R.id.unitPicker).setOnValueChangedListener(CallbackAdapter(this, 2))
        findViewById<NumberPickerView>(R.id.integerPicker).setOnValueChangedListener(PickerChangeListener(this, 0))
        findViewById<NumberPickerView>(R.id.decimalPicker).setOnValueChangedListener(DecimalValueListener(this))
        findViewById<TextView>(R.id.ForgotPasswordButton).setOnClickListener(MultiClickListener(this, 2))
        findViewById<TextView>(R.id.btnGetLoginTokenFromDocId).setOnClickListener(ClickDispatcher3(this, 1))
    }

    // Keeps the sheet expanded as soon as the user starts dragging it
    class SheetStateCallback(val behavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                // Setting STATE_EXPANDED whenever a drag starts means a swipe down cannot collapse
                // or hide the sheet.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}
