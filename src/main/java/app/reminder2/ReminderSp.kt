/*
 * Stores reminders as a Gson JSON array under "reminders" in "reminder_sp". The last string
 * written is held in cachedJson, so reads skip preferences once it is set. saveReminders writes
 * the given items plus any stored items they do not replace, then updates the cache.
 */
package app.reminder2

import android.content.Context
import com.android.utils.reminder.ReminderItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import crash.CrashReporter
import java.util.ArrayList

object ReminderSp {

    var cachedJson: String? = null

    @JvmStatic
    fun getReminders(context: Context, excludeDeleted: Boolean): ArrayList<ReminderItem> {
        val jsonStr = cachedJson
            ?: context.getSharedPreferences("reminder_sp", Context.MODE_PRIVATE)
                .getString("reminders", "")
            ?: ""

        // Empty, cleared or malformed text, and an empty array, all give an empty list without
        // parsing.
        if (!jsonStr.startsWith("[", ignoreCase = false) || jsonStr == "[]") {
            return arrayListOf()
        }

        return try {
            val type = object : TypeToken<ArrayList<ReminderItem>>() {}.type
            val gson = Gson()
            val list: ArrayList<ReminderItem> = gson.fromJson(jsonStr, type)
            if (excludeDeleted) {
                // filterNotTo copies into a fresh list, so deleted items stay in storage and only
                // this result leaves them out.
                list.filterNotTo(ArrayList<ReminderItem>()) { it.isDeleted }
            } else {
                list
            }
        } catch (e: Exception) {
            // Unparsable JSON is reported with its text and read as an empty list.
            CrashReporter.report(Exception("existJson is $jsonStr", e))
            return arrayListOf()
        }
    }

    @JvmStatic
    fun saveReminders(context: Context, reminders: List<ReminderItem>) {
        val list = arrayListOf<ReminderItem>()
        list.addAll(reminders)

        // Stored items that no new item replaces are kept; items without a create time
        // are matched by hour, minute, selection and repeat days.
        for (old in getReminders(context, false)) {
            val equalCount = list.count { newOne ->
                if (old.createTime.takeIf { it != 0L } == null) {
                    newOne.hour == old.hour && newOne.minute == old.minute && newOne.isSelected == old.isSelected && newOne.repeat.contentEquals(old.repeat)
                } else {
                    newOne.createTime == old.createTime
                }
            }
            if (equalCount == 0) {
                list.add(old)
            }
        }

        val gson = Gson()
        val jsonStr = gson.toJson(list)
        context.getSharedPreferences("reminder_sp", Context.MODE_PRIVATE)
            .edit()
            .putString("reminders", jsonStr)
            .apply()
        cachedJson = jsonStr
    }
}
