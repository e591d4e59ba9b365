package app.callbacks

import androidx.lifecycle.data.vo.ActionListVo
import app.instruction.ActionPickDialog
import app.workout.calendar.WorkoutCache
import com.zaldadex.workout.instruction.ui.WorkoutReplaceActivity

class ReplaceActionCallback(
    private val owner: Any?,
    private val index: Int,
) : x3.k_2.a_2<Any?>, ActionPickDialog.OnActionPickedListener {

    override fun onActionPicked(actionId: Int, time: Int) {
        val actionVo: ActionListVo = WorkoutCache.replacedAction!!
        actionVo.actionId = actionId
        actionVo.time = time
        val activity: WorkoutReplaceActivity = owner as WorkoutReplaceActivity
        val obj: Any? = activity.mAdapter.getData().get(index)
        actionVo.unit = (obj as ActionListVo).unit
        activity.setResult(-1)
        activity.finish()
    }

    override fun invoke(listener: Any?) {
        val listener = listener as u3.x_2.c_2
        listener.onMediaItemTransition(owner as u3.p_2?, index)
    }

}
