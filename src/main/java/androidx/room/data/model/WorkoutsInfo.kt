package androidx.room.data.model

import java.io.Serializable

/** Totals of the workouts in a time range: how many, their time (exercise plus rest) and calories. */
data class WorkoutsInfo @JvmOverloads constructor(
    var count: Int = 0,
    var time: Long = 0L,
    var calories: Double = 0.0,
    var startTime: Long = 0L,
    var endTime: Long = 0L
) : Serializable
