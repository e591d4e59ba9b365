package app.water

import prefs.BasePrefs

object UserStatePrefs : BasePrefs() {

    override fun getPrefName() = "user_state_pref"

    /** 安装时间 */
    val installTime by longPref(0L, "install_time")

    /** 安装版本 */
    val installVersion by intPref(0, "install_version")

    /**
     * Reads -1 when unset, while the install values read 0.
     */
    val appVersion by intPref(-1, "app_version")
}
