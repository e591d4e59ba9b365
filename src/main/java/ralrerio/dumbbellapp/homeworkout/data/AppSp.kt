package ralrerio.dumbbellapp.homeworkout.data

import app.params.decodeString
import app.prefs.GsonPreference
import prefs.BasePrefs
import preftypes.LongPref
import com.google.gson.reflect.TypeToken
import ralrerio.dumbbellapp.homeworkout.R

object AppSp : BasePrefs() {
    override fun prefName(): String {
        return decodeString("", "")
    }

    private var pref0 by resIntPref(R.string.zm_global_key, 0)
    private var pref1 by resBooleanPref(R.string.zm_key_boolean, true)
    var pref2 by resBooleanPref(R.string.ctds_check_update, false)
    var pref3 by resBooleanPref(R.string.cvds_action_reminder_notice_init, false)

    // key is read from a string resource
    private var pref4 by LongPref(0L, false, contextProvider.getContext()?.getString(2131952289), true)

    private var pref5 by intPref(0, decodeString("", ""))
    private var pref6 by resBooleanPref(R.string.ft_fd_zm_rec_manage, false)
    private var pref7 by resIntPref(R.string.bw_settings_feedback_title, 2)
    var workoutCardOrderConfig by GsonPreference<WorkoutCardOrderConfig>(
        object : TypeToken<WorkoutCardOrderConfig>() {}.type,
        contextProvider.getContext()?.getString(R.string.cr_mn_jn_fast_button),
        false,
        true
    )
    private var pref9 by resBooleanPref(R.string.a_stringify, false)
    private var pref10 by resBooleanPref(R.string.pb_download_dialog_icon, false)
    private var pref11 by resBooleanPref(R.string.avd_hide_password_duration, true)
    private var pref12 by resBooleanPref(R.string.cvds_img_title, false)
    private var pref13 by resBooleanPref(R.string.barcode_autofocus, false)
    private var pref14 by resBooleanPref(R.string.dialog_cancel, false)
    private var pref15 by booleanPref(true, decodeString("", ""))
    private var pref16 by booleanPref(false, decodeString("", ""))
    private var pref17 by booleanPref(true, decodeString("", ""))
    private var pref18 by booleanPref(false, decodeString("", ""))
    private var pref19 by booleanPref(false, decodeString("", ""))
    private var pref20 by booleanPref(false, decodeString("", ""))
    private var pref21 by booleanPref(false, decodeString("", ""))
    private var pref22 by booleanPref(false, decodeString("", ""))
    private var pref23 by longPref(value = 0, decodeString("", ""))
    private var pref24 by booleanPref(false, decodeString("", ""))
    private var pref25 by booleanPref(false, decodeString("", ""))
    private var pref26 by intPref(0, decodeString("", ""))
    private var pref27 by longPref(0, decodeString("", ""))
    private var pref28 by booleanPref(false, decodeString("", ""))
    var streakWidgetState by intPref(-1, decodeString("", ""))
    private var pref30 by booleanPref(false, decodeString("", ""))

    /** Whether the step goal is picked from the preset list (pref11); the goal dialog opens on that tab. */
    var stepGoalPreset: Boolean
        get() = pref11
        set(value) {
            pref11 = value
        }

    fun readPref2() =
        pref2

    fun readPref17() =
        pref17

    fun enablePref10() {
        pref10 = true
    }

    fun readPref10() = pref10

    fun enablePref18() {
        pref18 = true
    }

    fun enablePref20() {
        pref20 = true
    }

    fun enablePref19() {
        pref19 = true
    }

    fun enablePref25() {
        pref25 = true
    }

    @JvmName("applyPref7")
    fun setPref7(mode: Int) {
        pref7 = mode
    }

    // Members the callers use; each under its own key (the property name).
    /** The screen orientation the user picked in the workout player (0 landscape, 1 portrait; -1 none yet). */
    var workoutOrientation by intPref(-1, "workoutOrientation")

    fun setOrientation(orientation: Int) {
        workoutOrientation = orientation
    }

    /** Set once an exercise of the special plans (100001..100003) has been disliked. */
    var specialVersionMarked by booleanPref(false, "specialVersionMarked")

    fun markSpecialVersion() {
        specialVersionMarked = true
    }

    /**
     * Premium once the purchase store that the billing code keeps ("iap_sp" of app.iap.IapManager:
     * what app.billing.PurchaseListener and QueryPurchasesCoroutine save; an empty list is stored
     * as "") holds a bought product. Read through this model's context, which App.onCreate has.
     */
    val isPremium: Boolean
        get() {
            val store = contextProvider.getContext()?.getSharedPreferences("iap_sp", android.content.Context.MODE_PRIVATE) ?: return false
            return !store.getString(app.iap.IapManager.DATA_IN_APP_KEY, "").isNullOrEmpty() ||
                !store.getString(app.iap.IapManager.DATA_SUBS_KEY, "").isNullOrEmpty()
        }
    /**
     * The new-user guide was done: the splash page shows the guide while this is off. pref2: the
     * guide's skip button sets it (with pref3, app.dispatch.UiActionFunction mode 4), and
     * [reminderOpenedEntryGuideSuccess], the guide's other way out, is the same flag.
     */
    var isOldUser: Boolean
        get() = pref2
        set(value) {
            pref2 = value
        }
    /** When the day-streak page was last shown (ms); 0 = never. */
    var lastShowStreakTime by longPref(0L, "lastShowStreakTime")
    /** The day-streak page opens without the unlock step once this is set. */
    var streakUnlocked by booleanPref(false, "streakUnlocked")
    /** When today's visit was last counted towards the streak (ms); 0 = never. */
    var streakMarkToday by longPref(0L, "streakMarkToday")
    /** Days counted towards the streak from the workout source. */
    var streakCount by intPref(0, "streakCount")
    /** The user turned the streak widget prompt off. */
    var streakPromptDisabled by booleanPref(false, "streakPromptDisabled")
    var hasShownPremiumDialogOnStreak by booleanPref(false, "hasShownPremiumDialogOnStreak")
    var hasShownWidgetPromptDialog by booleanPref(false, "hasShownWidgetPromptDialog")
    /** The guide animation of the exercise info page has been shown once. */
    var hasShownAnimationGuide by booleanPref(false, "hasShownAnimationGuide")
    /** Actions of the app's plans the user skipped. */
    var skippedActionCount by intPref(0, "skippedActionCount")

    /** The user skipped an action of one of the app's plans. */
    fun onActionSkipped() {
        skippedActionCount += 1
    }
    var showUpgradeTip by booleanPref(true, "showUpgradeTip")

    /** Whether the edit page shows its drag hint (once). */
    var shouldShowDragHintLastTime by booleanPref(true, "shouldShowDragHintLastTime")
    /** Router style: 0 routes through IAppRouter, any other value through IAAppRouter. */
    var is_new_style by intPref(0, "is_new_style")

    /** This object, as Java-style callers name it. */
    @JvmField
    val instance: AppSp = this

    /** Whether the first-workout prompt may be offered on the main screen. */
    var workoutGuideEnabled by booleanPref(true, "workoutGuideEnabled")

    fun isWorkoutGuideEnabled(): Boolean = workoutGuideEnabled

    /** Whether the app-open day count of the first days after install is reported when the app comes to the front. */
    var retentionTrackingEnabled by booleanPref(true, "retentionTrackingEnabled")

    fun isRetentionTrackingEnabled(): Boolean = retentionTrackingEnabled

    /** Set when an interstitial is due on the main screen; the main screen logs it once and clears it. */
    var isShowInsertAd by booleanPref(false, "isShowInsertAd")
    /** Whether that interstitial was shown. */
    var isShowInsert by booleanPref(false, "isShowInsert")

    /** The workout (id and day index) the user started last. */
    var lastWorkoutId by longPref(-1L, "lastWorkoutId")
    var lastWorkoutIndex by intPref(-1, "lastWorkoutIndex")

    /** Where the user is with workouts (2: a workout screen was opened). */
    var exerciseState by intPref(0, "exerciseState")

    fun updateExerciseState(state: Int) {
        exerciseState = state
    }

    /** The tip about adjusting the plan's level has been shown. */
    var adjustTipShown by booleanPref(false, "adjustTipShown")

    /** When the user last left a plan workout before its end (ms); 0 when never. */
    var planWorkoutQuitTime by longPref(0L, "planWorkoutQuitTime")

    /** How the settings page was opened: 1 = on its own page (with a back button), 0 = as a main tab. */
    var settingsOpenType by intPref(0, "settingsOpenType")

    /** The streak-widget row of the settings page was opened once (its divider badge is then hidden). */
    var widgetEntryClicked by booleanPref(false, "widgetEntryClicked")

    /** The user's water-reminder setting: when the water card is turned on, reminders start only if this is on. */
    var welmeFenEnabled by booleanPref(true, "welmeFenEnabled")

    /** [welmeFenEnabled], under the name the water card sets when the user turns the drink module on. */
    var drinkEnabled: Boolean
        get() = welmeFenEnabled
        set(value) {
            welmeFenEnabled = value
        }

    /** The step-permission guide was shown once (it is shown at most once). */
    var fitGuideShown by booleanPref(false, "fitGuideShown")

    /** The main page asks for the notification permission only on Android 13+ (runtime permission). */
    fun canRequestNotification(): Boolean = android.os.Build.VERSION.SDK_INT >= 33

    /** The main page has not asked for the notification permission yet (it asks once). */
    var shouldAskNotificationPermission by booleanPref(true, "shouldAskNotificationPermission")

    /**
     * The main page's notification prompt was shown (or notifications were found on); it is shown once.
     * pref16: app.chain.HomeNotifier reads and sets it as delegates[16] (first commit).
     */
    var notifyPromptShown: Boolean
        get() = pref16
        set(value) {
            pref16 = value
        }

    /** The result page asked for the notification permission once (Android 13+); it asks only once. */
    var notificationPermissionRequested by booleanPref(false, "notificationPermissionRequested")

    /** The result page has asked the user's opinion of the app once. */
    var hasQueryFeedback by booleanPref(false, "hasQueryFeedback")

    /** The user has answered the level question of an adjustable plan: the same flag as [adjustTipShown]. */
    var hasAdjustedWorkout: Boolean
        get() = adjustTipShown
        set(value) {
            adjustTipShown = value
        }

    /** The guide's success page was reached: the guide is done, as after its skip button ([isOldUser], pref2). */
    var reminderOpenedEntryGuideSuccess: Boolean
        get() = isOldUser
        set(value) {
            isOldUser = value
        }

    /**
     * The guide's success page finished its progress animation (kept across re-creation).
     * pref13: the older success-page callback (src/pending/java/app/ui/listeners/GuideSuccessCallback.java:57-60)
     * sets delegates[13] when the progress is done.
     */
    var guideProgressFinished: Boolean
        get() = pref13
        set(value) {
            pref13 = value
        }

    fun markPlanWorkoutQuit() {
        planWorkoutQuitTime = System.currentTimeMillis()
    }

    // The hints of the workout instruction screen: whether each is offered, and whether it was seen.
    var videoTipShown: Boolean
        get() = pref18
        set(value) {
            pref18 = value
        }

    var videoTipEnabled: Boolean
        get() = pref19
        set(value) {
            pref19 = value
        }

    var warmUpTipShown: Boolean
        get() = pref20
        set(value) {
            pref20 = value
        }

    var warmUpTipEnabled: Boolean
        get() = pref21
        set(value) {
            pref21 = value
        }

    /** The exercise videos were replaced: the instruction list loads them again (pref10). */
    fun markVideoRefresh() = enablePref10()
}
