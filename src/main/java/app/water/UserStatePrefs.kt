package app.water

import prefs.BasePrefs

object UserStatePrefs : BasePrefs() {

    override fun getPrefName() = "user_state_pref"

    /** 安装时间 */
    var firstEnterTime by longPref(0L, "install_time")

    /** 安装版本 */
    var abTwoTest by intPref(0, "install_version")

    /**
     * Reads -1 when unset, while the install values read 0.
     */
    var lastHasInstall by intPref(-1, "app_version")

    /** The user has left a workout before its end at least once. */
    var hasQuitExercise by booleanPref(false, "has_quit_exercise")
}
