package chain

import com.android.utils.reminder.ReminderItem
import app.reminder2.ReminderSp
import app.reminder2.ReminderUtils
import config.AppConfig

/** A background task; [kind] selects what it does with [target]. */
class ChainTask(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // The result list ([target]) found no reminder: keep the default one (20:30) and schedule it
            5 -> {
                val context = AppConfig.app
                if (ReminderUtils.getFirstReminder(context) == null) {
                    ReminderSp.saveReminders(context, listOf(ReminderItem(20, 30, System.currentTimeMillis())))
                    ReminderUtils.rescheduleAll(context)
                }
            }
        }
    }
}
