/*
 * When invoked, refreshes the WorkoutHistoryFragment given at construction. It scrolls the list to
 * the top and turns on paging when dataList has at least thirty entries. It then rebinds the data
 * and header and sends "daily_summary_refresh" to analytics.
 */
package app.workout.daily

import ralrerio.dumbbellapp.homeworkout.R
import androidx.recyclerview.widget.RecyclerView
import app.exercise.ui.DelegatingCallbacks
import app.analytics.AnalyticsRegistry

class SummaryRefreshUi(private val fragment: WorkoutHistoryFragment) : (WorkoutHistoryFragment)->Unit{
    override fun invoke(it: WorkoutHistoryFragment) {
        // Without a recyclerView nothing runs, not even the analytics send.
        fragment.rootView.findViewById<RecyclerView>(R.id.recyclerView)?.let {
            //                scroll to top
            it.scrollToPosition(0)

            if (fragment.dataList.size >= 30) {
                fragment.multiAdapter.setEnableLoadMore(true)
                // The adapter gets a preload count of 3, and DelegatingCallbacks handles load-more
                // for the fragment.
                fragment.multiAdapter.setPreLoadNumber(3)
                fragment.multiAdapter.setOnLoadMoreListener(DelegatingCallbacks(fragment), it)
            }

            fragment.multiAdapter.setNewData(fragment.dataList)
            fragment.bindHeader(fragment.headerView, true)
            AnalyticsRegistry.get().send("daily_summary_refresh")
        }
    }
}
