package app.dialog

import ui.NumberRange

/** The weight and height picker helpers of MeasureFormat.kt and PickerValuesKt.kt, for callers that name them through an object. */
object MeasureFormat {

    @JvmStatic
    fun integerPart(value: Double): String = app.dialog.integerPart(value)

    @JvmStatic
    fun decimalPart(value: Double): String = app.dialog.decimalPart(value)

    @JvmStatic
    fun getIntegerPart(value: Double): String = app.dialog.integerPart(value)

    @JvmStatic
    fun getDecimalPart(value: Double): String = app.dialog.decimalPart(value)

    @JvmStatic
    fun maxInUnit(range: IntRange, unitSystem: Int): Double = range.maxInUnit(unitSystem)

    @JvmStatic
    fun minInUnit(range: IntRange, unitSystem: Int): Double = range.minInUnit(unitSystem)

    @JvmStatic
    fun maxInUnit(range: NumberRange, unitSystem: Int): Double = IntRange(range.min, range.max).maxInUnit(unitSystem)

    @JvmStatic
    fun minInUnit(range: NumberRange, unitSystem: Int): Double = IntRange(range.min, range.max).minInUnit(unitSystem)

    @JvmStatic
    fun getWeightUnits(): Array<String> = app.dialog.getWeightUnits()

    @JvmStatic
    fun getWeightRange(minValue: Double, maxValue: Double, isWeight: Boolean): Array<String> =
        app.dialog.getWeightRange(minValue, maxValue, isWeight)

    @JvmStatic
    fun getDecimalRange(current: Double, minimum: Double, maximum: Double): Array<String> =
        app.dialog.getDecimalRange(current, minimum, maximum)
}

/** The picker value lists of PickerValuesKt.kt, for callers that name them through an object. */
object PickerValuesKt {

    @JvmStatic
    fun getWeightUnits(): Array<String> = app.dialog.getWeightUnits()

    @JvmStatic
    fun getIntegerRange(minValue: Double, maxValue: Double, isWeight: Boolean): Array<String> =
        app.dialog.getIntegerRange(minValue, maxValue, isWeight)

    /** [getIntegerRange] for whole-number bounds (a picker's range). */
    @JvmStatic
    fun getIntegerRange(minValue: Int, maxValue: Int, isWeight: Boolean): Array<String> =
        app.dialog.getIntegerRange(minValue.toDouble(), maxValue.toDouble(), isWeight)

    @JvmStatic
    fun getDecimalDigits(): Array<String> = app.dialog.getDecimalDigits()

    /** The same as [getWeightUnits] ("kg", "lbs"), under the name the dumbbell weight picker uses. */
    @JvmStatic
    fun units(): Array<String> = app.dialog.getWeightUnits()

    @JvmStatic
    fun getDecimalRange(current: Double, minimum: Double, maximum: Double): Array<String> =
        app.dialog.getDecimalRange(current, minimum, maximum)

    @JvmStatic
    fun getMonths(): Array<String> = app.dialog.getMonths()

    @JvmStatic
    fun getWeightRange(minValue: Double, maxValue: Double, isWeight: Boolean): Array<String> =
        app.dialog.getWeightRange(minValue, maxValue, isWeight)

    @JvmStatic
    fun getWeightRange(minValue: Int, maxValue: Int, isWeight: Boolean): Array<String> =
        app.dialog.getWeightRange(minValue, maxValue, isWeight)
}
