/*
 * Routes a click to one of several actions chosen by the integer kind. target holds the object
 * that action works on. Each kind fixes what target must be: a toggle row, a profile sheet, one of
 * two activities, a pager fragment, or, for any other kind, a (View) -> Unit block. A mismatched
 * pair fails with a ClassCastException at click time.
 */
package app.settings

import android.view.View
import app.dialog.ProfilePickerSheet
import app.params.decodeString
import app.tables.UnitSettings
import app.ui.listeners.ReferrerHandler
import app.util2.EventLogger
import app.util2.logActivityError
import app.weight.HealthPrefs
import app.workout.ui2.PagerTabsFragment
import app.workout.ui3.NumberPickerDialog
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.SetFirstReminderActivity
import com.cytevex.widget.setting.view.ToggleRowDescriptor as ItemRow

class ClickDispatcher(@JvmField val target : Any, @JvmField val kind:Int) :View.OnClickListener{
    override fun onClick(view: View?) {
        when (kind) {
            0-> {
                val itemView = target as ToggleRowView
                val row = itemView.item as ItemRow
                val checked = row.checked
                // Only an unchecked row reacts, so onToggle always receives false here. The row's
                // own clickCallback is called after it.
                if (!checked) {
                    itemView.clickHandler?.onToggle(row.id, checked)
                    val current = itemView.item
                    (current as ItemRow).clickCallback?.onItemClicked(current)
                }
            }

            1-> {
                 (target as ProfilePickerSheet).dismiss()
            }

            2->{
                EventLogger.log(decodeString("", ""))
                // The picker gets the kg-to-pound factor and the stored weight unit. Its result
                // goes to a ReferrerHandler bound to the same activity.
                val conversion = UnitSettings.kgToPound.toDouble()
                val weightUnit = HealthPrefs.getWeightUnit()
                val activity = target as MyWorkoutInstructionActivity
                val weightPicker =
                    NumberPickerDialog(activity, conversion, weightUnit)
                weightPicker.callback =
                    ReferrerHandler(activity)
                weightPicker.show()
            }

            3-> {
                val activity = target as SetFirstReminderActivity
                activity.exitWithAnimation()
                // The decoded entry is logged only when the activity was opened from settings,
                // after the exit animation has started.
                if (activity.fromSetting) {
                    logActivityError(activity, decodeString("", ""),"")
                }
            }

            // Switches the pager to page index 1, the second page.
            4->{
                (target as PagerTabsFragment).setCurrentPage(1)
            }
            else->{
                @Suppress("UNCHECKED_CAST")
                val block = target as Function1<View, Unit>
                // The cast checks only that target is a Function1, not its parameter type. A null
                // view is rejected before the block runs.
                if (view == null) {
                    throw NullPointerException("null cannot be cast to non-null type T of com.zaldadex.workout.commonutils.ui.ClickExtensionsKt.click\$lambda-0")
                }
                block.invoke(view)
            }
        }
    }

}
