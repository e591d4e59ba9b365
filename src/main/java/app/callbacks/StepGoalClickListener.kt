package app.callbacks

import android.view.View
import io.reactivex.functions.Function
import app.workout.ui3.StepCacheKey
import com.chad.library.adapter.base.BaseQuickAdapter
import ralrerio.dumbbellapp.homeworkout.view.StepGoalDialog

/**
 * Listener whose [kind] selects the branch taken by [invoke]; the other
 * callbacks work on [owner] directly.
 */
class StepGoalClickListener(
    @JvmField val owner: Any,
    @JvmField val kind: Int
) : Function<Any, Long>,
    BaseQuickAdapter.OnItemClickListener
{
    // R8 had merged in an ExoPlayer/ad-player metadata event, a colour-space transfer function and a
    // settings-list binder factory of classes that are not in the app; nothing in the app creates this
    // class for them, so they are left out.
    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any): Long {
        return (owner as (Any) -> Any?).invoke(p0) as Long
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dialog = owner as StepGoalDialog
        dialog.selectedIndex = position
        try {
            dialog.pendingGoal = (dialog.recommendItems.get(position) as StepCacheKey).position
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adapter.notifyDataSetChanged()
    }
}
