package app.water

import prefs.BasePrefs

/**
 * Keys that were never written read as 0.
 */
object AlarmPrefs : BasePrefs() {

    override fun getPrefName() = "alarm_pref"

    val targetAlarmDrink by longPref(0L, "target_alarm_drink")

    /**
     * Only this value can be written through this object; the rest are read-only here.
     */
    var installAlarmDrink by longPref(0L, "install_alarm_drink")

    val triggeredAlarmDrink by longPref(0L, "triggered_alarm_drink")

    /** 上次弹窗的时间 */
    val alertShowTime by longPref(0L, "alert_show_time")

    /** 弹窗次数 */
    val alertShowCount by intPref(0, "alert_show_count")

    val targetNotificationTime by longPref(0L, "target_notification_time")

    val targetAlertTime by longPref(0L, "target_alert_time")

}
