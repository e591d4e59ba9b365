/*
 * Builds the daily home screen: on init it finds the card views, puts icons on the weight tip and
 * section titles, wires click handlers and lays the cards out in the order stored in DailySp. Each
 * resume and each "daily_home_refresh" event runs refreshCharts. That redraws the weight card from
 * DailyHealthDataAdapter values, reloads the workout and calories charts and starts a background
 * load of workout days for the week calendar. The settings menu item opens the daily settings
 * screen with request code 3, and an OK result rebuilds the card order.
 */
package daily.home

import ralrerio.dumbbellapp.homeworkout.R
import androidx.core.content.ContextCompat
import app.settings.ViewClickListener
import analytics.ActivityLogger
import android.app.Activity
import android.app.dly.data.DailySp
import android.app.dly.detail.weight.WeightRecordActivity
import android.app.dly.detail.workouts.calendar.WorkoutCalendarView
import android.app.dly.detail.workouts.model.HistoryIcon
import android.app.dly.model.DailyCardConfig
import android.app.dly.view.WeekCalendarView
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.base2.BaseFragment as ActivityAwareFragment
import app.exercise.ui.MyDailyFragment
import app.weight.UnitConverter
import app.weight.WeightFetchTask
import app.weight.WeightHistory
import app.workout.calendar.WorkoutDaysLoader
import app.workout2.WorkoutChartLayout
import app.debug.actions.DebugClickListener
import com.cytevex.widget.RoundProgressBar
import com.cytevex.widget.workoutchart.DailyCaloriesChartLayout
import com.cytevex.widget.workoutchart.DailyWorkoutChartLayout
import healthdata.DailyHealthDataAdapter
import app.dispatch.ExitClickListener
import app.dispatch.ExitOptionClickListener
import numbers.NumberFormatter
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import app.dialog.WeightPickerSheet
import app.router.RouterHolder as DailyRouterProvider
import app.record.WeightChangeListener
import v7.DimenUtil
import v7.ViewUtils

/**
 * View/Controller layer for Daily home page
 */
open class DailyHomeFragment : ActivityAwareFragment(),
    WeekCalendarView.WeekCardOperateListener {

    /**
     * The card views are assigned in onInitData and kept as fields so rebuildCardOrder can remove
     * them from the layout and add them back in a new order; reading one before onInitData throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mStepTrackCard: View
    lateinit var mWaterCard: View
    lateinit var mLoseWeightCard: CardView
    lateinit var mDailyWorkoutChartCard: CardView
    lateinit var mDailyCaloriesChartCard: CardView
    lateinit var mWeekHistoryCard: CardView

    fun getStepTrackCard(): View = mStepTrackCard

    override fun getLayoutId(): Int {
        return R.layout.daily_fragment_home
    }

    override fun onInitData() {
        mStepTrackCard = rootView.findViewById(R.id.stepCard)
        mWaterCard = rootView.findViewById(R.id.waterCard)
        mLoseWeightCard = rootView.findViewById(R.id.weightCard)
        mDailyWorkoutChartCard = rootView.findViewById(R.id.dailyWorkoutChartCard)
        mDailyCaloriesChartCard = rootView.findViewById(R.id.dailyCaloriesChartCard)
        mWeekHistoryCard = rootView.findViewById(R.id.weekHistoryCard)

        // Icons in front of the tip and the section titles
        val weightTipText = requireView().findViewById<TextView>(R.id.tvEmptyWeightTip)
        // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set first to
        // a 12dp square; without setBounds the icon would not appear at that size.
        val drawablePixel = DimenUtil.dp2px(mActivity, 12f)
        val drawable = ContextCompat.getDrawable(mActivity, R.drawable.daily_icon_report)
        if (drawable != null) {
            drawable.setBounds(0, 0, drawablePixel, drawablePixel)
            weightTipText.setCompoundDrawables(drawable, null, null, null)
        }
        setTitleDrawable(
            requireView().findViewById(R.id.tvEmptyWeightTitle),
            R.drawable.daily_icon_weight
        )
        setTitleDrawable(
            requireView().findViewById(R.id.tvWeightTitle),
            R.drawable.daily_icon_weight
        )
        setTitleDrawable(
            requireView().findViewById(R.id.tvWorkoutTitle),
            R.drawable.daily_icon_workout
        )
        setTitleDrawable(
            requireView().findViewById(R.id.tvCaloriesTitle),
            R.drawable.daily_icon_calories
        )

        // --click listeners
        ViewUtils.setClickListener(requireView().findViewById<TextView>(R.id.addWeightEntryBtn)) {
            // A last input weight of 0.0 counts as no recorded weight, so the picker opens on the
            // default instead.
            var currentKg = DailyHealthDataAdapter.dailyHealthDataAdapter.getLastInputWeight().toDouble()
            if (currentKg == 0.0) {
                // default weight converted from kg to lbs
                currentKg = getDefaultWeight() * 2.2046226218487757
            }
            val sheet = WeightPickerSheet(
                mActivity,
                currentKg,
                DailyHealthDataAdapter.dailyHealthDataAdapter.getWeightUnit()
            )
            // The picker reports changes back through WeightChangeListener, which holds this
            // fragment.
            sheet.changeListener = WeightChangeListener(this)
            sheet.show()

            ActivityLogger.logEvent(
                mActivity,
                "daily_weight_click", ""
            )
        }
        requireView().findViewById<TextView>(R.id.weightRecordBtn).setOnClickListener(DebugClickListener(this, 5))

        ViewUtils.setClickListener(requireView().findViewById<CardView>(R.id.dailyWorkoutChartCard)) {
            startActivity(DailyRouterProvider.get().getWorkoutDataDetailIntent(mActivity))
        }

        ViewUtils.setClickListener(requireView().findViewById<CardView>(R.id.dailyCaloriesChartCard)) {
            startActivity(DailyRouterProvider.get().getCaloriesDetailIntent(mActivity))
        }

        requireView().findViewById<WeekCalendarView>(R.id.dailyWeekCalendarView)
            .setWeekCardOperateListener(this)
        // Runs after all card fields above are assigned, because rebuildCardOrder adds those views
        // to the layout.
        rebuildCardOrder()
    }

    override fun onRefreshEmpty() {

    }

    override fun setupToolbar() {
        super.setupToolbar()
        val title = getString(R.string.daily).uppercase()
        toolbar?.setTitle(title)
        toolbar?.inflateMenu(R.menu.daily_menu_main)
        toolbar?.setOnMenuItemClickListener(this)
    }

    fun updateWeightCard() {
        // Returns early when the fragment is not attached, since the card is also redrawn from
        // refresh paths; the view lookups use safe calls for the same reason.
        if (!isAdded) return
        try {
            // Until the weight preference is unlocked, only the unlock card shows and none of the
            // values below are computed.
            if (!DailySp.hasUnlockWeightPref) {
                view?.findViewById<RelativeLayout>(R.id.unlockDailyWeightCard)
                    ?.setVisibility(View.VISIBLE)
                view?.findViewById<RelativeLayout>(R.id.dailyWeightCardContent)
                    ?.setVisibility(View.GONE)
            } else {
                view?.findViewById<RelativeLayout>(R.id.unlockDailyWeightCard)
                    ?.setVisibility(View.GONE)
                view?.findViewById<RelativeLayout>(R.id.dailyWeightCardContent)
                    ?.setVisibility(View.VISIBLE)
                view?.findViewById<CardView>(R.id.weightCard)
                    ?.setOnClickListener(ViewClickListener(this, 6))

                val unit = DailyHealthDataAdapter.dailyHealthDataAdapter.getWeightUnit()
                // update unit 更新单位
                view?.findViewById<TextView>(R.id.dailyCardWeightUnit)
                    ?.setText(UnitConverter.getWeightUnitLabel(unit))
                // update current weight 更新当前体重
                val lastWeightKg = DailyHealthDataAdapter.dailyHealthDataAdapter.getLastInputWeight().toFloat()
                val currentInUnit = UnitConverter.convertWeightFromLbs(lastWeightKg.toDouble(), unit)
                view?.findViewById<TextView>(R.id.dailyCardWeightValue)
                    ?.setText(NumberFormatter.format(currentInUnit, 1))
                // calculate remaining 计算剩余
                val goalWeight = DailyHealthDataAdapter.dailyHealthDataAdapter.getGoalWeight().toFloat()
                val startWeight = DailyHealthDataAdapter.dailyHealthDataAdapter.getStartWeight().toFloat()
                // Remaining weight is measured toward the goal in the direction set by start and
                // goal, clamped at 0. For example, with start 80, goal 70 and last 75, it is 5;
                // once last drops to 68, it is 0.
                val remainingKg =
                    if (startWeight >= goalWeight) maxOf(lastWeightKg - goalWeight, 0f) else maxOf(
                        goalWeight - lastWeightKg,
                        0f
                    )
                val remainingInUnit =
                    UnitConverter.convertWeightFromLbs(remainingKg.toDouble(), unit)
                // Rounded to one decimal before the second clamp at 0.0 and the string conversion.
                val roundedRemaining = NumberFormatter.round(remainingInUnit, 1)
                view?.findViewById<TextView>(R.id.dailyCardWeightRemaining)
                    ?.setText(
                        getString(
                            R.string.daily_weight_remaining,
                            maxOf(roundedRemaining, 0.0).toString(),
                            UnitConverter.getWeightUnitLabel(unit)
                        )
                    )
                // 更新进度条
                val progress = if (startWeight > goalWeight) {
                    val totalDiff = startWeight - goalWeight
                    val currentDiff = maxOf(startWeight - lastWeightKg, 0f)
                    currentDiff / totalDiff
                } else if (startWeight < goalWeight) {
                    val totalDiff = goalWeight - startWeight
                    val currentDiff = maxOf(lastWeightKg - startWeight, 0f)
                    currentDiff / totalDiff
                } else {
                    1f
                }
                val progressPercent = NumberFormatter.round(
                    (progress * 100).toDouble(),
                    0
                )
                view?.findViewById<RoundProgressBar>(R.id.dailyCardWeightProgress)
                    ?.setMax(100)
                // The value is only clamped at 0 here. Passing the goal, such as last 65 with
                // start 80 and goal 70, gives 150.
                view?.findViewById<RoundProgressBar>(R.id.dailyCardWeightProgress)
                    ?.setProgress(maxOf(progressPercent.toInt(), 0))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    open fun getDefaultWeight(): Double {
        return 65.0
    }

    /**
     * Seven zero values passed to the calories chart in refreshCharts.
     */
    open fun getZeroWeekData(): List<Float> {
        return listOf(
            0f,
            0f,
            0f,
            0f,
            0f,
            0f,
            0f
        )
    }

    open fun startDataSync() {
        // initializes the weight history holder before the fetch runs
        WeightHistory.cachedWeights
        // The fetch runs on its own new thread, so this returns before any weight data arrives.
        Thread(WeightFetchTask(mActivity)).start()
    }

    open fun openWeightRecord() {
        mActivity.startActivity<WeightRecordActivity>()
    }

    /**
     * Only "daily_home_refresh" is handled; it matches the single key returned by getEventKeys,
     * and other types are ignored.
     */
    override fun onEvent(type: String, vararg args: Any?) {
        when (type) {
            "daily_home_refresh" -> refreshCharts()
            else -> {
            }
        }
    }

    override fun getEventKeys(): Array<String> {
        return arrayOf(
            "daily_home_refresh"
        )
    }

    override fun releaseCharts() {
        super.releaseCharts()
        view?.findViewById<DailyWorkoutChartLayout>(R.id.workoutChartLayout)
            ?.let { WorkoutChartLayout.animateBars(it) }
        view?.findViewById<DailyCaloriesChartLayout>(R.id.caloriesChartLayout)
            ?.let { WorkoutChartLayout.animateBars(it) }
    }

    fun setTitleDrawable(textView: TextView, resId: Int) {
        // Title icons use an 18dp square, larger than the 12dp tip icon in onInitData.
        val size = DimenUtil.dp2px(mActivity, 18f)
        val drawable = ContextCompat.getDrawable(mActivity, resId)
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size)
            textView.setCompoundDrawables(drawable, null, null, null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws on every resume, so data changed on other screens shows when the user returns.
        refreshCharts()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 3 matches the one used in openDailySettings; a cancelled result keeps the
        // current order.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                rebuildCardOrder()
            }
        }
    }

    open fun openDailySettings() {
        startActivityForResult(DailyRouterProvider.get().getDailySettingIntent(mActivity), 3)
    }

    open fun refreshCharts() {
        // Steps run in a fixed order. An exception in one is printed, and every step after it is
        // skipped.
        try {
            updateWeightCard()

            val workoutChart =
                view?.findViewById<DailyWorkoutChartLayout>(R.id.workoutChartLayout)
            workoutChart?.loadWorkoutChart()

            val caloriesChart =
                view?.findViewById<DailyCaloriesChartLayout>(R.id.caloriesChartLayout)
            // The calories chart is loaded with the seven zeros from getZeroWeekData, which
            // subclasses can override.
            caloriesChart?.loadCaloriesChart(getZeroWeekData())

            val calendar =
                view?.findViewById<WeekCalendarView>(R.id.dailyWeekCalendarView)
            calendar?.run {
                findViewById<TextView>(R.id.historyTodayButton).setOnClickListener(
                    ExitClickListener(this, 2)
                )
                findViewById<WorkoutCalendarView>(R.id.calendar).setOnClickListener(
                    ExitOptionClickListener(this, 4)
                )
                // Anko's doAsync runs WorkoutDaysLoader off the main thread with the calendar view
                // as receiver.
                this.doAsync(
                    task = WorkoutDaysLoader(true, this)
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    open fun rebuildCardOrder() {
        // Without a stored config, or a config without a list, the current layout is left
        // untouched.
        val cardConfig = DailySp.dailyCardConfig2 ?: return
        var cardOrder: DailyCardConfig = cardConfig
        val configList = cardOrder.configList ?: return
        // Step card (4) and water card (5) go to the front when missing
        if (!configList.contains(4)) {
            configList.run {
                add(0, 5)
                add(
                    0, 4
                )
            }
        }
        // A card is added only when its entry in this map is true. With a null map, only the week
        // history card is shown.
        val visibilityMap = DailySp.dailyCardConfig2?.cardStatusMap

        // Card types: 1 weight, 2 workout, 3 calories, 4 steps, 5 water
        requireView().findViewById<LinearLayout>(R.id.dailyHomeCardLayout).run {
            // All views are removed and the week history card always goes first. The remaining
            // cards follow the list order.
            removeAllViews()
            addView(mWeekHistoryCard)
            configList.forEach { cardIndex ->
                if (visibilityMap?.get(cardIndex) == true) {
                    when (cardIndex) {
                        1 -> {
                            addView(mLoseWeightCard)
                        }
                        2 -> {
                            addView(mDailyWorkoutChartCard)
                        }
                        3 -> {
                            addView(mDailyCaloriesChartCard)
                        }
                        4 -> {
                            addView(mStepTrackCard)
                        }
                        5 -> {
                            addView(mWaterCard)
                        }
                    }
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Only the settings item triggers an action, but every click is reported as handled by
        // returning true.
        if (item?.itemId == R.id.action_daily_settings) {
            openDailySettings()
        }
        return true
    }

    /**
     * The calendar callbacks below supply no subtitle and an empty icon, and they ignore day
     * changes.
     */
    override fun getSubtitle(day: Int, month: Long): String? {
        return null
    }

    override fun getHistoryIcon(time: Long): HistoryIcon {
        return HistoryIcon("")
    }

    override fun onDayChanged(day: Int, month: Long) {

    }

    override fun onLoadEmpty() {
    }

    override fun isSwipeEnabled(): Boolean {
        // Swipe on the week calendar is turned off when this fragment is a MyDailyFragment.
        return this !is MyDailyFragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
