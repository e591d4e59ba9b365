/*
 * Serializable per-day progress record; all four fields default to zero.
 */
package androidx.room.data.model

import java.io.Serializable

data class DayProgress(
    var progress: Int = 0,
    var curActionIndex: Int = 0,
    var totalActionCount: Int = 0,
    var saveTime: Long = 0
) : Serializable
