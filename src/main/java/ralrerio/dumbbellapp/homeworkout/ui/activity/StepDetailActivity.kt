/*
 * Shows the user's step history as weeks, newest first, in a RecyclerView whose header holds a
 * daily step view and an empty-state view. buildWeekInfos walks backwards one week at a time,
 * querying StepInfoDb once per week and once per day, and returns pages of at most five weeks.
 * loadMore appends the next page after the oldest loaded week. onEvent and StepGoalCallback
 * rebuild the list from the current week on a background thread and swap it in on the UI thread.
 * Receivers registered in onInitListeners are unregistered in onDestroy.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import action.ActionHelper
import ads.AdsHelper
import analytics.ActivityLogger as Analytics
import app.base2.BaseActivity as ObserverActivity
import strings.StringDecoder
import app.input.keys.StepInfoDb
import app.util2.GuideManager
import listeners.MenuClickListener
import app.locale.LocaleConfig
import datetime.DateUtils
import app.support.StepDataReceiver
import app.support.WindowInsetsHelper
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.data.model.WeekWorkoutsInfo
import androidx.room.data.model.WorkoutsInfo
import com.zaldadex.pedometer.model.StepInfo
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.SplashActivity
import ralrerio.dumbbellapp.homeworkout.ui.adapter.StepDetailAdapter
import ralrerio.dumbbellapp.homeworkout.view.DailyStepView
import ralrerio.dumbbellapp.homeworkout.view.StepGoalDialog
import java.text.SimpleDateFormat
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class StepDetailActivity : ObserverActivity() {

    private var receiver: ActionReceiver? = null
    private var stepView: DailyStepView? = null
    var emptyView: View? = null
    private lateinit var recyclerView: RecyclerView
    private var menuItem: MenuItem? = null
    /**
     * The adapter is built around this same list, and every full rebuild clears and refills it
     * before handing it back through setNewData.
     */
    val weekInfos by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED
    ) {ArrayList<WeekWorkoutsInfo?>()}
    val adapter by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED
    ) {StepDetailAdapter(weekInfos)}

    override fun getLayoutId(): Int {
        // When opened with this decoded action before SplashActivity has reached the main screen,
        // the launch is rerouted through the splash with the same action and this activity
        // finishes; a layout id is still returned because the base class needs one.
        if (intent?.action == ActionHelper.buildAction(this, StringDecoder.decodeString("", ""))) {
            if (!SplashActivity.navigatedToMain) {
                startActivity(Intent(this, SplashActivity::class.java).apply {
                    action = ActionHelper.buildAction(this@StepDetailActivity,
                        StringDecoder.decodeString("", "")
                    )
                })
                finish()
            }
        }

        return R.layout.activity_step_detail
    }

    override fun onInitListeners() {
        recyclerView = findViewById(R.id.recycler_view_history)

        receiver = ActionReceiver()
        val filter = IntentFilter(StringDecoder.decodeString("", "")
        )
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver!!, filter)

        recyclerView.layoutManager = LinearLayoutManager(this)

        // Load-more is enabled only for a full page of five weeks; a shorter page means
        // buildWeekInfos already reached the earliest recorded week.
        if (weekInfos.size >= 5) {
            adapter.setEnableLoadMore(true)
            adapter.setOnLoadMoreListener(
                { loadMore() }, recyclerView
            )
        }

        recyclerView.adapter = adapter

        // The header is inflated without a parent and attached as the adapter header, so it
        // scrolls with the history list.
        val headerView = LayoutInflater.from(this).inflate(R.layout.layout_step_detail_header, null)
        emptyView = headerView.findViewById(R.id.empty_view)
        // The empty-state tip shows the current month, formatted by DateUtils.formatMonth.
        emptyView?.findViewById<TextView>(R.id.tv_tip)?.text =
            DateUtils.formatMonth(System.currentTimeMillis())
        updateEmptyView()

        stepView = headerView.findViewById(R.id.daily_step_view)
        adapter.setHeaderView(headerView)

        // NO_RESULT is 0, the same value as RESULT_CANCELED.
        setResult(NO_RESULT)
    }

    override fun onPreInit() {
        val titleText = getString(R.string.title_activity).uppercase(LocaleConfig.locale)
        toolbar?.title = titleText

        setLightStatusBar()

        //init menu
        toolbar?.inflateMenu(R.menu.menu_step_detail)
        val menu = toolbar?.menu
        menuItem = menu?.findItem(R.id.action_guide)
        // The visibility is checked again in onResume, since the guide state can change while the
        // activity is hidden.
        menuItem?.isVisible = GuideManager.getInstance(this)
            .shouldShowGuide(this, true)

        //click navigate
        setBackArrow(R.drawable.vector_back_black)

        toolbar?.setOnMenuItemClickListener(MenuClickListener(this))

        WindowInsetsHelper.enableEdgeToEdge(this)
    }

    /**
     * Passing null starts at today's week; passing the oldest loaded week starts one week before
     * its end, which continues paging. Weeks without any step records are skipped and do not count
     * toward the five. For example, if the earliest record is three weeks back and every week has
     * data, the loop yields four weeks and stops.
     */
    fun buildWeekInfos(lastWeekWorkoutsInfo: WeekWorkoutsInfo?): ArrayList<WeekWorkoutsInfo?> {
        val endTime = if (lastWeekWorkoutsInfo != null) {
            DateUtils.getWeekBefore(lastWeekWorkoutsInfo.workoutsInfo.endTime)
        } else {
            DateUtils.getDayStart(System.currentTimeMillis())
        }
        val firstWorkout = toWorkoutsInfo(
            StepInfoDb.queryFirstStepInfo(
                this
            )
        )
        // With no step record at all there is nothing to page through, so the list stays empty and
        // the empty view is shown.
        if (firstWorkout == null) {
            return arrayListOf()
        }

        val firstWeekStartTime = DateUtils.getWeekStart(firstWorkout.startTime)

        // Holds the month of the previously added week; a month label is produced only when the
        // month changes.
        var lastMonthStartTime: Long = 0

        val newWeekInfos = ArrayList<WeekWorkoutsInfo?>()
        var weekStartTime = DateUtils.getWeekStart(endTime)
        var weekWorkoutsInfo: WeekWorkoutsInfo? = null

        // The walk ends once it moves past the week that holds the earliest record.
        while (weekStartTime >= firstWeekStartTime) {
            val weekEndTime = DateUtils.getWeekEnd(weekStartTime)
            val stepInfoList = StepInfoDb.queryStepInfos(
                this,
                formatDayKey(weekStartTime),
                formatDayKey(weekEndTime)
            )
            // Skipping here leaves weekWorkoutsInfo unchanged, so the month comparison still uses
            // the last week that was added.
            if (stepInfoList == null || stepInfoList.size == 0) {
                weekStartTime = DateUtils.getPreviousWeekStart(weekStartTime)
                continue
            }

            val monthStartTime = DateUtils.getMonthStart(weekStartTime)

            // The first week of a page compares against the last week of the previous page, so
            // loadMore does not repeat a month label. On a fresh build the 0 fallback makes the
            // first week show its month.
            if (weekWorkoutsInfo == null) {
                lastMonthStartTime = lastWeekWorkoutsInfo ?.monthStartTime ?: 0L
            } else {
                lastMonthStartTime = weekWorkoutsInfo.monthStartTime
            }

            val weekTimes = WorkoutsInfo()
            weekTimes.startTime = weekStartTime
            weekTimes.endTime = weekEndTime

            val dayRanges = DateUtils.getWeekDayRanges(weekStartTime)

            val dayTimes = ArrayList<WorkoutsInfo>()
            // Each of the seven day ranges gets its own entry; a day whose query returns null
            // keeps a count of 0.
            for (day in 0..6) {
                val dayRange = dayRanges[day]
                val dayStart = formatDayKey(dayRange.start)

                val dayEnd = dayRange.end
                val dayStepInfos = StepInfoDb.queryStepInfos(
                    this,
                    dayStart,
                    formatDayKey(dayEnd)
                )

                var dayTotalStepCount: Int = 0
                if (dayStepInfos != null) {
                    val list = ArrayList<WorkoutsInfo>()
                    for (d in dayStepInfos) {
                        toWorkoutsInfo(d)?.let {
                            list.add(it)
                        }
                    }
                    for (d in list) {
                        dayTotalStepCount += d.count
                    }
                }

                dayTimes.add(WorkoutsInfo().apply {
                    startTime = dayRange.start
                    this.endTime = dayEnd
                    count = dayTotalStepCount
                })
            }

            // For weeks starting in June, June and then May, the labels come out as June's text,
            // an empty string, and May's text, so the adapter shows one label per month.
            val monthText = if (monthStartTime != lastMonthStartTime) {
                DateUtils.formatMonth(monthStartTime)
            } else {
                ""
            }
            weekWorkoutsInfo = WeekWorkoutsInfo(
                monthStartTime,
                monthText,
                weekTimes,
                ArrayList(),
                dayTimes
            )

            newWeekInfos.add(weekWorkoutsInfo)

            // Five weeks is the page size that the load-more checks of at least 5 rely on.
            if (newWeekInfos.size == 5) {
                break
            }

            weekStartTime = DateUtils.getPreviousWeekStart(weekStartTime)
        }

        return newWeekInfos
    }

    /**
     * The oldest loaded week anchors the next page, and an empty page tells the adapter there is
     * no more data.
     */
    fun loadMore() {
        val newWeekWorkoutsInfos = buildWeekInfos(weekInfos[weekInfos.size - 1])
        if (newWeekWorkoutsInfos.size > 0) {
            adapter.addData(newWeekWorkoutsInfos)
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd(true)
        }
    }

    /**
     * Both startTime and endTime are set to the moment parsed from mDate, and count takes
     * totalSteps; only a null input gives null.
     */
    private fun toWorkoutsInfo(stepInfo: StepInfo?): WorkoutsInfo? {
        if (stepInfo != null) {
            val info = WorkoutsInfo()
            info.count = stepInfo.totalSteps
            val dateString = stepInfo.mDate.toString()
            // A new formatter is created on every call, so no SimpleDateFormat instance is shared
            // between calls.
            val format = SimpleDateFormat(StringDecoder.decodeString("", ""))
            var date = 0L
            try {
                date = format.parse(dateString)?.time ?: 0L
            } catch (e:Exception) {
                // an unparsable date keeps the time at 0
            }
            info.startTime = date
            info.endTime = date
            return info
        }
        return null
    }

    companion object {
        const val NO_RESULT = 0

        /**
         * Formats a timestamp with the decoded pattern and reads the result as a number, which
         * serves as the day key bounding StepInfoDb queries. Output that is not numeric prints its
         * stack trace and gives 0.
         */
        private fun formatDayKey(time: Long): Long {
            val format = SimpleDateFormat(StringDecoder.decodeString("", ""))
            val dateString = format.format(time)
            try {
                return dateString.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0L
        }
    }

    /**
     * Only one permission, a decoded string, is requested.
     */
    override fun getRequiredPermissions(): Array<String> {
        return arrayOf(
            StringDecoder.decodeString("", "")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.onActivityCreated(this)
        AdsHelper.onActivityCreated(this)
    }

    /**
     * The step view's helper has its pending update dropped, its receiver unregistered through the
     * activity it holds, and that activity reference cleared. Then this activity's own receiver is
     * unregistered and set to null, so a repeated call unregisters nothing twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        stepView?.let {
            it.stepHelper?.let { helper ->
                helper.pendingStepUpdate = null
                helper.activity?.let { activity ->
                    helper.receiver?.let { stepReceiver ->
                        LocalBroadcastManager.getInstance(activity).unregisterReceiver(stepReceiver)
                    }
                    helper.activity = null
                }
            }
        }
        receiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            receiver = null
        }
    }

    /**
     * Refreshes the guide item after the user returns, using the same check as onPreInit.
     */
    override fun onResume() {
        super.onResume()
        menuItem?.isVisible = GuideManager.getInstance(this)
            .shouldShowGuide(this, true)
    }

    /**
     * Listens on the local broadcast manager and rebuilds the options menu when the matching
     * decoded action arrives.
     */
    private inner class ActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (StringDecoder.decodeString("", "") == intent?.action) {
                invalidateOptionsMenu()
            }
        }
    }

    /**
     * The empty view sits inside the header, so it stays in the list and only its visibility
     * follows whether the adapter has data.
     */
    fun updateEmptyView() {
        val data = adapter.data
        if (data.isNotEmpty()) {
            emptyView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.VISIBLE
        }
    }

    /**
     * The database walk in buildWeekInfos runs in doAsync; the shared list and the adapter are
     * touched only inside uiThread. Load-more is switched on only when a full page came back and
     * is not switched off here.
     */
    override fun onEvent(action: String, vararg args: Any) {
        if (StringDecoder.decodeString(
                "",
                ""
            ) == action) {
            doAsync {
                val weekWorkoutsInfos =
                    buildWeekInfos(null)
                uiThread {
                    weekInfos.clear()
                    weekInfos.addAll(weekWorkoutsInfos)
                    adapter.setNewData(weekInfos)
                    updateEmptyView()
                    if (weekInfos.size >= 5) {
                        adapter.setEnableLoadMore(true)
                        adapter.setOnLoadMoreListener({ loadMore() }, recyclerView)
                    }
                }
            }
        }
    }

    /**
     * Holds a strong reference to the activity. It saves the new daily goal, then runs the same
     * rebuild as onEvent. refreshUi is called at once, before the background rebuild finishes, and
     * any exception is printed and swallowed.
     */
    class StepGoalCallback(private val mRef: StepDetailActivity) :
        StepGoalDialog.OnGoalSelectedListener {
        override fun onGoalSelected(goal: Int) {
            try {
                StepDataReceiver.StepStats.setDailyGoal(goal, mRef)

                mRef.doAsync {
                    val weekInfosList = mRef.buildWeekInfos(null)
                    uiThread {
                        mRef.weekInfos.clear()
                        mRef.weekInfos.addAll(weekInfosList)
                        mRef.adapter.setNewData(mRef.weekInfos)
                        mRef.updateEmptyView()
                        if (mRef.weekInfos.size >= 5) {
                            mRef.adapter.setEnableLoadMore(true)
                            mRef.adapter.setOnLoadMoreListener({ mRef.loadMore() }, mRef.recyclerView)
                        }
                    }
                }
                mRef.stepView?.refreshUi()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
