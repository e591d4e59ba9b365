/*
 * Routes a click to one of several screens by the integer kind fixed at construction, casting
 * target to the type that kind expects. Kind 0 closes a PromoDialog, kind 1 calls b() on the
 * target's s listener when it is set, kind 2 opens the workout instruction sheet, kind 3 saves the
 * first reminder and leaves the screen, and any other kind asks a StageIndexFragment to confirm
 * resetting progress. A target that does not match its kind fails with ClassCastException when
 * clicked, not when constructed.
 */
package app.settings

import android.view.View
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.dialogs.InstructionTipDialog
import app.params.decodeString
import app.reminder2.ReminderPrefs
import app.reminder2.ReminderSp
import app.reminder2.ReminderUtils
import app.premium.PremiumState
import app.util2.logActivityError
import app.workout.ui2.ResetProgressClickListener
import app.workout.ui2.StageIndexFragment
import com.android.utils.reminder.ReminderItem
import com.zaldadex.workout.framework.data.WorkoutSp
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.SetFirstReminderActivity

class ClickAction(
    val target: Any,
    val type: Int,
) : View.OnClickListener {
    // R8 had merged in the confirm of a bottom dialog that is no longer in the app (kind 4); nothing
    // creates that kind, so it is left out.
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // PromoDialog passes itself with kind 0 for its get button, so that click only
                // closes the dialog.
                val dialog = target as PromoDialog

                dialog.dismiss()
            }
            1 -> {
                val listener = (target as com.my.target.u_2).s
                if (listener != null) {
                    (listener as com.my.target.A_2.b_2).b()
                }
            }
            2 -> {
                val activity = target as MyWorkoutInstructionActivity
                val sheet = InstructionTipDialog(activity)

                // The layout is inflated with a null parent, so its root layout params are not
                // applied from a container.
                val contentView = sheet.layoutInflater.inflate(R.layout.dialog_workout_instruction, null)
                sheet.setContentView(contentView)
                sheet.show()
            }
            3 -> {
                val activity = target as SetFirstReminderActivity

                // The result code is set before the activity exits so the caller receives it.
                activity.setResult(1000)
                WorkoutSp.markFirstLaunch()
                val time = activity.binding.firstReminderPicker.getTime()
                val hour = time.hour
                val minute = time.minute
                // Only the hour and minute picked on screen go into the item, and the third
                // argument is always 0L.
                val item = ReminderItem(hour, minute, 0L)
                // Stored reminders are cleared before saving, so afterwards the saved list holds
                // exactly the one picked time.
                ReminderPrefs.clearReminders(activity)
                val reminders = arrayListOf(item)

                ReminderSp.saveReminders(activity, reminders)
                ReminderPrefs.setUpdateTime(activity, System.currentTimeMillis())
                // Alarms are rescheduled after the new list and update time are saved, so they are
                // built from the single new reminder.
                ReminderUtils.rescheduleAll(activity)
                activity.exitWithAnimation()

                if (activity.fromSetting) {
                    logActivityError(activity, decodeString("", ""), "")
                }
                PremiumState.update(decodeString("", ""))
            }
            else -> {
                val fragment = target as StageIndexFragment

                // requireActivity throws IllegalStateException when the fragment is not attached;
                // the catch then prints the trace and no dialog appears.
                try {
                    val activity = fragment.requireActivity()
                    val dialogBuilder =
                        AlertDialogBuilder(activity)
                    val title = fragment.getString(R.string.workout_reset_progress_dialog_title)
                    dialogBuilder.setTitle(title)
                    // Only OK runs ResetProgressClickListener; Cancel has no listener and just
                    // closes the dialog.
                    dialogBuilder.setPositiveButton(fragment.getString(R.string.button_ok), ResetProgressClickListener(fragment))
                    dialogBuilder.setNegativeButton(fragment.getString(R.string.quit_cancel), null)
                    dialogBuilder.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
