/*
 * A click listener whose kind selects the action on target. Kind 0 moves the action detail screen
 * forward one action, 1 toggles whether a text field's input is masked, 2 reapplies the preview
 * screen's mode, 3 switches the video download list from its first tab to its second, and any
 * other kind logs an exercise selection and, inside an exercise screen, opens a chip sheet for the
 * fragment's argument name.
 */
package app.debug.actions

import android.text.method.PasswordTransformationMethod
import android.view.View
import app.exercise.ui.ChipSheetFragment
import app.exercise.ui.ExerciseSelectFragment
import app.params.decodeString
import app.speaker.FragmentUtils
import textutil.TextAppender as TextAppends
import app.text.TextBuilders
import app.util2.EventLogger
import app.util2.CodeLabelHelper
import app.util2.getExerciseIndex
import app.util2.getExerciseTime
import com.google.android.material.textfield.TextInputLayout as PasswordToggleHelper
import ralrerio.dumbbellapp.homeworkout.debug.DebugActionDetailActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.AdjustPreviewActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoDownloadActivity

class ToolbarClickHandler(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as DebugActionDetailActivity
                // Increment, then clamp to the last index: with 5 actions, index 2 moves to 3 and
                // index 4 stays at 4.
                if (++activity.actionIndex >= activity.workout.dataList.size) activity.actionIndex = activity.workout.dataList.size - 1
                activity.loadAction(activity.actionIndex)
            }
            1 -> {
                val toggle = target as PasswordToggleHelper
                if (toggle.editText != null) {
                    // The caret position is read before the transformation method changes and set
                    // again afterwards when it is not negative, so the cursor keeps its place.
                    val selectionEnd = toggle.editText!!.selectionEnd
                    // A PasswordTransformationMethod means the input is masked, so removing it
                    // shows the text; any other method, or none, is replaced with the password
                    // mask.
                    if (toggle.editText != null && toggle.editText!!.getTransformationMethod() is PasswordTransformationMethod) {
                        toggle.editText!!.setTransformationMethod(null)
                    } else {
                        toggle.editText!!.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    if (selectionEnd >= 0) {
                        toggle.editText!!.setSelection(selectionEnd)
                    }
                    // The end icon's drawable state is refreshed after each switch so it matches
                    // the new state.
                    toggle.refreshEndIconDrawableState()
                }
            }
            2 -> {
                val activity = target as AdjustPreviewActivity
                activity.applyMode(activity.mode)
            }
            3 -> {
                val activity = target as VideoDownloadActivity
                // This acts only from the first tab; a click while the second tab is showing does
                // nothing.
                if (activity.tabState == 1) {
                    activity.switchToSecond()
                    activity.tabState = 2
                    activity.render(activity.getListData())
                }
            }
            else -> {
                // Every kind other than 0 to 3 reaches this branch, and requireActivity throws if
                // the fragment is detached.
                val fragment = target as ExerciseSelectFragment
                val activity = fragment.requireActivity()
                val eventName = decodeString("", "")
                val time = getExerciseTime(fragment)
                val label = CodeLabelHelper.getIndexedLabel(getExerciseIndex(fragment), time)
                val selectedIndex = fragment.selectedIndex
                val builder = TextBuilders.startWith(label)
                TextAppends.appendNumber(selectedIndex, "", "", builder)
                EventLogger.log(activity, eventName, builder.append(decodeString("", "")).toString())
                val name = fragment.argName
                fragment.getString(2131953041)
                // The chip sheet opens only when the host activity is an ExerciseActivity, using
                // that activity's fragment manager and passing true, where the other handlers pass
                // false.
                if (fragment.requireActivity() is ExerciseActivity) {
                    val exerciseActivity = fragment.requireActivity() as ExerciseActivity
                    val manager = exerciseActivity.supportFragmentManager
                    FragmentUtils.show(manager, ChipSheetFragment.newInstance(name, true), decodeString("", ""))
                }
            }
        }
    }
}
