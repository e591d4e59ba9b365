/*
 * Keeps all reminders as one Gson JSON array under the "reminders" key of the "reminder_sp"
 * preferences. The last string written is mirrored in cachedReminders, so reads after a save skip
 * the preferences. getAllReminderItems parses that string, and saveReminders merges the new list
 * with any stored items it does not replace before writing both copies.
 */
package com.android.utils.reminder

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import crash.CrashReporter as ExerciseTimeUtil

object ReminderSp {

    /**
     * Set by saveReminders; while it is non-null, getAllReminderItems reads it instead of the
     * preferences.
     */
    var cachedReminders: String? = null


    fun getAllReminderItems(context: Context, excludeDeleted: Boolean): List<ReminderItem> {
        val existJson = cachedReminders ?: getPrefs(context).getString("reminders", "") ?: ""
        // An unset key, text without a bracket, or the literal empty array returns an empty list
        // without calling Gson.
        return if (existJson.contains("[") && existJson != "[]") {
            try {
                val list: ArrayList<ReminderItem> =
                    Gson().fromJson(existJson, object : TypeToken<ArrayList<ReminderItem>>() {}.type)
                if (excludeDeleted) {
                    list.filterNot { it.isDeleted }
                } else {
                    list
                }
            } catch (e: Exception) {
                // Unparseable JSON is reported together with the raw string and treated as having
                // no reminders.
                ExerciseTimeUtil.logException(context, Exception("existJson is $existJson", e))
                arrayListOf()
            }
        } else {
            arrayListOf()
        }
    }

    fun saveReminders(context: Context, list: List<ReminderItem>) {
        val newList = arrayListOf<ReminderItem>()
        newList.addAll(list)

        // Keep stored reminders that have no match in the new list
        getAllReminderItems(context, false).forEach { item ->
            val createTime = item.createTime
            // A stored item is re-added only when no new item matches it. Items with createTime 0
            // match on hour, minute, isSelected and the contents of repeat; others match on equal
            // createTime. Deleted items are included here, because false is passed above. Example:
            // stored items 100 and 200 plus a new list holding only 200 saves the new 200 first,
            // then the stored 100.
            if (newList.none { newItem ->
                    if (createTime == 0L) {
                        newItem.hour == item.hour && newItem.minute == item.minute && newItem.isSelected == item.isSelected && newItem.repeat.contentEquals(
                            item.repeat
                        )
                    } else {
                        newItem.createTime == createTime
                    }
                }
            ) {
                newList.add(item)
            }
        }

        val newStr = Gson().toJson(newList)
        getPrefs(context).edit().putString("reminders", newStr).apply()
        cachedReminders = newStr
    }

    fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("reminder_sp", Context.MODE_PRIVATE)
    }
}
