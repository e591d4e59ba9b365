/*
 * A click listener that picks its action on target by kind. Kind 0 moves the action detail screen
 * back one action, 1 calls a(view, 1) on target's g, 2 saves the adjusted plan from the preview
 * screen, opens the next screen, logs the choice and finishes, 3 switches the video download list
 * from its second tab back to its first, 4 logs an exercise selection and closes the fragment, and
 * any other kind saves the daily settings.
 */
package app.debug.actions

import android.app.dly.DailyNewSettingActivity
import android.content.Intent
import android.view.View
import app.analytics.AnalyticsRegistry
import app.exercise.ui.ExerciseSelectFragment
import app.numbers.NumberText as NumberTexts
import app.text.TextJoiner as TextFormats
import app.params.decodeString
import app.router.RouterHolder as ExerciseIntentProvider
import textutil.TextAppender as TextAppends
import app.text.TextBuilders
import textutil.TextAppender as TextEnds
import app.util2.EventLogger
import app.util2.CodeLabelHelper
import app.util2.getExerciseIndex
import app.util2.getExerciseTime
import app.workout.adjust.AdjustType
import app.workout.adjust.WorkoutAdjustStore
import ralrerio.dumbbellapp.homeworkout.debug.DebugActionDetailActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.AdjustPreviewActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoDownloadActivity

class NavigationClickHandler(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // level is used only by kind 2: it starts at 2 and drops to 1 when the preview mode is 0,
        // then goes into the logged value as text.
        var level = 2
        when (kind) {
            0 -> {
                val activity = target as DebugActionDetailActivity
                // Decrement, then clamp: from index 3 it moves to 2, and from index 0 it stays at
                // 0 and reloads the first action.
                if (--activity.actionIndex < 0) activity.actionIndex = 0
                activity.loadAction(activity.actionIndex)
            }
            1 -> (target as com.my.target.s0_2).g.a(view, 1)
            2 -> {
                val activity = target as AdjustPreviewActivity
                // In mode 1 the instruction screen opens only for a workout id above 0; with 0 or
                // less no screen starts, but the adjustments are still saved and the activity
                // still finishes.
                if (activity.mode == 1) {
                    val workoutId = activity.workout!!.getWorkoutId()
                    val day = activity.day
                    val from = decodeString("", "")
                    if (workoutId > 0L) {
                        val intent = Intent(activity, MyWorkoutInstructionActivity::class.java)
                        intent.putExtra(decodeString("", ""), workoutId)
                        intent.putExtra(decodeString("", ""), day)
                        intent.putExtra(decodeString("", ""), from)
                        activity.startActivity(intent)
                    }
                } else {
                    // Any other mode asks the router singleton for the exercise screen intent for
                    // the same workout and day.
                    activity.startActivity(ExerciseIntentProvider.getInstance().getExerciseIntent(activity,
                            activity.workout!!.getWorkoutId(), activity.day))
                }
                // adjustData and workout must be non-null here; otherwise !! throws after the next
                // screen has already been started.
                val adjustData = activity.adjustData!!
                val store = WorkoutAdjustStore
                val timeWorkoutId = activity.workout!!.getWorkoutId()
                val adjustTimeList = adjustData.adjustTimeList
                // Each adjustment list is saved as one joined string under a key that includes the
                // workout id, so each workout keeps its own time and count entries.
                store.putString(TextEnds.finish(StringBuilder().append(decodeString("", "")).append(timeWorkoutId), "", ""),
                        adjustTimeList.joinToString(decodeString("", "")), store.commitByDefault())
                val countWorkoutId = activity.workout!!.getWorkoutId()
                val adjustCountList = adjustData.adjustCountList
                store.putString(TextEnds.finish(StringBuilder().append(decodeString("", "")).append(countWorkoutId), "", ""),
                        adjustCountList.joinToString(decodeString("", "")), store.commitByDefault())
                // For workout ids 100001 and 100003 the low or the high flag is switched on if it
                // is off, and left alone if already on.
                if (activity.workout!!.getWorkoutId() == 100001L && !store.isLowEnabled()) {
                    store.setLowEnabled(true)
                }
                if (activity.workout!!.getWorkoutId() == 100003L && !store.isHighEnabled()) {
                    store.setHighEnabled(true)
                }
                AnalyticsRegistry.getInstance().record(decodeString("", ""))
                // Mode 0 logs level 1; mode 1 or any other mode logs level 2.
                if (activity.mode == 0) {
                    level = 1
                }
                val first: String
                val second: String
                if (activity.adjustType == AdjustType.NORMAL) {
                    first = ""
                    second = ""
                } else {
                    first = ""
                    second = ""
                }
                // The logged value joins the decoded text with the level as a number string.
                val value = TextFormats.join("", "", decodeString(first, second), NumberTexts.of(level))
                EventLogger.log(activity, decodeString("", ""), value)
                // finish runs last, after the saving and logging, so this preview screen closes
                // whichever screen was started.
                activity.finish()
            }
            3 -> {
                val activity = target as VideoDownloadActivity
                // This acts only while the second tab is showing; a click while the first tab is
                // active does nothing.
                if (activity.tabState == 2) {
                    activity.switchToFirst()
                    activity.tabState = 1
                    // render is called after tabState changes, with the list data fetched at that
                    // point.
                    activity.render(activity.getListData())
                }
            }
            4 -> {
                // The value logged for kind 4 is the indexed label, then the selected index, then
                // a fixed suffix, after which the fragment closes.
                val fragment = target as ExerciseSelectFragment
                val activity = fragment.requireActivity()
                val eventName = decodeString("", "")
                val time = getExerciseTime(fragment)
                val label = CodeLabelHelper.getIndexedLabel(getExerciseIndex(fragment), time)
                val selectedIndex = fragment.selectedIndex
                val builder = TextBuilders.startWith(label)
                TextAppends.appendNumber(selectedIndex, "", "", builder)
                EventLogger.log(activity, eventName, builder.append(decodeString("", "")).toString())
                fragment.closeCurrentFragment()
            }
            else -> {
                // Every kind above 4, and any negative kind, reaches this branch and saves the
                // daily settings.
                val activity = target as DailyNewSettingActivity
                activity.saveSettings()
            }
        }
    }
}
