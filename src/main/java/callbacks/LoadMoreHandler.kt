package callbacks

import android.app.dly.detail.calories.CaloriesChartDataSource
import android.app.dly.detail.calories.CaloriesDetailActivity
import app.database.WorkoutRepository
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Load-more of the weekly calories list: reads the page of weeks before the last row off the main
 * thread, then appends it on the main thread; an empty page ends loading. [kind] is the tag the
 * screen passes for this list.
 */
class LoadMoreHandler(
    private val activity: CaloriesDetailActivity,
    private val kind: Int
) : BaseQuickAdapter.RequestLoadMoreListener {

    override fun onLoadMoreRequested() {
        val adapter = activity.adapter
        val last = adapter.data.lastOrNull()
        Thread {
            val page = try {
                WorkoutRepository.getWeeklyCaloriesInfos(last, CaloriesChartDataSource(activity))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            activity.runOnUiThread {
                if (activity.isFinishing) {
                    return@runOnUiThread
                }
                when {
                    page == null -> adapter.loadMoreFail()
                    page.isEmpty() -> adapter.loadMoreEnd()
                    else -> {
                        adapter.addData(page)
                        adapter.loadMoreComplete()
                    }
                }
            }
        }.start()
    }
}
