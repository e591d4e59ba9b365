package handlers

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.OnRowClickListener
import com.zaldadex.workout.framework.data.WorkoutProgressSp
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity
import ralrerio.dumbbellapp.homeworkout.R

/** The highlighted row of the workout settings: after a confirmation, resets the progress of every workout. */
class HighlightedRowAction(private val activity: WorkoutSettingsActivity, private val kind: Int) : OnRowClickListener {

    override fun onRowClick(item: BaseItem) {
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.highlight_row_title))
            .setPositiveButton(activity.getString(R.string.ok)) { _, _ ->
                for (workoutId in WorkoutProgressSp.loadAll().keys.toList()) {
                    WorkoutProgressSp.resetWorkout(workoutId)
                }
                Toast.makeText(activity, R.string.reset_progress_done, Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton(activity.getString(R.string.cancel), null)
            .show()
    }
}
