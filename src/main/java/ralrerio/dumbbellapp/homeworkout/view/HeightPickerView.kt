/*
 * Shows a height picker with a number wheel, an optional second wheel and a unit wheel, all
 * inflated from one layout and styled with Lato fonts. The stored height curHeight is converted
 * for curUnit by refreshPickers, which rebuilds each wheel's values and selects the entries
 * closest to that height. Reading curHeightData turns the wheels' current entries back into a
 * height and stores it in curHeight. A caller changes the height or unit by setting it and then
 * calling refreshPickers.
 */
package ralrerio.dumbbellapp.homeworkout.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.picker.NumberPickerView
import app.util.ArrayUtils
import bindings.HeightPickerBinding
import ralrerio.dumbbellapp.homeworkout.R
import app.video.FontLoader
import app.media.compat.PickerAdapter
import app.media.compat.DecimalPickerFormatter as FormatterUtils
import app.settings.ValueChangeHandler
import numbers.NumberFormatter
import app.dialog.PickerValuesKt as PickerValues
import strings.StringDecoder
import ui.NumberRange
import app.weight.HealthPrefs
import app.weight.UnitConverter
import v7.DimenUtil
import views.ViewFinder
import kotlin.math.max
import kotlin.math.min

class HeightPickerView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    /**
     * Entries of the first wheel; set by refreshPickers, which init runs, so they exist once
     * construction ends.
     */
    lateinit var values: Array<String>

    /**
     * Entries of the second wheel: decimal digits for metric, the getMonths list for imperial.
     */
    lateinit var secondaryValues: Array<String>

    lateinit var unitLabels: Array<String>

    /**
     * Height that refreshPickers converts and curHeightData overwrites; 170.0 until a caller sets
     * it.
     */
    var curHeight: Double = 170.0

    /**
     * curHeight converted for curUnit, recomputed at the start of each refreshPickers.
     */
    var convertedHeight: Double = 170.0

    /**
     * Its start and end are the bounds handed to getIntegerRange for the first wheel.
     */
    val heightRange = NumberRange(30, 271, 1)

    val binding: HeightPickerBinding

    var curUnit: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.height_picker, this)
        // Each lookup runs only when the one before it found a view, so at most one null reaches
        // the check below.
        val secondary = ViewFinder.findChildViewById(R.id.secondary_picker, this) as NumberPickerView?
        val primary = secondary?.let { ViewFinder.findChildViewById(R.id.first_picker, this) as NumberPickerView? }
        val unitPicker = primary?.let { ViewFinder.findChildViewById(R.id.unit_picker, this) as NumberPickerView? }
        if (secondary == null || primary == null || unitPicker == null) {
            // Report the first picker that could not be found
            val missingId = when {
                secondary == null -> R.id.secondary_picker
                primary == null -> R.id.first_picker
                else -> R.id.unit_picker
            }
            throw NullPointerException(StringDecoder.decode("", "") + resources.getResourceName(missingId))
        }
        binding = HeightPickerBinding(this, secondary, primary, unitPicker)
        gravity = Gravity.CENTER
        primary.setContentNormalTextTypeface(
            Typeface.create(FontLoader.load(R.font.lato_black, context), Typeface.BOLD)
        )
        secondary.setContentNormalTextTypeface(
            Typeface.create(FontLoader.load(R.font.lato_black, context), Typeface.BOLD)
        )
        unitPicker.setContentNormalTextTypeface(
            Typeface.create(FontLoader.load(R.font.lato_black, context), Typeface.BOLD)
        )
        primary.setContentSelectedTextTypeface(
            FontLoader.load(R.font.lato_bold, context)
        )
        secondary.setContentSelectedTextTypeface(
            FontLoader.load(R.font.lato_bold, context)
        )
        unitPicker.setContentSelectedTextTypeface(
            FontLoader.load(R.font.lato_bold, context)
        )
        // curUnit must be read from the saved preference before refreshPickers, which branches on
        // it.
        curUnit = HealthPrefs.getHeightUnitValue2()
        refreshPickers()
    }

    /** The same as [refreshPickers], under the name the guide pages use. */
    fun refreshView() = refreshPickers()

    /**
     * Rebuilds all three wheels for curUnit; widths, formatters and visibility are switched first
     * so the new values are shown with the right layout.
     */
    fun refreshPickers() {
        convertedHeight = UnitConverter.convertHeightFromCm(curHeight, curUnit)
        values = PickerValues.getIntegerRange(
            heightRange.start,
            heightRange.end,
            UnitConverter.isMetricHeight(curUnit),
        )
        // Imperial shows feet here and inches on the second wheel, so the first wheel is narrowed
        // to 80 dp and the second is made VISIBLE (0); otherwise it is GONE (8).
        if (UnitConverter.isImperialHeight(curUnit)) {
            binding.firstPicker.layoutParams.width =
                DimenUtil.dpToPx(context, 80.0f)
            binding.firstPicker.setFormatter(
                PickerAdapter(3)
            )
            binding.secondaryPicker.visibility = 0
        } else {
            binding.firstPicker.layoutParams.width =
                DimenUtil.dpToPx(context, 100.0f)
            binding.firstPicker.setFormatter(null)
            binding.secondaryPicker.visibility = 8
        }
        binding.firstPicker.updateDisplayedValues(values)
        if (UnitConverter.isMetricHeight(curUnit)) {
            val formatted = NumberFormatter.format(convertedHeight, 0)
            // indexOf gives -1 when the formatted height is not among the entries, so max turns
            // that into 0 and min keeps the index inside the array.
            val index = max(ArrayUtils.indexOf(formatted, values), 0)
            binding.firstPicker.setValue(min(index, values.size - 1))
        } else {
            // Only the feet part is selected here; the inches part goes to the second wheel below.
            val feet = UnitConverter.splitFeetInches(convertedHeight).first.toInt().toString()
            val index = max(ArrayUtils.indexOf(feet, values), 0)
            binding.firstPicker.setValue(min(index, values.size - 1))
        }
        if (UnitConverter.isMetricHeight(curUnit)) {
            secondaryValues = PickerValues.getDecimalDigits()
            binding.secondaryPicker.updateDisplayedValues(secondaryValues)
            // For metric the second wheel always starts at its first entry, whatever the converted
            // height's fraction.
            binding.secondaryPicker.setValue(0)
        } else {
            secondaryValues = PickerValues.getMonths()
            binding.secondaryPicker.setFormatter(
                FormatterUtils(5)
            )
            binding.secondaryPicker.updateDisplayedValues(secondaryValues)
            // Inches are formatted with no decimals before lookup, so a value such as 10.6 is
            // matched against the entry for 11 if the formatter rounds, or falls back to index 0
            // when absent.
            val inches = UnitConverter.splitFeetInches(convertedHeight).second!!
            val formatted = NumberFormatter.format(inches, 0)
            val index = max(ArrayUtils.indexOf(formatted, secondaryValues), 0)
            binding.secondaryPicker.setValue(min(index, secondaryValues.size - 1))
        }
        val metricLabel = ""
        unitLabels = arrayOf("", "")
        val unitPicker = binding.unitPicker
        unitPicker.refreshByNewDisplayedValues(unitLabels)
        // Picks the label for curUnit; min caps the result at 1, the last index of the two-entry
        // array.
        val labelIndex = ArrayUtils.indexOf(if (curUnit != 0) "" else metricLabel, unitLabels)
        unitPicker.setValue(min(labelIndex, 1))
        // The listener is installed again on every refresh, replacing the one set before.
        unitPicker.setOnValueChangedListener(ValueChangeHandler(this, 3))
    }

    /**
     * Imperial heights are rebuilt from both wheels and multiplied by 2.54 to scale inches to
     * centimetres, so 70 gives 177.8; metric parses the first wheel's entry directly.
     */
    val curHeightData: Double
        get() {
            val height = if (UnitConverter.isImperialHeight(curUnit)) {
                val feet = binding.firstPicker.contentByCurrValue.toInt()
                val inches = binding.secondaryPicker.contentByCurrValue.toInt()
                UnitConverter.combineFeetInches(feet, inches) * 2.54
            } else {
                binding.firstPicker.contentByCurrValue!!.toDouble()
            }
            // Reading this property also stores the result, so later refreshPickers calls start
            // from the picked height.
            curHeight = height
            return height
        }

    /**
     * Only stores the value; the wheels show it after refreshPickers runs.
     */
    @JvmName("updateCurHeight") // the property curHeight has the JVM setter setCurHeight
    fun setCurHeight(height: Double) {
        curHeight = height
    }

    companion object {
        /** The height unit the picker starts in when none is saved: 0, centimetres. */
        const val DEFAULT_UNIT = 0
    }
}
