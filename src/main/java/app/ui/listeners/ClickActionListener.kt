/*
 * One click listener whose kind selects the action: finishing DrinkWaterActivity, dismissing
 * AccountDialog, reading HeightFragment's unit switch, recording a like in MyDoActionFragment,
 * opening SoundSettingActivity, or forwarding to CaloriesDetailActivity. Every kind above 4 falls
 * to the CaloriesDetailActivity branch, so target must match its kind or the cast throws
 * ClassCastException.
 */
package app.ui.listeners

import android.app.dly.detail.calories.CaloriesDetailActivity
import android.view.View
import app.dialogs.AccountDialog
import analytics.ActivityLogger
import app.params.decodeString
import app.exercise.ui.ExercisePlayFragment
import app.exercise.ui.HeightFragment
import app.exercise.ui.MyDoActionFragment
import app.util2.CodeLabelHelper
import app.util2.ScaleAnimatorListener
import app.util2.getExerciseIndex
import app.util2.getExerciseTime
import ralrerio.dumbbellapp.homeworkout.helper.LikeAndDislikeHelper
import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkWaterActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.SoundSettingActivity
import org.jetbrains.anko.internals.AnkoInternals

class ClickActionListener(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as DrinkWaterActivity).finish()
            1 -> (target as AccountDialog).dismiss()
            2 -> {
                (target as HeightFragment).unitSwitch?.isChecked
            }
            3 -> {
                val fragment = target as MyDoActionFragment
                val likeView = fragment.ivLike
                // The like icon scales to 120% over 120 ms, and ScaleAnimatorListener receives the
                // end of that scale-up.
                likeView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(120L)
                    .setListener(ScaleAnimatorListener(likeView)).start()
                // The like state for the current action index is stored as 1 before
                // updateLikeButtons runs, so the buttons are redrawn from the new state.
                LikeAndDislikeHelper.setLikeState(fragment.actionData.currentIndex, 1)
                fragment.updateLikeButtons()
                val activity = fragment.activity
                val event = decodeString("", "")
                val time = fragment.getExerciseTime()
                val label = CodeLabelHelper.getIndexedLabel(fragment.getExerciseIndex(), time)
                val data = fragment.actionData
                // The logged detail starts with a label built from the exercise index and time,
                // then appends the one-based action position and the action id; for example,
                // currentIndex 2 is logged as position 3.
                val index = data.currentIndex + 1
                val actionId = data.currentAction.actionId
                val builder = StringBuilder(label)
                builder.append("").append(index).append("")
                builder.append("").append(actionId).append("")
                ActivityLogger.log(activity, event, builder.toString())
            }
            // Anko's internal starter launches SoundSettingActivity from the fragment's host with
            // no extras; requireActivity throws IllegalStateException if the fragment is not
            // attached.
            4 -> AnkoInternals.internalStartActivity(
                (target as ExercisePlayFragment).requireActivity(),
                SoundSettingActivity::class.java,
                arrayOf<Pair<String, Any?>>()
            )
            else -> (target as CaloriesDetailActivity).onActionClick()
        }
    }
}
