package app.prefs

import prefs.BasePrefs

/** The user's choices made at the end of the first-run guide. */
object UserPrefs : BasePrefs() {

    override fun getPrefName() = "user_prefs"

    /** Whether the first workout starts right after the guide (else the main screen opens). */
    var startWorkoutAfterGuide by booleanPref(true, "start_workout_after_guide")

    @JvmStatic
    fun shouldStartWorkout(): Boolean = startWorkoutAfterGuide
}
