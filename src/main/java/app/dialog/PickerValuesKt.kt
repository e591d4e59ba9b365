/*
 * Builds string arrays of picker entries: unit labels, whole-number ranges for weight or height,
 * single decimal digits and months. Each range holds one entry per integer from the lower bound to
 * the upper, both included.
 */
package app.dialog

import util.FormatUtils
import numbers.NumberFormatter
import app.weight.UnitConverter

fun getWeightUnits(): Array<String>{
    return arrayOf("kg","lbs")
}

fun getIntegerRange(minValue: Double, maxValue: Double, isWeight: Boolean): Array<String>{
    var minInt = 0
    var maxInt = 0
    if (isWeight) {
        minInt = minValue.toInt()
        maxInt = NumberFormatter.round(maxValue, 0).toInt()
    } else {
        // centimetres are converted to inches before splitting into feet
        minInt = UnitConverter.splitFeetInches(minValue / 2.54).first!!.toInt()
        maxInt = UnitConverter.splitFeetInches(maxValue / 2.54).first!!.toInt()
        minInt = Math.max(1, minInt)
    }
    val size = maxInt - minInt + 1
    return Array(size) { i ->
        val current = minInt + i
        current.toString()
    }
}

fun getDecimalDigits(): Array<String>{
    val size = 10
    return Array(size) { i ->
        FormatUtils.concat(i, ".")
    }
}

fun getDecimalRange(current: Double, minimum: Double, maximum: Double): Array<String>{
    val currentInt = NumberFormatter.round(current, 1).toInt()
    val minimumInt = NumberFormatter.round(minimum, 1).toInt()
    var startDecimal = 0
    var endDecimal = 9
    // The decimals are narrowed only at the bounds: with minimum 40.5 and a current value whose
    // whole part is 40, the digits run from 5 to 9.
    if (currentInt <= minimumInt) {
        startDecimal = NumberFormatter.format(minimum, 1).split(".")[1].toInt()
    }
    if (currentInt >= NumberFormatter.round(maximum, 1).toInt()) {
        endDecimal = NumberFormatter.format(maximum, 1).split(".")[1].toInt()
    }
    return Array(endDecimal - startDecimal + 1) { i ->
        FormatUtils.concat(startDecimal + i, ".")
    }
}

fun getMonths(): Array<String> {
    // The entries are the numbers 0 to 11 as text.
    return Array(12) { i -> "$i" }
}

/** [getWeightRange] for whole-number bounds (a picker's range). */
fun getWeightRange(minValue: Int, maxValue: Int, isWeight: Boolean): Array<String> =
    getWeightRange(minValue.toDouble(), maxValue.toDouble(), isWeight)

fun getWeightRange(minValue: Double, maxValue: Double, isWeight: Boolean): Array<String>{
    if (isWeight) {
        val minInt = minValue.toInt()
        val maxInt = NumberFormatter.round(maxValue, 1).toInt()
        val size = maxInt - minInt + 1
        return Array(size) { i -> "${minInt + i}" }

    } else {
        // kilograms to pounds
        val minInt = (minValue * 2.2046226218487757).toInt()
        val maxInt = NumberFormatter.round(maxValue * 2.2046226218487757, 1).toInt()
        val size = maxInt - minInt + 1
        return Array(size) { i -> "${minInt + i}" }
    }
}
