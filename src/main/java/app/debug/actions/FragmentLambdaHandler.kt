/*
 * Chooses by kind among three actions and returns Unit from each. Kind 0 starts the batch download
 * with true, kind 1 refreshes the step detail adapter, and any other kind opens a chip sheet for
 * the current exercise from an action info fragment. Each argument cast only checks the argument's
 * type.
 */
package app.debug.actions

import android.view.View
import android.widget.TextView
import app.exercise.ui.ActionInfoFragment
import app.exercise.ui.ChipSheetFragment
import app.params.decodeString
import app.speaker.FragmentUtils
import ralrerio.dumbbellapp.homeworkout.debug.DebugAllExerciseActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.StepDetailActivity

class FragmentLambdaHandler(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                arg as TextView
                (target as DebugAllExerciseActivity).startBatchDownload(true)
                return Unit
            }
            1 -> {
                val activity = target as StepDetailActivity
                // The argument must also be a StepDetailActivity, but only target's adapter is
                // refreshed.
                arg as StepDetailActivity
                try {
                    activity.adapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    // refresh failures are ignored
                }
                return Unit
            }
            else -> {
                arg as View
                val fragment = target as ActionInfoFragment
                // The sheet opens only while the fragment is attached to an activity, so a click
                // on a detached fragment does nothing.
                if (fragment.getActivity() != null) {
                    val manager = fragment.parentFragmentManager
                    val name = fragment.workoutData.exercise.name
                    FragmentUtils.show(manager, ChipSheetFragment.newInstance(name, false), decodeString("", ""))
                }
                return Unit
            }
        }
    }
}
