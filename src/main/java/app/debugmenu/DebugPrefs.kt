/*
 * Keeps the app's debug switches in a Kotpref model backed by its own preferences file, separate
 * from normal settings. Each setting pairs a private delegate, holding a default value and a
 * stored key, with a public var that delegates to it, so reads and writes of that var go through
 * the preference. Most switches are booleans that default to false; the ad configs and the ad type
 * are strings.
 */
package app.debugmenu

import com.chibatching.kotpref.KotprefModel

object DebugPrefs: KotprefModel() {

    /**
     * Name of the preferences file; changing it starts from an empty file and loses every saved
     * debug value.
     */
    override val kotprefName: String
        get() = "debug_sp"

    /**
     * The key strings are what is saved on disk; they mix snake_case and camelCase and sometimes
     * differ from the property name, so rename the property freely but keep the key, or the stored
     * value falls back to the default.
     */
    private val debugRemoveAdPref = booleanPref(false, "debug_remove_ad")
    private val alwaysShowNewUserGuidePref = booleanPref(false, "alwaysShowNewUserGuide")
    private val debugOpenEventDialogPref = booleanPref(false, "debug_open_event_dialog")
    private val debugOpenMemoryDialogPref = booleanPref(false, "debug_open_memory_dialog")
    private val debugOpenTTS2Pref = booleanPref(false, "debug_open_TTS2")
    private val debugOpenTTS1Pref = booleanPref(false, "debug_open_TTS1")
    private val debugAdRewardFullPref = booleanPref(false, "debugAdRewardFull")
    private val languageSpErrorPref = booleanPref(false, "debug_language_sp_error")
    private val splashAdErrorPref = booleanPref(false, "debug_splash_ad_error")
    private val splashRefillAdErrorPref = booleanPref(false, "debug_splash_refill_ad_error")
    private val resultAdErrorPref = booleanPref(false, "debug_result_ad_error")
    private val drinkAdErrorPref = booleanPref(false, "debug_drink_ad_error")
    private val rewardFullAdErrorPref = booleanPref(false, "debug_reward_full_ad_error")
    private val tabChangeAdErrorPref = booleanPref(false, "debug_tab_change_ad_error")
    private val splashFaqAdErrorPref = booleanPref(false, "debug_splash_faq_ad_error")
    private val extraAdErrorPref = booleanPref(false, "debug_extra_ad_error")
    private val autoFilterDataPref = booleanPref(false, "debug_auto_filter_data")
    private val shouldClearStepInfoPref = booleanPref(false, "should_clear_step_info")
    private val unlockAllPlanPref = booleanPref(false, "unlock_all_plan")

    /**
     * The four ad config strings default to the text "[]" rather than an empty string.
     */
    private val cardAdConfigPref = stringPref("[]", "card_ad_debug_config")
    private val bannerAdConfigPref = stringPref("[]", "banner_ad_debug_config")
    private val fullAdConfigPref = stringPref("[]", "full_ad_debug_config")
    private val videoAdConfigPref = stringPref("[]", "video_ad_debug_config")

    private val alwaysShowNewDialogPref = booleanPref(false, "always_show_new_dialog")
    /**
     * Empty by default; AdTypeCheckedListener writes a radio button's tag here and skips
     * re-syncing the buttons while it is empty.
     */
    private val debugAdTypePref = stringPref("", "debugAdType")
    private val alwaysShowEditGuidePref = booleanPref(false, "always_show_edit_guide")
    private val alwaysShowPushUpGuidePref = booleanPref(false, "always_show_push_up_guide")
    private val alwaysShowActionInfoArrowPref = booleanPref(false, "always_show_action_info_arrow")
    private val showSkipWorkoutButtonPref = booleanPref(false, "show_skip_workout_button")
    private val alwaysShowStreakLoadingPref = booleanPref(false, "always_show_streak_loading")

    /**
     * Public accessors: setting one writes through its delegate and reading one returns the stored
     * value or the default given above.
     */
    var debugRemoveAd by debugRemoveAdPref

    /** The 1.3.0 experiment plan picked for testing; empty: the plan from remote config. */
    var cloudPlan by stringPref("", "cloud_plan")
    var alwaysShowNewUserGuide by alwaysShowNewUserGuidePref
    var debugOpenEventDialog by debugOpenEventDialogPref
    var debugOpenMemoryDialog by debugOpenMemoryDialogPref
    var debugOpenTTS2 by debugOpenTTS2Pref
    var debugOpenTTS1 by debugOpenTTS1Pref
    var debugAdRewardFull by debugAdRewardFullPref
    var languageSpError by languageSpErrorPref
    var splashAdError by splashAdErrorPref
    var splashRefillAdError by splashRefillAdErrorPref
    var resultAdError by resultAdErrorPref
    var drinkAdError by drinkAdErrorPref
    var rewardFullAdError by rewardFullAdErrorPref
    var tabChangeAdError by tabChangeAdErrorPref
    var splashFaqAdError by splashFaqAdErrorPref
    var extraAdError by extraAdErrorPref
    /**
     * Property name differs from its key "debug_auto_filter_data".
     */
    var isAutoFilterData by autoFilterDataPref
    var shouldClearStepInfo by shouldClearStepInfoPref
    var unlockAllPlan by unlockAllPlanPref
    /**
     * Backed by the pref with key "card_ad_debug_config"; the bannerDebugConfig, fullDebugConfig
     * and videoDebugConfig accessors follow the same pattern.
     */
    var cardDebugConfig by cardAdConfigPref
    var bannerDebugConfig by bannerAdConfigPref
    var fullDebugConfig by fullAdConfigPref
    var videoDebugConfig by videoAdConfigPref
    var alwaysShowNewDialog by alwaysShowNewDialogPref

    /** Debug switch of the result page: always ask the user's opinion of the app ([alwaysShowNewDialog]). */
    fun isEnabled(): Boolean = alwaysShowNewDialog
    /**
     * Holds the tag string of the last checked ad type radio button.
     */
    var debugAdType by debugAdTypePref
    var alwaysShowEditGuide by alwaysShowEditGuidePref
    var alwaysShowPushUpGuide by alwaysShowPushUpGuidePref
    var alwaysShowActionInfoArrow by alwaysShowActionInfoArrowPref
    var showSkipWorkoutButton by showSkipWorkoutButtonPref
    var alwaysShowStreakLoading by alwaysShowStreakLoadingPref

    /**
     * Debug switch flipped from a Compose toggle of the debug screen (app.dispatch.ActionSupplier kind 1). Its
     * stored name is not known from the code, so it is kept under a key of its own.
     */
    var showInfoFlagPref by booleanPref(false, "show_info_flag")

}
