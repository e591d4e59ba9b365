package actions

import analytics.ActivityLogger
import app.dialog.OffsetPickerDialog
import app.params.decodeString
import app.dialog.SoundLevelListener
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.OnRowClickListener
import com.cytevex.widget.setting.view.NormalRowDescriptor
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity

/**
 * The level row of the workout settings: picks the level offset (-10, -5, 0, 5, 10) in the offset
 * picker ([OffsetPickerDialog]), stores it and shows it on the row, as the same row (2131363313) of
 * the settings page does (app.dialog.DrinkTargetUnitListener.onItemClicked, app.setting.SoundSettingListener).
 */
class LevelRowAction(private val activity: WorkoutSettingsActivity, private val kind: Int) : OnRowClickListener {

    override fun onRowClick(item: BaseItem) {
        val dialog = OffsetPickerDialog(activity, WorkoutSp.levelOffset)
        dialog.callback = object : SoundLevelListener {
            override fun onSoundLevelSelected(soundLevel: Int) {
                if (activity.isFinishing) return
                WorkoutSp.levelOffset = soundLevel
                (item as? NormalRowDescriptor)?.rightText = activity.levelText()
                activity.binding.container.updateRow(item.id, item)
                // Reports the picked offset as the older listener of this row does
                // (app.settings.WorkoutSettingListener): -10 -> 8, -5 -> 9, 0 -> 0, 5 -> 1, 10 -> 2.
                val index = when (soundLevel) {
                    -10 -> 8
                    -5 -> 9
                    0 -> 0
                    5 -> 1
                    10 -> 2
                    else -> 0
                }
                ActivityLogger.logEvent(activity, decodeString("", ""), index.toString())
            }
        }
        dialog.show()
    }
}
