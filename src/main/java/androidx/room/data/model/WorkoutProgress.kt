/*
 * Serializable record of DayProgress entries keyed by Int, with lastProgressedDay defaulting to
 * zero.
 */
package androidx.room.data.model

import java.io.Serializable

data class WorkoutProgress(
    var dayProgress: MutableMap<Int, DayProgress>,
    var lastProgressedDay: Int = 0
) : Serializable
