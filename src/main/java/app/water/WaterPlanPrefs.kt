package app.water

import prefs.BasePrefs

object WaterPlanPrefs : BasePrefs() {

    override fun getPrefName() = "water_plan_pref"

    /** 容量单位 */
    var capacityUnit by intPref(0, "capacity_unit")

    /** 饮水目标索引 */
    var drinkTargetIndex by intPref(4, "target_index")

    /** 提醒开始时间：小时 */
    var reminderStartHour by intPref(8, "start_hour")

    /** 提醒开始时间：分钟 */
    var reminderStartMinute by intPref(0, "start_minute")

    /** 提醒结束时间：小时 */
    var reminderEndHour by intPref(22, "end_hour")

    /** 提醒结束时间：分钟 */
    var reminderEndMinute by intPref(0, "end_minute")

    /** 提醒间隔:毫秒 */
    var reminderInterval by intPref(3600 * 1000, "reminder_interval")

    /** 模块开关（键来自字符串资源） */
    var moduleEnabled by booleanResPref(false, 2131952380)

    /** Turns the drink module on or off ([moduleEnabled]). */
    fun setModuleEnable(enabled: Boolean) {
        moduleEnabled = enabled
    }

    /** The drink module switch ([moduleEnabled]), under the name the drink turn-on page sets. */
    var welmeFenOn: Boolean
        get() = moduleEnabled
        set(value) { moduleEnabled = value }

    /** Whether the drink module is on ([moduleEnabled]). */
    fun getModuleEnable2(): Boolean = moduleEnabled

    /** 提醒方式 */
    var reminderType by intPref(2, "reminder_mode")

    var furtherReminder by booleanPref(false, "further_reminder")

    val cupIndex by intPref(4, "cup_index")

    var drinkTime by longPref(0L, "drink_time")

    /** The object itself, for callers that reach the prefs through an instance. */
    val instance: WaterPlanPrefs
        get() = this

    /** The capacity unit ([capacityUnit]): 0 millilitres, else ounces. */
    fun getUnit(): Int = capacityUnit

    /** The capacity unit ([capacityUnit]). */
    fun getCapacityUnit2(): Int = capacityUnit

    /** The capacity unit under the name the unit picker writes ([capacityUnit]). */
    var drinkUnit: Int
        get() = capacityUnit
        set(value) { capacityUnit = value }

    /** The drink target index under the name the target picker writes ([drinkTargetIndex]). */
    var drinkTarget: Int
        get() = drinkTargetIndex
        set(value) { drinkTargetIndex = value }

    /** The reminder interval in milliseconds ([reminderInterval]). */
    fun getReminderInterval2(): Int = reminderInterval

    /** The reminder mode ([reminderType]): 0 off, 1 and 2 the other modes. */
    fun getFurtherReminder2(): Int = reminderType
}
