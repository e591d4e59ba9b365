/*
 * Reacts to a dialog being dismissed, with actionType choosing the work. Kind 0 refreshes one
 * settings row with the label of the workout that WorkoutSp.planId points to. Any other kind
 * resumes playback in an exercise fragment and updates its favourite and button icon from the same
 * lookup. Both paths fall back to a fixed value when no workout matches the id.
 */
package app.settings

import android.content.DialogInterface
import app.exercise.ui.ExercisePlayFragment
import app.support.WorkoutAppList
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity
import com.cytevex.widget.setting.view.NormalRowDescriptor
import strings.StringCipher as StringUtils

class DismissActionListener(val target: Any, val actionType: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        when (actionType) {
            0 -> {
                val self = target as WorkoutSettingsActivity
                // The row is fetched, its right text is edited, and it is written back with
                // updateRow under the same id.
                val item = self.getContainerView().rows.findRow(2131363286 as Int)
                val descriptor = item as NormalRowDescriptor
                var str: String?
                val workout = WorkoutAppList.findWorkoutById(WorkoutSp.planId)
                if (workout != null) {
                    str = workout.label
                } else {
                    str = StringUtils.decode("", "")
                }
                descriptor.rightText = str
                self.getContainerView().rows.updateRow(2131363286 as Int, descriptor)
            }
            else -> {
                val self = target as ExercisePlayFragment
                // The paused flag is cleared before play() is called on the play view.
                self.setActionPaused(false)
                self.getExercisePlayView().play()
                val workout = WorkoutAppList.findWorkoutById(WorkoutSp.planId)
                // currentFavorite is assigned even when the lookup returns null, which clears any
                // earlier value; the icon then falls back to a fixed drawable.
                self.currentFavorite = workout
                if (workout != null) {
                    self.favoriteButton.setImageResource(workout.iconRes)
                } else {
                    self.favoriteButton.setImageResource(2131231673)
                }
            }
        }
    }
}
