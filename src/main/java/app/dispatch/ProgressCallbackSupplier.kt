package app.dispatch

import app.workout.ui2.StageIndexFragment
import com.zaldadex.workout.framework.data.WorkoutProgressSp

/** How far the user got in a stage page's plan ([kind] 8), in percent. */
class ProgressCallbackSupplier(private val target: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val fragment = target as StageIndexFragment
        return WorkoutProgressSp.getWorkoutPercent(fragment.getStageId())
    }
}
