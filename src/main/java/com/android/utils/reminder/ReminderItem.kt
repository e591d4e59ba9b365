package com.android.utils.reminder

import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * One daily reminder: its time, whether it is on, and on which week days it repeats
 * (index 0 is Sunday). Stored as JSON.
 */
class ReminderItem() {

    @JvmField
    var hour: Int = 0

    @JvmField
    var minute: Int = 0

    @JvmField
    var isSelected: Boolean = true

    @JvmField
    var repeat: BooleanArray = BooleanArray(7) { true }

    /** When the reminder was made (ms); 0 for reminders stored before this was kept. */
    @JvmField
    var createTime: Long = 0L

    /** Removed by the user; kept in the stored list so that a later save does not bring it back. */
    @JvmField
    var isDeleted: Boolean = false

    constructor(hour: Int, minute: Int, createTime: Long) : this() {
        this.hour = hour
        this.minute = minute
        this.createTime = createTime
    }

    /** This reminder as a JSON object: its time, on/off, repeat days, creation time and deleted flag. */
    fun toJson(): JSONObject {
        val days = JSONArray()
        for (day in repeat) {
            days.put(day)
        }
        return JSONObject()
            .put("hour", hour)
            .put("minute", minute)
            .put("isSelected", isSelected)
            .put("repeat", days)
            .put("createTime", createTime)
            .put("isDeleted", isDeleted)
    }

    /** The time as "HH:mm" ([is24Hour]) or as "h:mm AM/PM". */
    fun getHMTime(is24Hour: Boolean): String {
        if (is24Hour) {
            return String.format(Locale.ENGLISH, "%02d:%02d", hour, minute)
        }
        val hour12 = if (hour % 12 == 0) 12 else hour % 12
        return String.format(Locale.ENGLISH, "%d:%02d %s", hour12, minute, if (hour < 12) "AM" else "PM")
    }

    override fun toString(): String =
        "ReminderItem(hour=$hour, minute=$minute, isSelected=$isSelected, repeat=${repeat.contentToString()})"
}
