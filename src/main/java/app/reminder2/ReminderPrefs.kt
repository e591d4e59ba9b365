/*
 * Wraps the "reminder_sp" preferences. Reads go through ReminderSp with deleted items filtered
 * out, and every save stamps reminders_update_time afterwards.
 */
package app.reminder2

import android.content.Context
import android.content.SharedPreferences
import com.android.utils.reminder.ReminderItem

object ReminderPrefs {

    fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("reminder_sp", Context.MODE_PRIVATE)
    }

    /** The stored reminders, without those the user deleted. */
    fun getReminders(context: Context): ArrayList<ReminderItem> {
        return ReminderSp.getReminders(context, true)
    }

    fun setUpdateTime(context: Context, time: Long) {
        getPrefs(context).edit().putLong("reminders_update_time", time).commit()
    }

    fun saveReminders(context: Context, reminderList: List<ReminderItem>) {
        // An empty list skips the merge in ReminderSp.saveReminders, which would otherwise keep
        // every stored item and so could never empty the list.
        if (reminderList.isEmpty()) {
            clearReminders(context)
        } else {
            ReminderSp.saveReminders(context, reminderList)
        }
        setUpdateTime(context, System.currentTimeMillis())
    }

    fun clearReminders(context: Context) {
        val prefs = context.getSharedPreferences(
            "reminder_sp",
            Context.MODE_PRIVATE
        )
        prefs.edit().putString("reminders", "")
            .apply()
        // An empty string rather than null keeps ReminderSp reading the cache instead of
        // preferences, and it parses as no reminders.
        ReminderSp.cachedJson = ""
    }

}
