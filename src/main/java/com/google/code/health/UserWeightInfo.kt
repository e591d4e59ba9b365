package com.google.code.health

/** One weight record: the weight as entered, its day (epoch millis) and when it was last changed. */
data class UserWeightInfo(
    var weight: Double,
    var date: Long,
    var modifyTime: Long
)
