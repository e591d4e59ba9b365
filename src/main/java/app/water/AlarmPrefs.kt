/*
 * Exposes alarm and alert long values and an alert counter as properties over the "alarm_pref"
 * preferences, each read and written through a BasePrefs delegate with a zero default.
 */
package app.water

import prefs.BasePrefs

object AlarmPrefs : BasePrefs() {

    override fun getPrefName() = "alarm_pref"

    var targetAlarmDrink by longPref(0L, "target_alarm_drink")

    var installAlarmDrink by longPref(0L, "install_alarm_drink")

    var triggeredAlarmDrink by longPref(0L, "triggered_alarm_drink")

    /** 上次弹窗的时间 */
    var alertShowTime by longPref(0L, "alert_show_time")

    /** 弹窗次数 */
    var alertShowCount by intPref(0, "alert_show_count")

    var targetNotificationTime by longPref(0L, "target_notification_time")

    var targetAlertTime by longPref(0L, "target_alert_time")

}
