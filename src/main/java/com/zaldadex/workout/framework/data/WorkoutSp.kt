package com.zaldadex.workout.framework.data

import app.params.decodeString
import prefs.BasePrefs
import app.prefs.GsonPreference
import com.zaldadex.workout.data.model.Workout
import com.google.gson.reflect.TypeToken

object WorkoutSp : BasePrefs(0) {

    private val prefsFileName = decodeString("", "")

    override fun getPrefsName() = prefsFileName

    val workoutId by intPref(defaultValue = -1, key = decodeString("", ""))

    val featureEnabled by booleanPref(defaultValue = true, key = decodeString("", ""))

    var firstLaunch by booleanPref(defaultValue = false, key = decodeString("", ""))

    val workoutRecords by nullableStringPref(key = decodeString("", ""))

    // Stored as JSON
    val workoutPref by GsonPreference<Workout>(object : TypeToken<Workout>() {}.type, decodeString("", ""), false, true)

    val restTimerEnabled by booleanPref(defaultValue = false, key = decodeString("", ""))

    val restTime by intPref(defaultValue = 0, key = decodeString("", ""))

    var countdownSeconds by intPref(defaultValue = 0, key = decodeString("", ""))

    var volume by floatPref(defaultValue = 0.6f, key = decodeString("", ""))

    var tutorialShown by booleanPref(defaultValue = false, key = decodeString("", ""))

    var weightUnit by intPref(defaultValue = 1, key = decodeString("", ""))
    var keepScreenOn by booleanPref(defaultValue = false, key = decodeString("", ""))
    var autoPlay by booleanPref(defaultValue = false, key = decodeString("", ""))
    var isIntroShown by booleanPref(defaultValue = false, key = decodeString("", ""))

    var languageCode by stringPref(defaultValue = "", key = decodeString("", ""))

    var vibrationEnabled by booleanPref(defaultValue = false, key = decodeString("", ""))

    var workoutStreak by intPref(defaultValue = 0, key = decodeString("", ""))

    var reminderEnabled by booleanPref(defaultValue = false, key = decodeString("", ""))

    var darkMode by booleanPref(defaultValue = false, key = decodeString("", ""))

    var soundEnabled by booleanPref(defaultValue = true, key = decodeString("", ""))

    var planId by intPref(defaultValue = -1, key = decodeString("", ""))

    var lastWorkoutTitle by stringPref(defaultValue = "", key = decodeString("", ""))

    var exerciseNotes by stringPref(defaultValue = "", key = decodeString("", ""))

    var hapticFeedback by booleanPref(defaultValue = false, key = decodeString("", ""))

    var hintsEnabled by booleanPref(defaultValue = true, key = decodeString("", ""))

    var selectedPlanId by intPref(defaultValue = -1, key = decodeString("", ""))

    var maxSets by intPref(defaultValue = 0, key = decodeString("", ""))

    fun markFirstLaunch() {
        firstLaunch = true
    }

    fun markTutorialShown() {
        tutorialShown = true
    }

    fun markIntroShown() {
        isIntroShown = true
    }

    // Members the callers use; each under its own key (the property name).
    var haveWeightGuide by intPref(defaultValue = 0, key = "haveWeightGuide")
    var isUpgradeUser by booleanPref(defaultValue = false, key = "isUpgradeUser")
    var pendingWorkoutId by intPref(defaultValue = -1, key = "pendingWorkoutId")
    var stepCounterEnabled by booleanPref(defaultValue = false, key = "stepCounterEnabled")
    var stepCounterPaused by booleanPref(defaultValue = false, key = "stepCounterPaused")
    var installVersionCode by intPref(defaultValue = -1, key = "installVersionCode")

    /** Seconds spent in finished workouts (exercise and rest), all workouts together. */
    var totalExerciseTime by longPref(0L, "totalExerciseTime")

    private var lastPlanTypePref by intPref(defaultValue = -1, key = "lastPlanType")

    /** The plan (0 first, 1 second, 2 third) of the last finished plan workout; -1 when none. */
    fun setLastPlanType(type: Int) {
        lastPlanTypePref = type
    }

    fun getLastPlanType(): Int = lastPlanTypePref
}
