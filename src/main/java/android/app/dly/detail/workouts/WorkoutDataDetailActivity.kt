/*
 * Hosts a three-page workouts screen: a TabLayout over a WorkoutsViewPager whose
 * HistoryPagerAdapter gets the lazily built tab titles. onPreInit sets the toolbar title, and
 * onInitListeners adds the tabs, wires the pager, attaches a selection listener, then opens the
 * page named by the intent extra and styles every tab once. The selected style also logs one event
 * per position. The open hooks let a subclass supply titles, icons, adapters and refresh behaviour
 * to the adapters, which reach them through their context as this class.
 */
package android.app.dly.detail.workouts

import ralrerio.dumbbellapp.homeworkout.R
import androidx.core.content.ContextCompat
import com.zaldadex.workout.data.model.RecentWorkout
import app.base2.BaseActivity as BaseWorkoutActivity
import app.video.FontLoader
import app.workout.daily.HistoryPagerAdapter
import android.app.dly.detail.workouts.adapter.HistoryMultiAdapter
import android.app.dly.detail.workouts.adapter.RecentAdapter
import android.app.dly.detail.workouts.model.HistoryIcon
import android.app.dly.view.WorkoutsViewPager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import history.HistoryItem
import app.analytics.AnalyticsRegistry
import analytics.ActivityLogger
import app.locale.LocaleConfig
import java.util.ArrayList

open class WorkoutDataDetailActivity : BaseWorkoutActivity() {

    companion object {
        private const val DEFAULT_TAB_INDEX = 0

        @JvmStatic
        fun setUnselectedTabStyle(context: Context, tab: TabLayout.Tab?) {
            tab ?: return

            if (tab.customView == null) {
                tab.setCustomView(com.google.android.material.R.layout.design_layout_tab_text)
            }

            val tv = tab.customView!!
            val textView = tv.findViewById<TextView>(android.R.id.text1)

            textView.setTextColor(
                ContextCompat.getColor(
                    context,
                    2131099838
                )
            )
            textView.setEllipsize(TextUtils.TruncateAt.END)
            textView.setMaxLines(1)

            val typeface = FontLoader.getTypeface(
                2131296264,
                context
            )
            textView.setTypeface(typeface)
        }
    }

    /**
     * Styles the tab like setUnselectedTabStyle but with another colour resource and a bold form
     * of the same typeface. It then logs an event for positions 0, 1 or 2, and logs nothing for
     * any other position. It is an instance method because the logger takes this activity.
     */
    fun setSelectedTabStyle(
        context: Context,
        tab: TabLayout.Tab?
    ) {
        tab ?: return

        if (tab.customView == null) {
            tab.setCustomView(com.google.android.material.R.layout.design_layout_tab_text)
        }

        val tv = tab.customView!!
        val textView = tv.findViewById<TextView>(android.R.id.text1)

        textView.setTextColor(
            ContextCompat.getColor(
                context,
                2131099837
            )
        )
        textView.setEllipsize(TextUtils.TruncateAt.END)
        textView.setMaxLines(1)

        val typeface = FontLoader.getTypeface(
            2131296264,
            context
        )
        textView.setTypeface( Typeface.create(typeface, Typeface.BOLD))

        val avtion = when (tab.position) {
            0 -> "count_workout_sum"
            1 -> "count_workout_his"
            2 -> "count_workout_rec"
            else -> ""
        }

        if (avtion.isNotEmpty()) {
            ActivityLogger.logEvent(
                this,
                avtion,
                ""
            )
        }
    }

    override fun getLayoutId(): Int = 2131558480

    override fun onInitListeners() {
        ActivityLogger.logEvent(
            this,
            "count_workout_show",
            ""
        )
        // Adds one tab per title. The second argument of addTab selects only the first tab,
        // because tabCount is 0 only when that tab is added.
        tabTitles.forEach {
            findViewById<TabLayout>(R.id.tablayout).apply {
                addTab(newTab(),
                    tabCount == 0
                )
            }
        }

        findViewById<WorkoutsViewPager>(R.id.viewPager).apply {
            adapter = HistoryPagerAdapter(supportFragmentManager, tabTitles)
            // A limit of 2 keeps every page within two of the current one alive. With three pages,
            // that means all of them.
            offscreenPageLimit = 2
        }

        // Give the TabLayout the ViewPager
        findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(findViewById(R.id.viewPager))

        // The listener is attached before the current item is set below, so a move to a
        // non-default page restyles tabs through it.
        findViewById<TabLayout>(R.id.tablayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {

            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setUnselectedTabStyle(this@WorkoutDataDetailActivity, tab)
            }
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setSelectedTabStyle(this@WorkoutDataDetailActivity, tab)
            }
        })



        //set the default tab to showed summery info view
        val index = intent.getIntExtra("workout_history_detail_pager_index", DEFAULT_TAB_INDEX)
        // The page falls back to 0 when the extra is absent. For example, an extra of 2 opens the
        // third page.
        findViewById<WorkoutsViewPager>(R.id.viewPager).currentItem = index
        //set the style display for the header tabLayout
        for (i in 0 until tabTitles.size) {
            if (i == index) {
                // Any other index changed the page above, whose listener already styled this tab.
                if (index == DEFAULT_TAB_INDEX) {
                    setSelectedTabStyle(this, findViewById<TabLayout>(R.id.tablayout).getTabAt(index))
                }
            } else {
                // Every tab except the opened one gets the unselected look. This makes the first
                // render match the selection, including tabs no callback has touched.
                setUnselectedTabStyle(this, findViewById<TabLayout>(R.id.tablayout).getTabAt(i))
            }
        }
    }

    override fun onPreInit() {
        setToolbarTitle(getString(R.string.workouts).uppercase(LocaleConfig.locale))
        setLightStatusBar()
    }

    /**
     * Built on first access. Positions 0 to 2 hold the three titles in the same order as the
     * per-position events, and the placeholder strings "0" to "2" are overwritten at once.
     */
    private val tabTitles: Array<String> by lazy {
        Array(3) {
            it.toString()
        }.also {
            it[0] = this.getString(2131952617)
            it[1] = this.getString(2131952245)
            it[2] = this.getString(2131952594)
        }
    }

    /**
     * The "add exercise" button of the empty summary and recent pages: the host's [onDataRefresh]
     * (the app's screen opens the main screen on its workouts page there).
     */
    open fun onDetailClicked() {
        onDataRefresh()
    }

    /**
     * Empty by default. Because onDetailClicked delegates here, overriding only this method also
     * changes what the button does.
     */
    open fun onDataRefresh() {
    }

    /** A recent workout was deleted on the recent page; the page redraws its own list after this. */
    open fun onRecentWorkoutDeleted(adapter: RecentAdapter) {
    }

    open fun onWorkoutSelected(workoutId: Long, day: Int, byUserOperation: Boolean) {}

    /**
     * Final, so subclasses cannot change it. After the base handling, every result posts
     * "daily_history_refresh" to the AnalyticsRegistry instance, whatever its request or result
     * code.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AnalyticsRegistry.getInstance().postEvent("daily_history_refresh")
    }

    /**
     * By default, returns the same fixed title for every day and workout. Both list adapters call
     * it while binding workout rows.
     */
    open fun getHistoryTitle(day: Int, workoutId: Long): String? {
        return "Increase Height"
    }

    open fun createHistoryAdapter(dataList: MutableList<HistoryItem>): HistoryMultiAdapter {
        return HistoryMultiAdapter(dataList)
    }

    /**
     * By default, returns a HistoryIcon built from an empty string, whatever the id. The adapters
     * use its isRes to choose between a drawable resource and a file path.
     */
    open fun getHistoryIcon(workoutId: Long): HistoryIcon {
        return HistoryIcon("")
    }

    /**
     * The list must be a java.util.ArrayList, because it is cast before reaching RecentAdapter.
     * Any other MutableList throws ClassCastException.
     */
    open fun createRecentAdapter(dataList: MutableList<RecentWorkout>): RecentAdapter {
        return RecentAdapter(dataList as ArrayList<RecentWorkout>)
    }
}
