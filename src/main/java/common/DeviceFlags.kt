package common

import app.support.GenderSettings
import workouts.WorkoutIdUtils

/**
 * The user's gender flag as the workout screens read it: it picks the male (flag 1) or female
 * exercise videos and coach pictures.
 */
object DeviceFlags {

    /** The gender flag the exercise videos are chosen by. */
    val videoFlag: Int
        get() = GenderSettings.gender

    /** The gender flag the warm-up offer is checked against. */
    val warmUpFlag: Int
        get() = GenderSettings.gender

    /** Whether the male video files are used (gender flag 1). */
    @JvmStatic
    fun useHighQuality(): Boolean = WorkoutIdUtils.getGenderType(GenderSettings.gender)
}
