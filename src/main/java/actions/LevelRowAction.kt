package actions

import androidx.appcompat.app.AlertDialog
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.OnRowClickListener
import com.cytevex.widget.setting.view.NormalRowDescriptor
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity
import ralrerio.dumbbellapp.homeworkout.R

/**
 * The level row of the workout settings: picks the level offset (-10, -5, 0, 5, 10, shown with
 * the labels of R.array.coach_level_display), stores it and shows it on the row.
 */
class LevelRowAction(private val activity: WorkoutSettingsActivity, private val kind: Int) : OnRowClickListener {

    override fun onRowClick(item: BaseItem) {
        val labels = activity.resources.getStringArray(R.array.coach_level_display)
        val checked = LEVELS.indexOf(WorkoutSp.levelOffset).let { if (it < 0) 2 else it }
        AlertDialog.Builder(activity)
            .setSingleChoiceItems(labels, checked) { dialog, which ->
                dialog.dismiss()
                if (which in LEVELS.indices) {
                    WorkoutSp.levelOffset = LEVELS[which]
                    (item as? NormalRowDescriptor)?.rightText = activity.levelText()
                    activity.binding.container.updateRow(item.id, item)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    companion object {
        private val LEVELS = intArrayOf(-10, -5, 0, 5, 10)
    }
}
