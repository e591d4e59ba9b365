/*
 * Routes an adapter's load-more request by type: 0 calls the step activity's loadMore, and other
 * values run the history fragment's load action through doAsync.
 */
package app.ui.listeners

import app.workout.daily.LoadMoreAction
import app.workout.daily.WorkoutHistoryFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import ralrerio.dumbbellapp.homeworkout.ui.activity.StepDetailActivity
import org.jetbrains.anko.doAsync

class LoadMoreDispatcher(private val target: Any, private val type: Int) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        // A target that does not match its type throws ClassCastException.
        when (type) {
            0 -> (target as StepDetailActivity).loadMore()
            else -> {
                val fragment = target as WorkoutHistoryFragment
                fragment.doAsync(task = LoadMoreAction(fragment))
            }
        }
    }
}
