package customactions

import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.helper.utils.MyPlanActionsSp

/** The actions the user stored for a workout of their own (kept per plan id). */
object CustomActions {

    val instance: CustomActions
        get() = this

    /** The stored actions of [workoutId], in their order; empty when none are stored. */
    fun actionsFor(workoutId: Long): List<ActionListVo> = MyPlanActionsSp(Math.abs(workoutId)).loadActions()
}
