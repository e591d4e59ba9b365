/*
 * Shows workout history as rows of weekly groups under a calendar header that marks workout days.
 * Week groups are loaded from WorkoutRepository on background threads into originalDataList,
 * flattened by buildDataList into dataList, and shown through multiAdapter. The adapter is created
 * on first use with the dataList it sees then. Load-more, long-press deletion through
 * DeleteWorkoutAction and the refresh event all edit these two shared lists, so onInitData must
 * assign them before any of those paths, or the adapter, is used.
 */
package app.workout.daily

import ralrerio.dumbbellapp.homeworkout.R
import android.app.dly.detail.workouts.WorkoutDataDetailActivity
import android.app.dly.detail.workouts.adapter.HistoryMultiAdapter
import android.app.dly.detail.workouts.calendar.WorkoutCalendarView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.data.model.WeekWorkoutsInfo
import app.base2.BaseFragment as BaseWorkoutFragment
import app.database.WorkoutRepository
import app.dispatch.CalendarClickAction
import app.dispatch.ClickAction2
import app.video.FontLoader
import app.workout.calendar.TipPopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.haibin.calendarview.Calendar as CalendarDay
import app.ui.listeners.LoadMoreDispatcher
import history.HistoryItem as ListItem
import history.HistoryWeekItem as SummaryItem
import history.HistoryWorkoutItem as WorkoutInfoItem
import history.HistoryMonthItem as YearMonthItem
import java.util.Calendar
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import datetime.DateUtils

open class WorkoutHistoryFragment : BaseWorkoutFragment(), BaseQuickAdapter.OnItemLongClickListener,
    BaseQuickAdapter.OnItemClickListener {

    /**
     * Built on first access from the current dataList, so reading it before onInitData's
     * background load assigns dataList throws. Inside WorkoutDataDetailActivity, the activity
     * supplies the adapter.
     */
    val multiAdapter: HistoryMultiAdapter by lazy {
        val activity = activity
        if (activity is WorkoutDataDetailActivity) {
            activity.createHistoryAdapter(dataList)
        } else {
            HistoryMultiAdapter(dataList)
        }
    }

    var headerView: View? = null

    /**
     * Week groups in the order the repository returns them. Its last entry is the cursor for the
     * next page in LoadMoreAction.
     */
    lateinit var originalDataList: ArrayList<WeekWorkoutsInfo>

    /**
     * Flattened rows backing multiAdapter; DeleteWorkoutAction removes entries from it at the
     * long-pressed position.
     */
    lateinit var dataList: ArrayList<ListItem>

    val cache = mutableMapOf<Any, Any>()

    override fun getLayoutId(): Int
        {
            return R.layout.fragment_history_workout
        }

    override fun getEventNames(): Array<String>
        {
            return arrayOf("daily_history_refresh")
        }

    override fun onInitEvents() {
        cache.clear()
    }

    override fun onInitData() {
        val fragment = this
        val linearLayoutManager = LinearLayoutManager(activity)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView) ?: return
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.isNestedScrollingEnabled = false

        doAsync {
            // A null argument requests the first page, the same call onEvent uses to reload.
            originalDataList = WorkoutRepository.getWeeklyWorkoutsInfosCapped(null)
            dataList = buildDataList(originalDataList)
            uiThread {
                // The load can finish after the fragment is detached. In that case the fields are
                // still assigned, but nothing is bound.
                if (fragment.isAdded) {
                    val size = dataList.size
                    // Paging is enabled only when the first page yields at least 30 rows after
                    // flattening. For example, 5 weeks of 4 workouts give 5 × (2 + 4) = 30 rows.
                    // The preload number is 3 rows.
                    if (size >= 30) {
                        multiAdapter.setEnableLoadMore(true)
                        multiAdapter.setPreLoadNumber(3)
                        multiAdapter.setOnLoadMoreListener(LoadMoreDispatcher(this@WorkoutHistoryFragment, 1), recyclerView)
                    }
                    recyclerView.adapter = multiAdapter
                    val inflater = fragment.layoutInflater
                    // Inflated against the list's parent for its layout params but not attached,
                    // because the adapter adds it as a header.
                    headerView = inflater.inflate(R.layout.item_workout_history_header, recyclerView.parent as ViewGroup, false)
                    bindHeader(headerView, false)
                    multiAdapter.addHeaderView(headerView)
                    multiAdapter.onItemLongClickListener = this@WorkoutHistoryFragment
                    multiAdapter.onItemClickListener = this@WorkoutHistoryFragment
                }
            }
        }
    }

    /**
     * Fills the calendar header: it sets the current month's title, wires the arrows, then marks
     * every workout day after a background query. With needClearScheme true, as after a deletion,
     * the old marks are only cleared and replaced. Otherwise the arrows, the range and the month
     * listener are set up as well. A null header does nothing.
     */
    fun bindHeader(headerView: View?, needClearScheme: Boolean) {
        headerView?.let {
            val tvMonth = headerView.findViewById<TextView>(R.id.tv_month)
            val leftArrow = headerView.findViewById<ImageView>(R.id.leftArrow)
            val rightArrow = headerView.findViewById<ImageView>(R.id.rightArrow)

            val calendarView = headerView.findViewById<WorkoutCalendarView>(R.id.calendarView)

            tvMonth.text = DateUtils.formatMonthTitle(System.currentTimeMillis())
            rightArrow.setOnClickListener(CalendarClickAction(calendarView, 2))
            leftArrow.setOnClickListener(ClickAction2(calendarView, 5))
            calendarView.isClickable = false

            calendarView.setWeekTypeface(FontLoader.load(R.font.font_bold, requireActivity()))
            doAsync {
                // Taken before the query, this is the lower bound for lastDay below.
                val now = System.currentTimeMillis()

                val monthlyWorkoutDates = WorkoutRepository.getWorkoutDates()
                val hashMap = HashMap<String, CalendarDay>()
                for (monthlyWorkoutDate in monthlyWorkoutDates) {
                    val todayCalendar = CalendarDay().apply {
                        year = DateUtils.getYear(monthlyWorkoutDate)
                        month = DateUtils.getMonth(monthlyWorkoutDate)
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = monthlyWorkoutDate
                        day = calendar[Calendar.DAY_OF_MONTH]
                        // attach a scheme marker to the day
                        if (schemes == null) {
                            schemes = ArrayList()
                        }
                        schemes.add(CalendarDay.Scheme())
                    }
                    // Keyed by the day's string form, so two dates on the same day share one entry
                    // and the later one wins.
                    hashMap[todayCalendar.toString()] = todayCalendar
                }

                uiThread {
                    if (needClearScheme) {
                        calendarView.clearSchemeDate()
                        calendarView.setSchemeDate(hashMap)
                    } else {
                        calendarView.setSchemeDate(hashMap)

                        // The code treats the first date as the newest and the last as the oldest.
                        // lastDay is the later of now and the newest date.
                        var lastDay = now
                        if (!monthlyWorkoutDates.isEmpty()) {
                            lastDay = Math.max(monthlyWorkoutDates.first(), lastDay)
                        }

                        if (monthlyWorkoutDates.isEmpty()) {
                            leftArrow.visibility = View.INVISIBLE
                            rightArrow.visibility = View.INVISIBLE
                        } else if (monthlyWorkoutDates.last() < DateUtils.getMonthStart(lastDay)) {
                            leftArrow.visibility = View.VISIBLE
                            rightArrow.visibility = View.VISIBLE

                            val firstMonthYear = DateUtils.getYear(monthlyWorkoutDates.last())
                            val firstMonth = DateUtils.getMonth(monthlyWorkoutDates.last())

                            val lastMonthYear = DateUtils.getYear(lastDay)
                            val lastMonth = DateUtils.getMonth(lastDay)

                            val firstTime = CalendarDay().apply {
                                year = firstMonthYear
                                month = firstMonth
                                day = 1
                            }
                            val lastTime = CalendarDay().apply {
                                year = lastMonthYear
                                month = lastMonth
                                day = 31
                            }

                            // Compares the two days' string forms so the range start cannot pass
                            // its end.
                            if (firstTime.toString() <= lastTime.toString()) {
                                // limit the calendar to the months that have workouts
                                calendarView.setRange(firstMonthYear, firstMonth, 1, lastMonthYear, lastMonth, 31)
                            }
                        } else {
                            leftArrow.visibility = View.INVISIBLE
                            rightArrow.visibility = View.INVISIBLE
                        }

                        // ListHeader receives month changes along with the title view, the dates,
                        // the arrows and lastDay.
                        calendarView.setOnMonthChangeListener(ListHeader(tvMonth, monthlyWorkoutDates, leftArrow, lastDay, rightArrow))
                        calendarView.scrollToCurrent()
                    }
                }

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears cache when the view goes away, as onInitEvents does on setup.
        onInitEvents()
    }

    override fun onEvent(tag: String, vararg args: Any?) {
        when (tag) {
            "daily_history_refresh" -> {
                val fragment = this
                // The repository is queried off the main thread. Both list fields are reassigned
                // there, and only the UI step is posted back.
                doAsync {
                    val latestWorkout = WorkoutRepository.getLatestWorkout()

                    if (latestWorkout != null && fragment::originalDataList.isInitialized) {
                        // If the newest stored workout still matches the newest listed one, only a
                        // redraw is needed. Otherwise the first page is reloaded from the start.
                        // With no stored workouts, or before the first load, nothing happens.
                        if (latestWorkout.endTime == originalDataList.firstOrNull()?.workouts?.firstOrNull()?.endTime) {
                            uiThread {
                                multiAdapter.notifyDataSetChanged()
                            }
                        } else {
                            originalDataList = WorkoutRepository.getWeeklyWorkoutsInfosCapped(null)
                            dataList = fragment.buildDataList(originalDataList)
                            uiThread(SummaryRefreshUi(fragment))
                        }
                    }
                }
            }
        }
    }

    /**
     * A click opens a workout only for rows of type 0 or 3, and only inside
     * WorkoutDataDetailActivity; anywhere else it does nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val activity = activity
        val listItem = multiAdapter.getItem(position) as ListItem?
        if (listItem != null && (listItem.itemType == 0 || listItem.itemType == 3)) {
            if (activity is WorkoutDataDetailActivity) {
                val workout = (listItem as WorkoutInfoItem).workout
                activity.onWorkoutSelected(workout.workoutId, workout.day, false)
            }
        }
    }

    /**
     * Every path returns true, so the long press is always consumed. A workout row is dimmed to
     * half alpha and a confirm popup is shown. DeleteWorkoutAction receives the position as it is
     * now and restores the alpha on either answer.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int): Boolean {
        val item = multiAdapter.getItem(position) as ListItem? ?: return true

        if (item.itemType == 0 || item.itemType == 3) {
            val workoutItem = item as WorkoutInfoItem
            view.alpha = 0.5f

            val tipPopupWindow = TipPopupWindow(requireActivity())
            val workout = workoutItem.workout
            tipPopupWindow.showAt(view, DeleteWorkoutAction(item, this, position, workout, view))
        }

        return true
    }

    /**
     * Flattens week groups into rows: each week gives a month row, a summary row, then its
     * workouts, with only the last workout flagged true. For example, a week of 3 workouts gives 5
     * rows: month, summary, false, false, true. An empty input gives an empty list.
     */
    fun buildDataList(weeklyWorkoutsInfoList: ArrayList<WeekWorkoutsInfo>): ArrayList<ListItem> {
        val dataList = ArrayList<ListItem>()
        if (weeklyWorkoutsInfoList.isEmpty()) {
            return dataList
        }

        for (weeklyWorkoutInfo in weeklyWorkoutsInfoList) {
            dataList.add(YearMonthItem(weeklyWorkoutInfo.yearMonth))
            dataList.add(SummaryItem(weeklyWorkoutInfo.workoutsInfo))

            weeklyWorkoutInfo.workouts.forEachIndexed { index, workout ->
                if (index < weeklyWorkoutInfo.workouts.size - 1) {
                    dataList.add(WorkoutInfoItem(workout, false))
                } else {
                    dataList.add(WorkoutInfoItem(workout, true))
                }
            }
        }
        return dataList
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
