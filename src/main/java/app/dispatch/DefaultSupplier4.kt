/*
 * Supplies a value chosen by kind. Kind 1 fills the shared CurrentWorkout.workout from
 * WorkoutCache on first use and reuses it on later calls. It then narrows the workout's dataList
 * to actions whose id appears in DumbbellActions.dumbbellIds, keeping the workout id unchanged.
 */
package app.dispatch

import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import app.action.WorkoutCache
import com.inmobi.media.R9_2
import app.support.CurrentWorkout
import shared.app.workout.action.DumbbellActions
import java.util.ArrayList

class DefaultSupplier4(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return R9_2.b()
            1 -> {
                if (CurrentWorkout.workout == null) {
                    CurrentWorkout.workout = WorkoutCache.buildFullWorkout()
                }
                val workout = CurrentWorkout.workout!!
                // keep only the actions whose id is in the configured id list
                val list = ArrayList<ActionListVo>()
                for (vo in workout.dataList) {
                    val ids = DumbbellActions.dumbbellIds.value
                    if (ids.contains(vo.actionId)) {
                        list.add(vo)
                    }
                }
                // Only dataList is filtered, while the frame and exercise maps are passed on
                // whole, so they can still hold entries for actions that were dropped.
                return WorkoutVo(workout.workoutId, list, workout.actionFramesMap, workout.exerciseVoMap)
            }
            else -> return com.moloco.sdk.internal.services.config.b_2()
        }
    }
}
