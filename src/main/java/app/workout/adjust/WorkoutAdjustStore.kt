package app.workout.adjust

import codec.StringCodec as j_2
import app.base.AdHolder
import prefs.BasePrefs
import auth.Logger2
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import kotlin.math.abs

/**
 * Stores and retrieves adjustment history per workout ID
 * and decides whether a workout can be adjusted.
 */
object WorkoutAdjustStore : BasePrefs(0) {

    // region: Preference

    private var lowEnabledPref by booleanPref(false, j_2.b("", ""))

    private var highEnabledPref by booleanPref(false, j_2.b("", ""))

    override val preferenceKey: String get() = j_2.b("", "")

    // endregion: Preference

    /**
     * Try to apply adjustment for a single workout.
     * @return Whether adjustment was applied
     */
    fun tryAdjust(workoutId: Long,
                  dayIndex: Int,
                  adjustType: AdjustType
    ): Boolean {
        // Only workouts 100001 and 100003 can be adjusted
        if (workoutId != 100001L && workoutId != 100003L) {
            Logger2.tag(j_2.b("", "")).log(j_2.b("", ""))
            return false
        }
        // Check low settings adjustment toggle
        if (workoutId == 100001L) {
            if (adjustType == AdjustType.INCREASE) {
                if (!isLowEnabled()) {
                    Logger2.tag(j_2.b("", "")).log(j_2.b("", ""))
                    return false
                }
            }
        }
        // Check high settings adjustment toggle
        if (workoutId == 100003L) {
            if (adjustType == AdjustType.DECREASE) {
                if (!isHighEnabled()) {
                    Logger2.tag(j_2.b("", "")).log(j_2.b("", ""))
                    return false
                }
            }
        }

        val adjustResult: AdjustResult = createAdjustment(workoutId, dayIndex, adjustType)

        // Abort a decrease when every action is already at its minimum
        if (adjustType == AdjustType.DECREASE) {
            val origin: WorkoutVo = adjustResult.original
            val shouldChange = origin.dataList.all { action ->
                if (action.unit == j_2.b("", "")) {
                    action.time <= 10
                } else {
                    action.time <= 4
                }
            }
            if (shouldChange) {
                val restCount = loadRestChanges(workoutId).count()
                AdHolder.nativeAd?.logEvent(j_2.b("", ""), "$restCount")
                Logger2.tag(j_2.b("", "")).log(j_2.b("", ""))
                return false
            }
        }

        // Skip an increase when every action is already at its maximum
        if (adjustType == AdjustType.INCREASE) {
            val origin: WorkoutVo = adjustResult.original
            val allAtMaximum = origin.dataList.all { action ->
                if (action.unit == j_2.b("", "")) {
                    action.time >= 600
                } else {
                    action.time >= 100
                }
            }
            if (allAtMaximum) {
                Logger2.tag(j_2.b("", "")).log(j_2.b("", ""))
                return false
            }
        }

        // Abort if the last stored changes were both within ±1
        val timeChanges = adjustResult.timeChanges
        if (timeChanges.size > 1) {
            val latestChange = timeChanges.getOrNull(timeChanges.lastIndex - 1) ?: 5
            val restChanges = adjustResult.restChanges
            val latestRest = restChanges.getOrNull(restChanges.lastIndex - 1) ?: 4
            if (abs(latestChange) <= 1 && abs(latestRest) <= 1) {
                val restCount = loadRestChanges(workoutId).count()
                AdHolder.nativeAd?.logEvent(j_2.b("", ""), "$restCount")
                Logger2.tag(j_2.b("", "")).log(j_2.b("", ""))
                return false
            }
        }

        // Skip if adjusted values are identical to original
        val original: WorkoutVo = adjustResult.original
        val adjusted: WorkoutVo = adjustResult.adjusted
        val comparisons: Iterable<Pair<ActionListVo, ActionListVo>> =
            original.dataList.zip(adjusted.dataList)
        if (comparisons.iterator().hasNext()) {
            val allSame: Boolean = comparisons.all { (before, after) ->
                before.time == after.time
            }
            if (!allSame) {
                return true
            }
        }
        Logger2.tag(j_2.b("", "")).log(j_2.b("", ""))
        return false
    }

    /**
     * Load time change history for a workout.
     */
    fun loadTimeChanges(workoutId: Long): List<Int> {
        val key = j_2.b("", "") + workoutId + j_2.b("", "")
        val raw: String = getString(key, "")
        if (raw.isBlank()) return emptyList()
        return raw.split(j_2.b("", "")).mapNotNull { it.toIntOrNull() }
    }

    /** The same as [loadTimeChanges], under the name the edit screen calls. */
    fun getEditedTimes(workoutId: Long): List<Int> = loadTimeChanges(workoutId)

    /** The same as [loadRestChanges], under the name the edit screen calls. */
    fun getEditedActions(workoutId: Long): List<Int> = loadRestChanges(workoutId)

    /**
     * Load rest change history for a workout.
     */
    fun loadRestChanges(workoutId: Long): List<Int> {
        val key = j_2.b("", "") + workoutId + j_2.b("", "")
        val raw: String = getString(key, "")
        if (raw.isBlank()) return emptyList()
        return raw.split(j_2.b("", "")).mapNotNull { it.toIntOrNull() }
    }

    /** The same as [tryAdjust]: whether [adjustType] changes day [dayIndex] of [workoutId]. */
    fun hasAdjustHistory(workoutId: Long, dayIndex: Int, adjustType: AdjustType): Boolean =
        tryAdjust(workoutId, dayIndex, adjustType)

    fun isLowEnabled(): Boolean {
        return lowEnabledPref
    }

    fun isHighEnabled(): Boolean {
        return highEnabledPref
    }

    fun setLowEnabled(enabled: Boolean) {
        lowEnabledPref = enabled
    }

    fun setHighEnabled(enabled: Boolean) {
        highEnabledPref = enabled
    }

}
