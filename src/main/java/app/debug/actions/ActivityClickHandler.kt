/*
 * A single click listener class serves several unrelated screens: the kind given at construction
 * picks which branch onClick runs, and target is the object that branch casts and acts on. Kind 0
 * goes back from the action detail screen, 1 confirms a birthday picked in a calendar dialog and
 * updates the profile row, 2 reapplies the preview screen's current mode, 3 hides the music panel,
 * and every other value logs an exercise selection and closes the fragment. No type check comes
 * before the casts, so a target that does not match its kind fails with ClassCastException when
 * clicked.
 */
package app.debug.actions

import android.view.View
import tracking.TrackerHolder
import app.dialog.CalendarPickerDialog
import app.exercise.ui.ExerciseSelectFragment
import app.params.decodeString
import app.weight.HealthPrefs as ProfilePrefs
import textutil.TextAppender as TextAppends
import app.text.TextBuilders
import app.time.DateCalculator
import datetime.DateUtils
import app.util2.EventLogger
import app.util2.CodeLabelHelper
import app.util2.EventReporter
import app.util2.getExerciseIndex
import app.util2.getExerciseTime
import com.zaldadex.workout.framework.feature.me.ProfileActivity
import com.cytevex.widget.setting.view.NormalRowDescriptor
import ralrerio.dumbbellapp.homeworkout.debug.DebugActionDetailActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.AdjustPreviewActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MusicActivity
import java.util.Date

class ActivityClickHandler(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as DebugActionDetailActivity).onBackPressed()
            1 -> {
                val dialog = target as CalendarPickerDialog
                // The dialog is dismissed before the callback is checked, so it closes even when
                // no listener is set and nothing is saved.
                dialog.dismiss()
                val listener = dialog.callback
                if (listener != null) {
                    val time = dialog.selectedDate
                    // The birthday is stored in the preferences before any profile cast or row
                    // lookup, so a failure in the row update still leaves the new value saved.
                    ProfilePrefs.birthday = time
                    // selectedDate is treated as epoch milliseconds by java.util.Date, and the row
                    // shows it in the yyyy-MM-dd pattern.
                    val text = DateUtils.format("yyyy-MM-dd", Date(time))
                    val profile = listener.value as ProfileActivity
                    val container = profile.binding.containerView
                    // The listener's seconds value is the row id, used both to find the row and to
                    // write it back.
                    val rowId = listener.seconds
                    val row = container.findRow(rowId) as NormalRowDescriptor
                    row.valueText = text
                    profile.binding.containerView.updateRow(rowId, row)
                    // The event is sent only when a tracker is installed, and its one argument is
                    // DateCalculator's result for getBirthday2(), turned into text.
                    if (TrackerHolder.tracker != null) {
                        val eventName = decodeString("", "")
                        EventLogger.showJoinedMessage(eventName,
                                *arrayOf<Any?>(DateCalculator.calculate(ProfilePrefs.getBirthday2()).toString()))
                    }
                }
            }
            2 -> {
                val activity = target as AdjustPreviewActivity
                activity.applyMode(activity.mode)
            }
            3 -> (target as MusicActivity).hidePanel()
            else -> {
                // Any kind other than 0 to 3 reaches this branch, so an unexpected kind is handled
                // as an exercise selection.
                val fragment = target as ExerciseSelectFragment
                // requireActivity throws if the fragment is not attached, and then nothing is
                // logged or closed.
                val activity = fragment.requireActivity()
                val eventName = decodeString("", "")
                val time = getExerciseTime(fragment)
                val label = CodeLabelHelper.getIndexedLabel(getExerciseIndex(fragment), time)
                val selectedIndex = fragment.selectedIndex
                // The logged value is the indexed label built from the exercise index and time,
                // followed by the selected index and then a fixed suffix.
                val builder = TextBuilders.startWith(label)
                TextAppends.appendNumber(selectedIndex, "", "", builder)
                EventLogger.log(activity, eventName, builder.append(decodeString("", "")).toString())
                fragment.closeCurrentFragment()
            }
        }
    }
}
