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
    var workoutPref by GsonPreference<Workout>(object : TypeToken<Workout>() {}.type, decodeString("", ""), false, true)

    val restTimerEnabled by booleanPref(defaultValue = false, key = decodeString("", ""))

    var restTime by intPref(defaultValue = 0, key = decodeString("", ""))

    /** The workout level offset picked in the workout settings (-10, -5, 0, 5, 10): the same setting as [restTime]. */
    var levelOffset: Int
        get() = restTime
        set(value) {
            restTime = value
        }

    /** The level offset the exercise popup of the instruction screen starts its selection from (the same as [levelOffset]). */
    val currentSetting: Int
        get() = levelOffset

    /**
     * The level picked in the new-user guide: 0 beginner, 1 intermediate, 2 advanced. The guide's goal
     * page stores it as [countdownSeconds] (app.dispatch.MultiClickListener mode 4, ClickDispatcher3
     * mode 4, ContextMenuClickListener mode 1), and WorkoutDayHelper.startNextWorkout reads it there.
     */
    var userLevel: Int
        get() = countdownSeconds
        set(value) {
            countdownSeconds = value
        }

    /** Set once the workout settings screen was opened. */
    var settingsVisited by booleanPref(defaultValue = false, key = "workout_settings_visited")

    /** Set when the display switch of the workout settings was changed. */
    var displayModeChanged by booleanPref(defaultValue = false, key = "workout_display_mode_changed")

    var countdownSeconds by intPref(defaultValue = 0, key = decodeString("", ""))

    var volume by floatPref(defaultValue = 0.6f, key = decodeString("", ""))

    /** The speed picked in the speed dialog (0.6, 1.0, 1.2): the same setting as [volume], which the dialog starts from. */
    var playbackSpeed: Float
        get() = volume
        set(value) {
            volume = value
        }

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

    /** The music app picked for workouts (its id in the app list): the same setting as [planId]. */
    var selectedChoice: Int
        get() = planId
        set(value) {
            planId = value
        }

    var lastWorkoutTitle by stringPref(defaultValue = "", key = decodeString("", ""))

    var exerciseNotes by stringPref(defaultValue = "", key = decodeString("", ""))

    /** The plan of the first workout invitation experiment picked for testing; empty: the default plan. */
    var firstWorkoutInvitePlan by stringPref(defaultValue = "", key = "first_workout_invite_plan")

    var hapticFeedback by booleanPref(defaultValue = false, key = decodeString("", ""))

    var hintsEnabled by booleanPref(defaultValue = true, key = decodeString("", ""))

    /**
     * The coach-tips switch of the workout settings (on by default, as VoiceItem.tipsChecked). Not [hintsEnabled]:
     * that one is a one-time flag the promo dialog clears when shown (PromoDialog.show) and the settings list reads.
     */
    var voiceTipsEnabled by booleanPref(defaultValue = true, key = "voiceTipsEnabled")

    var selectedPlanId by intPref(defaultValue = -1, key = decodeString("", ""))

    var maxSets by intPref(defaultValue = 0, key = decodeString("", ""))

    fun markFirstLaunch() {
        firstLaunch = true
        hasSetReminder = true // both reminder screens call this once the reminder is saved
    }

    fun markTutorialShown() {
        tutorialShown = true
    }

    /** The daily step goal (0 when unset): [workoutStreak], which StepDataReceiver.setDailyGoal writes and DailyStepView reads. */
    val stepGoal: Int
        get() = workoutStreak

    /** Whether the tutorial was shown ([tutorialShown]). */
    fun isTutorialShown(): Boolean = tutorialShown

    fun markIntroShown() {
        isIntroShown = true
    }

    /**
     * The record of the workout saved last (null before the first one): [workoutPref], the one Workout this model
     * keeps. The exercise save (DebugActionHandler:101) writes it; MainActivity.onNewIntent reads it to start it again.
     */
    var lastWorkoutHistory: Workout?
        get() = workoutPref
        set(value) {
            if (value != null) workoutPref = value
        }

    /** Whether the user has set a workout reminder (stored under R.string.pref_key_has_set_reminder). */
    var hasSetReminder by resBooleanPref(2131952278, false)

    /** When the last workout was done (0 before the first one); the key the account sync reads. */
    var lastWorkOutInDayTime by resLongPref(ralrerio.dumbbellapp.homeworkout.R.string.pref_key_last_exercise_time, 0L)

    /**
     * Set once the user has opened the FAQ page: [isIntroShown], which [markIntroShown] sets. Every FAQ start is
     * followed by one of these (SettingsFragment:312-313 and TransportCallbacks:30-31 call markIntroShown,
     * ExerciseResultActivity:384-385 and DebugCallbacks:31-32 recordFaqOpened).
     */
    var faqOpened: Boolean
        get() = isIntroShown
        set(value) {
            isIntroShown = value
        }

    fun recordFaqOpened() {
        faqOpened = true
    }

    // Members the callers use; each under its own key (the property name).
    /**
     * The app version the user had before this one (0: a new install): [installVersionCode], which App.onCreate
     * stores from "app_version_code" on the first start. SplashActivity reads it as `version` (1..40: an old user).
     */
    val haveWeightGuide: Int
        get() = installVersionCode
    var isUpgradeUser by booleanPref(defaultValue = false, key = "isUpgradeUser")
    var pendingWorkoutId by intPref(defaultValue = -1, key = "pendingWorkoutId")
    // The step counter's on and paused flags are reminderEnabled and vibrationEnabled (MyDailyFragment, DailyStepView)
    var stepCounterEnabled: Boolean get() = reminderEnabled; set(value) { reminderEnabled = value }
    var stepCounterPaused: Boolean get() = vibrationEnabled; set(value) { vibrationEnabled = value }
    var installVersionCode by intPref(defaultValue = -1, key = "installVersionCode")

    /** Seconds spent in finished workouts (exercise and rest), all workouts together. */
    var totalExerciseTime by longPref(0L, "totalExerciseTime")

    private var lastPlanTypePref by intPref(defaultValue = -1, key = "lastPlanType")

    /** The plan (0 first, 1 second, 2 third) of the last finished plan workout; -1 when none. */
    fun setLastPlanType(type: Int) {
        lastPlanTypePref = type
    }

    fun getLastPlanType(): Int = lastPlanTypePref

    /** The warm-up plan card of the workout instruction screen was closed by the user. */
    var warmUpPlanHidden by booleanPref(defaultValue = false, key = "instruction_warm_up_plan_hidden")

    /** The warm-up plan was offered once after a finished workout. */
    var warmUpPromptShown by booleanPref(defaultValue = false, key = "instruction_warm_up_prompt_shown")

    /**
     * The badge of the instruction screen's edit menu item is gone: [isIntroShown]. The first commit reads it there as
     * delegate 13 (MyWorkoutInstructionActivity `WorkoutSp.i[13]`), which is isIntroShown in this model's order
     * (the order that delegates 5, 16, 17, 18 and 26 of StepCounterConfig, ActionSwitch and StepGoalDialog match).
     */
    var warmUpMenuSeen: Boolean
        get() = isIntroShown
        set(value) {
            isIntroShown = value
        }
}
