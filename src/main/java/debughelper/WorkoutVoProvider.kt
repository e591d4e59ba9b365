package debughelper

import androidx.lifecycle.data.vo.WorkoutVo
import shared.helper.workout.WorkoutHelper

/**
 * Builds the workout a debug screen lists, chosen by [mode]:
 * 0: every action the app has (bundled or downloaded).
 */
class WorkoutVoProvider(private val mode: Int) : () -> WorkoutVo {

    override fun invoke(): WorkoutVo = when (mode) {
        0 -> WorkoutHelper.getInstance().loadAllWorkoutVo()
        else -> throw IllegalArgumentException("unknown mode $mode")
    }
}
