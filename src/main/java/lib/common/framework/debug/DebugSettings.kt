package lib.common.framework.debug

import com.chibatching.kotpref.KotprefModel

/**
 * Switches of the debug screens, kept in their own preferences file. Every switch is off on a
 * fresh install, so release behaviour is unchanged until a tester turns one on.
 */
object DebugSettings : KotprefModel() {
    override val kotprefName: String
        get() = "debug_settings_sp"

    var actionBanner by booleanPref(false, "debug_action_banner")
    var debugLog by booleanPref(false, "debug_log")
    var humanCommon by booleanPref(false, "debug_human_common")
    var gdprTest by booleanPref(false, "debug_gdpr_test")
    var uptError by booleanPref(false, "debug_upt_error")
    var enablePremium by booleanPref(false, "debug_enable_premium")
    var enableNoPremium by booleanPref(false, "debug_enable_no_premium")
    var verifyEmail by booleanPref(false, "debug_verify_email")
    var verifySync by booleanPref(false, "debug_verify_sync")
    var lockAds by booleanPref(false, "debug_lock_ads")
    var showLoading by booleanPref(false, "debug_show_loading")
    var localytics by booleanPref(false, "debug_localytics")
    var flurry by booleanPref(false, "debug_flurry")
    var actionShuffle by booleanPref(false, "debug_action_shuffle")
    var stepDataFilled by booleanPref(false, "debug_step_data_filled")
    var quickFinish by booleanPref(false, "debug_quick_finish")
    var monitorEnabled by booleanPref(false, "debug_monitor_enabled")

    fun isHumanCommonEnabled(): Boolean = humanCommon

    fun isActionShuffleEnabled(): Boolean = actionShuffle
}
