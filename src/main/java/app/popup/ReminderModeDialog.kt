package app.popup

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.water.WaterPlanPrefs
import water.WaterTracker

/**
 * Picks the reminder mode: 0 off, 1 normal, 2 smart. [typeFlag] 1 is the water reminder (its mode
 * is stored in [WaterPlanPrefs.reminderType]); [modeFlag] is the highest mode offered. After a
 * pick the mode is stored, the reminders are scheduled again and [listener] runs.
 */
class ReminderModeDialog(var dialogContext: Context?) {

    var typeFlag: Int = 1
    var modeFlag: Int = 2
    var listener: Function0<*>? = null

    private val labels = intArrayOf(
        2131953139, // reminder_mode_off
        2131953138, // reminder_mode_normal
        2131953137  // reminder_mode_smart
    )

    fun show() {
        val ctx = dialogContext ?: return
        val count = (modeFlag + 1).coerceIn(1, labels.size)
        val items = Array(count) { ctx.getString(labels[it]) }
        val current = if (typeFlag == 1) WaterPlanPrefs.reminderType.coerceIn(0, count - 1) else 0
        AlertDialog.Builder(ctx)
            .setSingleChoiceItems(items, current) { dialog, which ->
                if (typeFlag == 1) {
                    WaterPlanPrefs.reminderType = which
                    // As after the other reminder settings (interval, start, end): schedule again.
                    WaterTracker.getInstance(ctx).scheduler().start()
                }
                dialog.dismiss()
                listener?.invoke()
            }
            .show()
    }
}
