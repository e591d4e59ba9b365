/*
 * Stores the speed picked in the playback speed dialog into WorkoutSp.volume. It then refreshes
 * the row at rowIndex with getGoalText() and notifies just that row.
 */
package app.settings

import app.dialogs.PlaybackSpeedDialog
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.feature.me.ProfileActivity
import com.cytevex.widget.setting.view.NormalRowDescriptor

class ProfileRowCallback(
    val profileActivity: ProfileActivity,
    val rowIndex: Int,
) : PlaybackSpeedDialog.OnSpeedChangedListener {
    override fun onSpeedChanged(speed: Float) {
        WorkoutSp.volume = speed
        val container = profileActivity.binding.containerView
        (container.getRowDescriptor(rowIndex) as NormalRowDescriptor).apply {
            valueText = profileActivity.getGoalText()
        }.also { profileActivity.binding.containerView.notifyRowChanged(rowIndex, it) }
    }
}
