/*
 * Shows a bottom sheet where a weight is picked on three wheels: whole part, decimal part and
 * unit. The weight is held in pounds; setContentView clamps it to a range given in kg, converts it
 * to the current unit, builds each wheel's strings from that and selects the matching entries,
 * then attaches listeners that are handed this sheet. readPickerValues turns the two number wheels
 * back into pounds. range and pounds must be set before setContentView runs, and defaultUnit picks
 * the starting unit.
 */
package app.dialog

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.picker.NumberPickerView
import app.dispatch.ClickAction2
import app.dispatch.ClickDispatcher
import app.picker.DecimalChangeListener
import app.settings.SettingsCallbackHandler
import app.settings.SettingsListener
import app.listeners.PickerState
import app.util.ArrayUtils
import app.weight.UnitConverter
import ui.NumberRange
import com.google.android.material.bottomsheet.BottomSheetBehavior

class WeightPickerSheet2(context: Context) : SafeBottomSheetDialog(context) {
    /**
     * Each wheel shows one of these arrays, and its value is an index into it.
     */
    lateinit var unitValues: Array<String>
    lateinit var integerValues: Array<String>
    lateinit var decimalValues: Array<String>

    @JvmField
    var defaultUnit = 0

    lateinit var range: NumberRange

    @JvmField
    var helper: PickerState? = null
    @JvmField
    var unit = 0
    @JvmField
    var displayValue = 0.0 // value in the selected unit
    @JvmField
    var pounds = 0.0 // value in lbs

    // the range is given in kg, the weight itself is always kept in pounds
    fun clampToRange() {
        // Both branches compare in the same way, converting with the factors 0.45359237 and
        // 2.2046226218487757. For example, with range.min 20 and pounds 30, 30 × 0.45359237 ≈ 13.6
        // kg is below 20, so pounds becomes 20 × 2.2046226218487757 ≈ 44.09.
        if (UnitConverter.isKgUnit(unit)) {
            if (this.pounds * 0.45359237 < range.min) {
                this.pounds = range.min * 2.2046226218487757
            }
            if (this.pounds * 0.45359237 > range.max) {
                this.pounds = range.max * 2.2046226218487757
            }
        } else {
            if (this.pounds < range.min * 2.2046226218487757) {
                this.pounds = range.min * 2.2046226218487757
            }
            if (this.pounds > range.max * 2.2046226218487757) {
                this.pounds = range.max * 2.2046226218487757
            }
        }
    }

    fun readPickerValues() {
        val raw = findViewById<NumberPickerView>(R.id.numPickerWeight)
            .getContentByCurrValue() + findViewById<NumberPickerView>(
            R.id.numPickerDecimal
        ).getContentByCurrValue()
        // picked kg values are converted back to pounds
        if (UnitConverter.isKgUnit(unit)) {
            this.pounds = raw.toDouble() * 2.2046226218487757
        } else {
            this.pounds = raw.toDouble()
        }
    }

    override fun setContentView(view: View) {
        super.setContentView(view)

        // 关键：找到 BottomSheet 本体并配置
        val parent = view.parent
        // The cast assumes the content view has a parent. BottomSheetBehavior.from throws if that
        // parent's layout params carry no BottomSheetBehavior.
        val bottomSheet = parent as View

        // 获取 Behavior
        var bottomSheet_behavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheet_behavior.addBottomSheetCallback(SheetStateCallback(bottomSheet_behavior))

        // unit has to be set before clamping and converting, because both of those steps depend on
        // it. displayValue is taken after the clamp, so the wheels show the clamped weight.
        unit = defaultUnit
        clampToRange()
        displayValue = UnitConverter.convertWeightFromLbs(this.pounds, unit)

        // Integer
        integerValues = MeasureFormat.getWeightRange(
            range.min.toDouble(),
            range.max.toDouble(),
            UnitConverter.isKgUnit(unit)
        )
        findViewById<NumberPickerView>(R.id.numPickerWeight).setDisplayedValues(integerValues)
        // Wheel values are indexes from 0 to size − 1 into the displayed array.
        findViewById<NumberPickerView>(R.id.numPickerWeight).maxValue = integerValues.size - 1
        findViewById<NumberPickerView>(R.id.numPickerWeight).minValue = 0
        // 从 values 里根据当前值计算位置
        findViewById<NumberPickerView>(R.id.numPickerWeight).value = ArrayUtils.indexOf(
            MeasureFormat.integerPart(
                displayValue
            ),
            integerValues
        )

        // Decimal
        decimalValues = MeasureFormat.getDecimalRange(
            displayValue,
            MeasureFormat.minInUnit(range, unit),
            MeasureFormat.maxInUnit(range, unit)
        )
        findViewById<NumberPickerView>(R.id.numPickerDecimal).setDisplayedValues(decimalValues)
        findViewById<NumberPickerView>(R.id.numPickerDecimal).maxValue = decimalValues.size - 1
        findViewById<NumberPickerView>(R.id.numPickerDecimal).minValue = 0
        // 用新数据组里找到当前的位置
        findViewById<NumberPickerView>(R.id.numPickerDecimal).value = ArrayUtils.indexOf(
            MeasureFormat.decimalPart(
                displayValue
            ),
            decimalValues
        )

        // units
        unitValues = MeasureFormat.getWeightUnits()
        findViewById<NumberPickerView>(R.id.np2_units).setDisplayedValues(unitValues)
        // With a fixed maximum of 1, the unit wheel offers exactly two positions.
        findViewById<NumberPickerView>(R.id.np2_units).maxValue = 1
        findViewById<NumberPickerView>(R.id.np2_units).minValue = 0
        findViewById<NumberPickerView>(R.id.np2_units).value =
            ArrayUtils.indexOf(UnitConverter.getWeightUnitLabel(unit), unitValues)

        // 事件监听
        findViewById<NumberPickerView>(R.id.np2_units)
            .setOnValueChangedListener(SettingsCallbackHandler(this))
        findViewById<NumberPickerView>(R.id.numPickerWeight)
            .setOnValueChangedListener(SettingsListener(this, 2))
        findViewById<NumberPickerView>(R.id.numPickerDecimal)
            .setOnValueChangedListener(DecimalChangeListener(this))

        findViewById<TextView>(R.id.txt_save).setOnClickListener(ClickAction2(this, 2))
        findViewById<TextView>(R.id.txt_cancel).setOnClickListener(ClickDispatcher(this, 1))
    }

    /**
     * 内部静态类 - 专门处理 BottomSheet 状态
     */
    class SheetStateCallback(@JvmField val behavior: BottomSheetBehavior<View>) :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // 不处理
        }

        // 一开始拖动就直接展开
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Each drag is answered by asking for the expanded state.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}
