/*
 * Writes a picked replacement exercise into the cached action and closes the replace screen, or
 * forwards a media-item transition to an ExoPlayer listener; owner and index mean different things
 * in each role.
 */
package app.callbacks

import androidx.lifecycle.data.vo.ActionListVo
import app.instruction.ActionPickDialog
import app.cache.WorkoutCache
import com.zaldadex.workout.instruction.ui.WorkoutReplaceActivity

class ReplaceActionCallback(
    private val owner: Any?,
    private val index: Int,
) : com.google.android.exoplayer2.util.ListenerSet.Event<Any?>, ActionPickDialog.OnActionPickedListener {

    override fun onActionPicked(actionId: Int, time: Int) {
        // The action is edited in place, so readers of WorkoutCache see the change; a null cached
        // action throws here.
        val actionVo: ActionListVo = WorkoutCache.replacedAction!!
        actionVo.actionId = actionId
        actionVo.time = time
        val activity: WorkoutReplaceActivity = owner as WorkoutReplaceActivity
        val obj: Any? = activity.mAdapter.getData().get(index)
        actionVo.unit = (obj as ActionListVo).unit
        // The code -1 is the platform's RESULT_OK, the only code ResultHandler acts on.
        activity.setResult(-1)
        activity.finish()
    }

    override fun invoke(listener: Any) {
        val listener = listener as com.google.android.exoplayer2.Player.Listener
        listener.onMediaItemTransition(owner as com.google.android.exoplayer2.MediaItem?, index)
    }

}
