/*
 * Chooses by kind among three actions. Kind 0 checks coach tips: it sorts the workout's actions
 * with ActionIdComparator, pairs each action id with its exercise's tip texts, and logs every
 * action that has no tips and every tip that is null, empty or at most five characters long,
 * between an opening and a closing log line. Kind 1 opens the chip sheet for the fragment's
 * exercise, and other kinds switch off the muscle view's highlight and redraw it.
 */
package app.debug.actions

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.data.vo.ActionListVo
import app.exercise.ui.ActionInfoFragment
import app.exercise.ui.ChipSheetFragment
import app.text.TextJoiner as TextFormats
import app.debug.actions.ActionIdComparator as ActionListComparator
import app.locale.ExerciseVo
import auth.Logger2
import app.params.decodeString
import app.speaker.FragmentUtils
import textutil.TextAppender as TextEnds
import ralrerio.dumbbellapp.homeworkout.debug.DebugAllExerciseActivity
import ralrerio.dumbbellapp.homeworkout.view.MuscleHighLightView

class ListLambdaHandler(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                arg as TextView
                Logger2.tag(decodeString("", "")).log(decodeString("", ""))
                val activity = target as DebugAllExerciseActivity
                val dataList = activity.workout.dataList
                // sortedWith returns a new list, so the order of the activity's dataList stays as
                // it is.
                val sorted = dataList.sortedWith(ActionListComparator<ActionListVo>())
                val pairs = sorted.map { vo ->
                    val exercise = activity.workout.exerciseVoMap[vo.actionId]!! as ExerciseVo
                    Pair(vo.actionId, exercise.coachTips.map { it.text })
                }
                for (pair in pairs) {
                    val tips = pair.second
                    val actionId = pair.first
                    // An action with no tips gets one line with its id and skips the per-tip
                    // check.
                    if (tips.isEmpty()) {
                        Logger2.tag(decodeString("", ""))
                                .log(TextEnds.finish(StringBuilder().append(decodeString("", "")).append(actionId), "", ""))
                        continue
                    }
                    for (tip in tips) {
                        // only missing or short tips are reported
                        if (tip != null && tip.length != 0 && tip.length > 5) {
                            continue
                        }
                        Logger2.tag(decodeString("", ""))
                                .log(TextFormats.join("", "", tip,
                                        StringBuilder().append(decodeString("", "")).append(actionId)))
                    }
                }
                Logger2.tag(decodeString("", "")).log(decodeString("", ""))
                return Unit
            }
            1 -> {
                arg as LinearLayout
                val fragment = target as ActionInfoFragment
                // As in the other handlers, the sheet is shown only while the fragment has an
                // activity.
                if (fragment.getActivity() != null) {
                    val manager = fragment.parentFragmentManager
                    val name = fragment.workoutData.exercise.name
                    FragmentUtils.show(manager, ChipSheetFragment.newInstance(name, false), decodeString("", ""))
                }
                return Unit
            }
            else -> {
                arg as ImageView
                val view = target as MuscleHighLightView
                // The flag is cleared before refresh so the redraw shows the unhighlighted state.
                view.highlighted = false
                view.refresh()
                return Unit
            }
        }
    }
}
