package app.util

import numbers.NumberUtils

/** This number rounded to one decimal place. */
fun Double.round(): Double = NumberUtils.round(this, 1)
