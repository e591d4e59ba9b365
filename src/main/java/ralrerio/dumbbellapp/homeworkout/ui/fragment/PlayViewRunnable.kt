/*
 * Runnable that plays or pauses the exercise video of a MyDoActionFragment target, chosen by mode.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment

import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import lib.common.app.global.settings.PlayOptions as PlaySettings

class PlayViewRunnable(
    val mode: Int,
    val target: Any
) : Runnable {

    override fun run() {
        // Mode 0 plays with the sound setting, the current action id and that action's speed. Mode
        // 1 pauses. Any other mode throws NullPointerException.
        when (mode) {
            0 -> (target as MyDoActionFragment).exerciseVideoView.play(
                PlaySettings.isSoundOn(),
                (target as MyDoActionFragment).workoutData.currentAction.actionId,
                VideoSpeedHelper.getSpeed((target as MyDoActionFragment).workoutData.currentAction.actionId)
            )
            1 -> (target as MyDoActionFragment).exerciseVideoView.pause()
            else -> throw NullPointerException()
        }
    }
}
