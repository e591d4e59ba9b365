/*
 * Routes clicks from several debug and app screens through one listener. It picks the action by an
 * integer type code and casts the stored target to the class that code expects. Codes 0 to 3 make
 * one call on the target. Code 4 logs an analytics event before closing the fragment, and code 5
 * builds and shows a profile picker seeded with stored weight data. Any other code forwards the
 * click to the hosting detail activity. The clicked view is never read.
 */
package app.debug.actions

import android.app.dly.detail.workouts.WorkoutDataDetailActivity
import android.view.View
import daily.home.DailyHomeFragment
import healthdata.DailyHealthDataAdapter as DailyHealthConfig
import app.dialog.CalendarPickerDialog
import app.dialog.ProfilePickerSheet
import ralrerio.dumbbellapp.homeworkout.debug.DebugActionDetailActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MusicActivity
import app.settings.SyncStatusView
import app.util2.CodeLabelHelper
import app.util2.getExerciseIndex
import app.util2.getExerciseTime
import listeners.DailyCheckInfoDialog
import analytics.ActivityLogger
import app.text.TextBuilders as BuilderOutline
import textutil.TextAppender as IntAppendOutline
import app.exercise.ui.ExerciseSelectFragment
import codec.StringCodec
import app.workout.daily.SummaryFragment

class DebugClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0 -> (target as DebugActionDetailActivity).onBackPressed()
            1 -> (target as SyncStatusView).showSyncDialog()
            2 -> (target as CalendarPickerDialog).dismiss()
            3 -> (target as MusicActivity).hidePanel()
            4 -> {
                val fragment = target as ExerciseSelectFragment
                val activity = fragment.requireActivity()
                val event = StringCodec.decode("", "")
                // The label combines the fragment's exercise index and time. selectedIndex is then
                // appended to the same builder, followed by one more decoded suffix, and that
                // forms the logged string.
                val label = CodeLabelHelper.getIndexedLabel(getExerciseIndex(fragment), getExerciseTime(fragment))
                val builder = BuilderOutline.startWith(label)
                IntAppendOutline.appendNumber(fragment.selectedIndex, "", "", builder)
                ActivityLogger.log(
                    activity,
                    event,
                    builder.append(StringCodec.decode("", "")).toString()
                )
                fragment.closeCurrentFragment()
            }
            5 -> {
                val fragment = target as DailyHomeFragment
                // The picker starts from the last entered weight, widened to Double, and from the
                // stored weight unit.
                val dialog = ProfilePickerSheet(
                    fragment.requireActivity(),
                    DailyHealthConfig.dailyHealthDataAdapter.getLastInputWeight().toDouble(),
                    DailyHealthConfig.dailyHealthDataAdapter.getWeightUnit()
                )
                // The listener is attached before show(), so it is in place from the first change
                // made in the sheet.
                dialog.changeListener = DailyCheckInfoDialog(fragment)
                dialog.show()
            }
            else -> {
                // The fragment's activity must be a WorkoutDataDetailActivity, or the cast throws.
                val fragment = target as SummaryFragment
                (fragment.requireActivity() as WorkoutDataDetailActivity).onDetailClicked()
            }
        }
    }
}
