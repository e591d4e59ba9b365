/*
 * Shows weekly workout summaries in a list that loads further pages as the user scrolls. The first
 * page is fetched by passing null to getWeeklyWorkoutsInfos. Each later page passes the last
 * loaded entry as its starting point. Paging is switched on only when a first page holds at least
 * five entries. The refresh event fetches a fresh first page off the main thread and swaps it in.
 */
package app.workout.daily

import ralrerio.dumbbellapp.homeworkout.R
import android.app.dly.detail.workouts.adapter.SummaryAdapter
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseFragment as BaseWorkoutFragment
import app.database.WorkoutRepository
import app.debug.actions.DebugClickListener
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import datetime.DateUtils

class SummaryFragment : BaseWorkoutFragment() {

    companion object {
        const val initialPage = 0


    }

    override fun getLayoutId(): Int {

        return R.layout.fragment_workout_summary_view
    }

    /**
     * This lazy value is first read through adapter in onInitData, so the first query runs on the
     * calling thread there.
     */
    private val mDataList by lazy {
        WorkoutRepository.getWeeklyWorkoutsInfos(null)
    }
    private val adapter by lazy {
        SummaryAdapter(mDataList)
    }

    override fun onInitData() {
       val rv = rootView.findViewById<RecyclerView>(R.id.recyclerView) ?: return
      val adapter =  adapter
        rv.layoutManager = LinearLayoutManager(hostActivity)

        // Fewer than five first-page entries, say 4, leave load-more off, so loadMoreData is never
        // triggered.
        if (mDataList.size >= 5) {
            adapter.setEnableLoadMore(true)
            adapter.setOnLoadMoreListener({ this.loadMoreData() }, rv)
        }
        rv.adapter = adapter


        val inflater = layoutInflater
        val emptyViewRecycler = inflater.inflate(R.layout.summary_empty_view, rootView.findViewById<RecyclerView>(R.id.recyclerView) as ViewGroup, false).apply {
            // The empty view's title shows the current month, formatted from the current time.
            findViewById<TextView>(R.id.listTitle).text = DateUtils.formatMonth(System.currentTimeMillis())
            adapter.setEmptyView( this)

            findViewById<TextView>(R.id.btnAddExercise).setOnClickListener(DebugClickListener(this@SummaryFragment, 6))
        }



    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun getEventNames(): Array<String> {
        return arrayOf("daily_summary_refresh")
    }

    fun loadMoreData() {
        // The last adapter entry sets where the next page starts, so the adapter must already hold
        // at least one entry.
        val newList = WorkoutRepository.getWeeklyWorkoutsInfos(adapter.data[adapter.data.size - 1])
        if (newList.size > 0) {
            adapter.addData(newList)
            adapter.loadMoreComplete()
        } else {
            // An empty page ends paging, so no further load-more requests are made.
            adapter.loadMoreEnd(true)
        }
    }

    override fun onEvent(name: String, vararg args: Any) {
        when (name) {
            "daily_summary_refresh" -> {

                doAsync {
                    val newDataList = WorkoutRepository.getWeeklyWorkoutsInfos(null)
                    uiThread {
                        rootView.findViewById<RecyclerView>(R.id.recyclerView)?.let {
                            it.scrollToPosition(0)
                            // A page smaller than five does not switch load-more off; it keeps
                            // whatever setting it had before.
                            if (newDataList.size >= 5) {
                                adapter.setEnableLoadMore(true)
                                adapter.setOnLoadMoreListener({ this@SummaryFragment.loadMoreData() }, it)
                            }
                            adapter.setNewData(newDataList)
                        }

                    }

                }


            }
        }
    }

}
