/*
 * Handles a click by choosing one of several unrelated actions from actionType, then casting the
 * stored action object to the type that branch expects. The caller must pair each action object
 * with its matching actionType, or the cast throws ClassCastException when the click happens. Any
 * actionType other than 0 to 6 falls to the last branch, which expects a WeightRecordActivity.
 */
package app.dispatch

import android.app.dly.detail.weight.WeightRecordActivity
import android.view.View
import app.dialogs.PlaybackSpeedDialog
import app.reminder.ReminderFragment
import app.settings.PopupDialog
import com.android.utils.reminder.ReminderItem
import com.bytedance.sdk.openadsdk.common.fax
import com.inmobi.media.sm
import com.inmobi.media.tm
import com.my.target.A_2
import com.my.target.n_2
import ralrerio.dumbbellapp.homeworkout.view.WorkoutListDialog

class ActionClickListener(
    @JvmField val action: Any,
    @JvmField val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> sm.a(action as tm, v)
            // The listener is notified before the dialog is dismissed, and a null listener or
            // dialog is skipped without error.
            1 -> (action as PopupDialog).run {
                listener?.onClick()
                dialog?.dismiss()
            }
            2 -> {
                val fragment = action as ReminderFragment
                // Builds a new reminder with repeat flags 0 through 6 all set and marked selected,
                // then passes it to editReminder with true.
                val item = ReminderItem()
                val repeat = item.repeat
                repeat[0] = true
                repeat[1] = true
                repeat[2] = true
                repeat[3] = true
                repeat[4] = true
                repeat[5] = true
                repeat[6] = true
                item.isSelected = true
                fragment.editReminder(true, item)
            }
            3 -> {
                val listener = (action as n_2).p
                // The null check skips the call entirely when p is unset, and the cast happens
                // only after it.
                if (listener != null) {
                    (listener as A_2.b_2).a(2)
                }
            }
            4 -> (action as PlaybackSpeedDialog).selectSpeed(2, true)
            5 -> (action as WorkoutListDialog).dismiss()
            6 -> fax.a(action as fax, v)
            else -> (action as WeightRecordActivity).let { it.showHeightPicker() }
        }
    }
}
