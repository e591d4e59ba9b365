/*
 * Shows a screen that lists weekly calorie charts, loaded from WorkoutRepository and shown through
 * CaloriesAdapter. The data list and the adapter are both built on first access, which happens in
 * onInitListeners. Load-more is turned on only when there are five or more weeks. When the list
 * has no data, an empty view appears with the current month and a start button. Subclasses can
 * override getStartTime, buildDefaultCalories, onDataLoaded and onActionClick, which return zero
 * values or do nothing here.
 */
package android.app.dly.detail.calories

import analytics.ActivityLogger
import ralrerio.dumbbellapp.homeworkout.R
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.data.model.WeekCaloriesInfo
import app.base2.BaseActivity
import callbacks.LoadMoreHandler
import datetime.DateUtils
import kotlinx.android.synthetic.main.activity_calories_detail_layout.*
import app.ui.listeners.ClickActionListener
import app.locale.LocaleConfig
import app.database.WorkoutRepository

open class CaloriesDetailActivity : BaseActivity() {

    /**
     * Built once on first use, with this activity wrapped in a CaloriesChartDataSource; nothing
     * here reloads the list later.
     */
    val mDataList: List<WeekCaloriesInfo> by lazy {
        WorkoutRepository.getWeeklyCaloriesInfos(
            null, CaloriesChartDataSource(this))
    }

    val adapter: CaloriesAdapter by lazy { CaloriesAdapter(mDataList) }

    open fun getStartTime(): Long = 0L

    final override fun getLayoutId(): Int {
        return R.layout.activity_calories_detail_layout
    }

    override fun onPreInit() {
        setToolbarTitle(getString(R.string.tab_calorie).uppercase(LocaleConfig.currentLocale))
        setLightStatusBar()
    }

    override fun onInitListeners() {
        ActivityLogger.logEvent(this@CaloriesDetailActivity, "count_calories_show", "")
        week_calories_list.layoutManager = LinearLayoutManager(this)

        // With fewer than five weeks, paging stays off; LoadMoreHandler receives this activity and
        // the code 3.
        if (mDataList.size >= 5) {
            adapter.setEnableLoadMore(true)
            adapter.setOnLoadMoreListener(
                LoadMoreHandler(this@CaloriesDetailActivity, 3),
                week_calories_list
            )
        }

        week_calories_list.adapter = adapter
        val emptyView = layoutInflater.inflate(R.layout.layout_empty, week_calories_list, false)
        emptyView.findViewById<TextView>(R.id.month).text = DateUtils.formatMonth(System.currentTimeMillis())
        adapter.setEmptyView(emptyView)
        emptyView.findViewById<TextView>(R.id.btn_start_workout).setOnClickListener(
            ClickActionListener(this@CaloriesDetailActivity, 5)
        )
    }

    open fun buildDefaultCalories(
        sTime: Long,
        eTime: Long
    ): List<Float> {
        // Returns one zero for each day of a week; both times are ignored here.
        return listOf(0f, 0f, 0f, 0f, 0f, 0f, 0f)
    }

    open fun onDataLoaded() {}

    /** Click on the empty list's start button (ClickActionListener); the app screen starts a workout. */
    open fun onActionClick() {}
}
