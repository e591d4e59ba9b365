package app.settings

import android.view.View
import app.alert.AlertDialogBuilder
import app.dialogs.ConfirmBottomDialog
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
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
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

                val contentView = sheet.layoutInflater.inflate(R.layout.dialog_workout_instruction, null)
                sheet.setContentView(contentView)
                sheet.show()
            }
            3 -> {
                val activity = target as SetFirstReminderActivity

                activity.setResult(1000)
                WorkoutSp.markFirstLaunch()
                val time = activity.getBinding().reminderPicker.time
                val hour = time.hour
                val minute = time.minute
                val item = ReminderItem(hour, minute, 0L)
                ReminderPrefs.clearReminders(activity)
                val reminders = arrayListOf(item)

                ReminderSp.saveReminders(activity, reminders)
                ReminderPrefs.setUpdateTime(activity, System.currentTimeMillis())
                ReminderUtils.rescheduleAll(activity)
                activity.exitWithAnimation()

                if (activity.fromOnboarding) {
                    logActivityError(activity, decodeString("", ""), "")
                }
                PremiumState.update(decodeString("", ""))
            }
            4 -> {
                val dialog = target as ConfirmBottomDialog

                dialog.N0()
            }
            else -> {
                val fragment = target as StageIndexFragment

                try {
                    val activity = fragment.G0()
                    val dialogBuilder =
                        AlertDialogBuilder(activity)
                    val title = fragment.I(R.string.workout_reset_progress_dialog_title)
                    dialogBuilder.params.title = title
                    dialogBuilder.setPositiveButton(fragment.I(R.string.button_ok), ResetProgressClickListener(fragment))
                    dialogBuilder.setNegativeButton(fragment.I(R.string.quit_cancel), null)
                    dialogBuilder.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
