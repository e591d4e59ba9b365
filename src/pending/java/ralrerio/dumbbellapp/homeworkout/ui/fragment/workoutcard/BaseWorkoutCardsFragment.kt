/*
 * Shows workout cards in a two-column grid with a header for the most recent unfinished workout
 * and a footer button that opens the card-reordering screen. initView loads the list from the
 * subclass through getInitialData, attaches the adapter, adds the header and footer, then fills
 * the header. Later app events and resuming the fragment reload the list through refreshData and
 * rebuild the header through refreshHeader. Tapping a card opens a WorkoutListDialog for that
 * workout and logs an analytics event tagged with the subclass's card prefix.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment.workoutcard

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.ui.base.WorkoutSupportFragment
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.cylalor.explore.util.GridSpacingItemDecoration

import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.helper.LevelHelper
import ralrerio.dumbbellapp.homeworkout.model.WorkoutItem
import ralrerio.dumbbellapp.homeworkout.ui.activity.AdjustDashboardWorkoutActivity
import ralrerio.dumbbellapp.homeworkout.ui.adapter.WorkoutCardsAdapter
import ralrerio.dumbbellapp.homeworkout.utils.applyDefaultPlan
import ralrerio.dumbbellapp.homeworkout.utils.containWorkoutDumbbellWeight
import ralrerio.dumbbellapp.homeworkout.utils.isRalreRio
import ralrerio.dumbbellapp.homeworkout.utils.logEvent
import ralrerio.dumbbellapp.homeworkout.view.WorkoutListDialog

import java.math.BigDecimal

import kotlinx.android.synthetic.main.fragment_base_workout_cards.*

import lib.analytics.event.sendEvent
import lib.workout.core.plan.store.getDefaultPlanId
import lib.workout.core.settings.getWeightUnit
import lib.workout.core.time.formatDate
import lib.workout.core.time.getTime
import lib.workout.core.time.getTomorrowTime
import lib.workout.core.time.hoursAgo
import lib.workout.core.utils.changeWeightValueByDefUnit
import lib.workout.core.utils.getWeightUnitText
import lib.workout.core.utils.router.WorkoutRouters
import lib.workout.ext.clickCustomer
import lib.workout.ext.dp2px
import lib.workout.ext.getNotCompleteRecentWorkouts

/**
 * Subclasses supply getCardPrefix and usually override getInitialData; the fragment receives card
 * taps itself as the adapter's item click listener.
 */
abstract class BaseWorkoutCardsFragment : WorkoutSupportFragment(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Must be assigned before the adapter is first read, because the lazy adapter captures this
     * list when it is created.
     */
    lateinit var dataList: List<WorkoutItem>

    /**
     * Created on first access, which in initView comes after dataList is set; refreshData later
     * swaps data with setNewData and keeps this instance.
     */
    val adapter by lazy {
        WorkoutCardsAdapter(dataList)
    }
    /**
     * Inflated lazily against the RecyclerView's parent without attaching, so it can be read only
     * once the fragment's view exists.
     */
    val recyclerHeaderView: View by lazy {
        layoutInflater.inflate(
            R.layout.recent_workout_layout,
            recyclerView.parent as ViewGroup,
            false
        )
    }

    override fun getLayout() = R.layout.fragment_base_workout_cards

    override fun initView() {
        super.initView()
        // Loading the data first is required, since the next adapter access builds the adapter
        // from dataList.
        dataList = getInitialData()
        recyclerView.layoutManager = GridLayoutManager(mActivity, 2)
        // The spacing decoration uses the same two-column count as the layout manager, and
        // receives getHeaderCount() so a subclass that changes the header count can pass it here
        // too.
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                dp2px(mActivity, 13f),
                dp2px(mActivity, 13f),
                true,
                getHeaderCount()
            )
        )
        recyclerView.adapter = adapter
        // The header is added before refreshHeader runs, because refreshHeader does nothing while
        // headerLayoutCount is below 1.
        adapter.addHeaderView(recyclerHeaderView)
        refreshHeader()
        // Although declared lazy, the footer is inflated at once because the next statement reads
        // it.
        val mFooter: View by lazy {
            layoutInflater.inflate(
                R.layout.dashboard_add_more_item,
                recyclerView.parent as ViewGroup?, false
            )
        }
        mFooter.findViewById<View>(R.id.btnAdjustOrder).clickCustomer {
            startActivity(
                AdjustDashboardWorkoutActivity.newIntent(
                    mActivity
                )
            )
        }
        adapter.addFooterView(mFooter)
        adapter.onItemClickListener = this
    }

    /**
     * The base version returns an empty list, so a subclass that does not override it shows only
     * the header and footer.
     */
    open fun getInitialData(): List<WorkoutItem> {
        return emptyList()
    }

    /**
     * Only forwarded to the spacing decoration; the adapter gets exactly one header regardless of
     * this value.
     */
    open fun getHeaderCount(): Int {
        return 1
    }

    fun refreshData() {
        // Events can arrive after the view is destroyed, when the synthetic recyclerView lookup
        // returns null; the check skips the reload in that case.
        if (isAdded && recyclerView != null) {
            dataList = getInitialData()
            adapter.setNewData(dataList)
        }
    }

    /**
     * Names of the events this fragment subscribes to; onEvent handles each one.
     */
    override fun listEvents(): Array<String> {
        return arrayOf(
            "app_gender_changed",
            "workout_cards_order_changed",
            "sync_data_success_event"
        )
    }

    override fun onEvent(event: String, vararg args: Any) {
        when (event) {
            "app_gender_changed" -> {
                // The default plan is applied before the reload so that the new list already
                // reflects it; the same ordering appears in the sync branch.
                if (getCardPrefix() == "") {
                    applyDefaultPlan(getDefaultPlanId())
                }
                refreshData()
            }
            "sync_data_success_event" -> {
                if (getCardPrefix() == "") {
                    applyDefaultPlan(getDefaultPlanId())
                }
                refreshData()
                // Only a completed sync also rebuilds the recent-workout header, because synced
                // data can change the recent history.
                refreshHeader()
            }
            "workout_cards_order_changed" -> {
                refreshData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding on every resume picks up progress made on other screens, such as a workout
        // finished while this fragment was hidden.
        refreshHeader()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Each time the fragment becomes visible, the show event is sent with the card prefix as
        // its value.
        sendEvent(mActivity, "wk_home_show", getCardPrefix())
    }

    abstract fun getCardPrefix(): String

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // The workout is read from the fragment's own adapter rather than from the callback
        // parameter, and the dialog opens before the click is logged.
        WorkoutListDialog(mActivity, this.adapter.getItem(position)!!.workoutId).show()
        logEvent(
            this, "wk_theme_click", getCardPrefix() + "->" + when (this.adapter.getItem(position)!!.workoutId) {
                200000L, 200100L -> {
                    ""
                }
                200001L, 200101L -> {
                    ""
                }
                200002L, 200102L -> {
                    ""
                }
                200003L, 200103L -> {
                    ""
                }
                200104L -> {
                    ""
                }
                200105L -> {
                    ""
                }
                else -> {
                    ""
                }
            }
        )
    }

    open fun refreshHeader() {
        if (!isAdded) {
            return
        }
        // Returns early while the synthetic view lookup gives null, so a late call does not touch
        // a detached layout.
        recyclerView ?: return
        if (adapter.headerLayoutCount >= 1) {
            // The "more" click handler is set again on every refresh and opens the workout history
            // detail screen with pager index 2.
            recyclerHeaderView.findViewById<TextView>(R.id.tvMore)
                .clickCustomer {
                    startActivity(
                        WorkoutRouters.workoutDataDetail()
                            .getWorkoutDataDetailIntent(activity!!)
                            .apply {
                                putExtra("workout_history_detail_pager_index", 2)
                            })
                }
            // Only the first entry is shown; with an empty list the whole header is hidden.
            val recentList = getNotCompleteRecentWorkouts()

            if (recentList.isEmpty()) {
                recyclerHeaderView.visibility = View.GONE
            } else {
                recyclerHeaderView.visibility = View.VISIBLE
                recyclerHeaderView.apply {
                    val recentItem = recentList[0]

                    findViewById<View>(R.id.weekRecentItemLayout)
                        .clickCustomer {
                            showOverView(recentItem)
                        }
                    val title = LevelHelper.getWorkoutName(
                        mActivity,
                        recentItem.workoutId,
                        recentItem.day
                    )
                    findViewById<TextView>(R.id.tvWorkoutName).text = title

                    val time = System.currentTimeMillis()

                    // The branches are tried in order, so any item with progress of zero or more
                    // shows a percentage and its timestamp is never checked; progress 42.7 becomes
                    // "42%" because toInt truncates.
                    val dateStr = when {
                        recentItem.progress >= 0 -> {
                            mActivity.getString(
                                R.string.X_completed,
                                "${recentItem.progress.toInt()}%"
                            )
                        }

                        // Later branches compare lastTime with boundaries that the time helpers
                        // derive from the current moment, falling back to a formatted date when
                        // none match.
                        recentItem.lastTime >= time.getTomorrowTime() -> {
                            mActivity.getString(R.string.recent)
                        }
                        recentItem.lastTime >= time.getTime() &&
                                recentItem.lastTime < time.getTomorrowTime() -> {
                            mActivity.getString(R.string.hours_ago, hoursAgo(recentItem.lastTime).toString())
                        }
                        recentItem.lastTime < time.getTime() &&
                                recentItem.lastTime >= time.getTime().getTime() -> {
                            mActivity.getString(R.string.yesterday)
                        }
                        else -> {
                            recentItem.lastTime.formatDate()
                        }
                    }

                    // A left-day count of 0 or 1 uses the singular string and 2 or more the
                    // plural; a negative count switches to the number of completed sessions
                    // instead.
                    val dayLeft = if (recentItem.leftDayCount >= 0) {
                        if (recentItem.leftDayCount <= 1) {
                            mActivity.getString(
                                R.string.xx_day_left, recentItem.leftDayCount.toString()
                            )

                        } else {
                            mActivity.getString(
                                R.string.xx_days_left,
                                recentItem.leftDayCount.toString()
                            )
                        }
                    } else {
                        val completeCount = recentItem.workedCount
                        // One completion, and also zero, uses the single-time string; only counts
                        // above 1 use the plural form.
                        if (completeCount > 1) {
                            mActivity.getString(R.string.x_time, completeCount.toString())
                        } else {
                            mActivity.getString(R.string.one_time, completeCount.toString())
                        }
                    }

                    // The two parts are joined with a comma, for example "42% completed, 3 days
                    // left".
                    findViewById<TextView>(R.id.tvSubText).text =
                        "$dateStr, $dayLeft"

                    findViewById<ImageView>(R.id.ivWorkout).setImageResource(
                        LevelHelper.getWorkoutImage(recentItem.workoutId)
                    )

                    val dumbbellWeightView = findViewById<TextView>(R.id.tvDumbbellWeight)
                    val dumbbellView = findViewById<ImageView>(R.id.ivDumb)
                    // The weight row is shown for workouts that either helper reports as using a
                    // dumbbell weight; otherwise both views are hidden.
                    if (containWorkoutDumbbellWeight(recentItem.workoutId) ||
                        isRalreRio(recentItem.workoutId)
                    ) {
                        dumbbellWeightView.visibility = View.VISIBLE
                        dumbbellView.visibility = View.VISIBLE

                        // fallback weight when none has been recorded
                        val weight = if (recentItem.dumbbellWeight == 0.0) {
                            4.409245243697551
                        } else {
                            recentItem.dumbbellWeight
                        }
                        val unit = getWeightUnit()
                        // The stored weight is converted to the user's chosen unit before
                        // formatting, so the same stored value can show different numbers.
                        val value = changeWeightValueByDefUnit(weight, unit)

                        // Half-up rounding to one decimal turns a converted value of 2.25 into
                        // "2.3" before the unit label is appended.
                        val valueStr = BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).toString()
                        dumbbellWeightView.text = "$valueStr ${getWeightUnitText(unit)}"

                    } else {
                        dumbbellWeightView.visibility = View.GONE
                        dumbbellView.visibility = View.GONE
                    }

                }
            }
        }
    }

}
