package app.dialog

import numbers.NumberFormatter
import app.weight.UnitConverter.isKgUnit

fun integerPart(value: Double): String =
    NumberFormatter.format(value, 1).split(".")[0]

fun decimalPart(value: Double): String =
    ".${NumberFormatter.format(value, 1).split(".")[1]}"

// Upper bound in the given unit; 2.2046226218487757 converts kg to lb
fun IntRange.maxInUnit(unitSystem: Int): Double {
    return if (isKgUnit(unitSystem)) NumberFormatter.round(last.toDouble(), 1)
    else NumberFormatter.round(last * 2.2046226218487757, 1)
}

// Lower bound in the given unit; 2.2046226218487757 converts kg to lb
fun IntRange.minInUnit(unitSystem: Int): Double {
    return if (isKgUnit(unitSystem)) NumberFormatter.round(first.toDouble(), 1)
    else NumberFormatter.round(first * 2.2046226218487757, 1)
}
