/*
 * Estimates the calories and the total length of a workout by walking its data list. Each entry is
 * either timed or counted in repetitions. Both methods treat an entry as timed when its unit
 * matches a decoded constant. Otherwise they turn the count into time with
 * ExerciseDurations.getTierValue, in milliseconds per repetition.
 */
package app.util2

import androidx.lifecycle.data.vo.WorkoutVo
import numbers.NumberFormatter
import app.params.decodeString
import app.tables.UnitSettings
import app.util2.CodeLabelHelper as ExerciseDurations
import java.math.BigDecimal
import java.math.RoundingMode

object WorkoutCalories {

    fun calculateCalories(workoutVo: WorkoutVo?): Double {
        // Pounds to kilograms, rounded to one decimal
        val roundedWeight = NumberFormatter.round(UnitSettings.kgToPound * 0.45359237, 1)
        var totalCalories = 0.0

        workoutVo!!.dataList.forEach { data ->
            data?.let {
                val exerciseVo = workoutVo.exerciseVoMap[data.actionId]
                exerciseVo?.let {
                    val met = it.met
                    val tags = it.tags
                    // Only exercises tagged 13 or 17 get a weight-based MET, and both branches
                    // give met at a weight of 2.0. For met 3.0, a weight of 1.0 gives 2.975 and a
                    // weight of 10.0 gives 3.12.
                    var calculatedMet = if (tags?.contains("13") == true || tags?.contains("17") == true) {
                        if (roundedWeight <= 2.0) {
                            met - 0.05 + 0.025 * roundedWeight
                        } else {
                            met + 0.015 * (roundedWeight - 2.0)
                        }
                    } else {
                        met
                    }

                    val time = if (data.unit == decodeString("", "")) {
                        data.time.toDouble()
                    } else {
                        // For a counted entry, the MET is multiplied by the count and time becomes
                        // seconds per repetition. For example, met 3 with 10 reps and a tier value
                        // of 2000 adds 3 × 10 × 2.0 = 60.
                        calculatedMet *= data.time
                        val timePerRep = ExerciseDurations.getTierValue(data.actionId) / 1000.0f
                        timePerRep.toDouble()
                    }

                    totalCalories += calculatedMet * time
                }
            }
        }

        // Rounds the exact binary value of the sum to one decimal using half-even rounding.
        return BigDecimal(totalCalories).setScale(1, RoundingMode.HALF_EVEN).toDouble()
    }

    fun calculateTotalDuration(workoutVo: WorkoutVo?): Int {
        var totalDuration = 0
        workoutVo!!.dataList?.forEach { data ->
            data?.let {
                totalDuration += if (data.unit == decodeString("", "")) {
                    data.time * 1000
                } else {
                    data.time * ExerciseDurations.getTierValue(data.actionId)
                }
            }
        }
        // Milliseconds are summed first and divided once, truncating. For example, 30 timed
        // seconds plus 10 reps at 1500 gives 45000, so 45.
        return totalDuration / 1000
    }

    /** The same as [calculateCalories]. */
    fun calories(workoutVo: WorkoutVo?): Double = calculateCalories(workoutVo)

    /** The same as [calculateTotalDuration] (seconds). */
    fun duration(workoutVo: WorkoutVo?): Int = calculateTotalDuration(workoutVo)
}
