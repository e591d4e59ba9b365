/*
 * Runs one of three tasks picked by kind, using two untyped slots whose meaning depends on that
 * kind. Kind 2 is posted to the main looper by ActivityActionLambda with a freshly built week list
 * and the step detail activity. It installs the list into the adapter, enabling load-more for
 * longer lists, and then copies the adapter's data back into the activity's week cache.
 */
package app.dispatch

import androidx.room.data.model.WeekWorkoutsInfo
import app.media.compat.LoadMoreCallback
import app.playback.EventRelay
import app.player.Counters
import com.inmobi.media.ih_2
import com.inmobi.media.mh_2
import ralrerio.dumbbellapp.homeworkout.ui.activity.StepDetailActivity

/**
 * Runnable whose work is chosen by [kind] and run with [first] and [second].
 */
class StepDataRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> ih_2.a(
                first as (Any?) -> Any?,
                second as mh_2,
            )

            1 -> {
                val relay = first as EventRelay
                // The Counters value is handed to the collector reached through the relay's
                // listener and player.
                relay.listener.player.collector.onEnabled(second as Counters)
            }

            else -> {
                val arrayList = first as ArrayList<WeekWorkoutsInfo>
                val size: Int
                try {
                    size = arrayList.size
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    return
                }
                val activity = second as StepDetailActivity
                try {
                    // Load-more is enabled only when there are at least 5 weeks. With 4 weeks the
                    // listener is not installed, and with 5 or more LoadMoreCallback is attached
                    // to the recycler view.
                    if (size >= 5) {
                        activity.getAdapter().setEnableLoadMore(true)
                        activity.getAdapter().setOnLoadMoreListener(
                            LoadMoreCallback(activity),
                            activity.recyclerView,
                        )
                    }
                    activity.getAdapter().setNewData(arrayList)
                    activity.onDataLoaded()
                    // The cache is cleared and refilled from the adapter after setNewData, so it
                    // mirrors what the adapter holds.
                    activity.getWeekInfos().clear()
                    activity.getWeekInfos().addAll(activity.getAdapter().getData())
                } catch (exception: Exception) {
                    // Any adapter or activity failure is printed, and the remaining steps of this
                    // update are skipped.
                    exception.printStackTrace()
                }
            }
        }
    }
}
