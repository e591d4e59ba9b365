/*
 * Runs a daily dashboard fragment on top of a base home fragment. It finds the drink view,
 * calories chart and card container, wires debounced clicks, and places the enabled cards in the
 * order saved in DailySp. Lifecycle callbacks (onResume, onHiddenChanged, releaseCharts) refresh
 * the water state, the streak badge, the permission card and the step permission. onActivityResult
 * applies the settings screen's choices under request code 3. The step permission flow runs
 * through requestStepPermission, onRequestPermissionsResult and onResume, which share the
 * pendingStepRefresh flag, and observed events are routed through onEvent.
 */
package app.exercise.ui

import android.app.Activity
import android.app.dly.data.DailySp
import android.app.dly.detail.workouts.model.HistoryIcon
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dispatch.ActionHandler
import app.dispatch.UiActionFunction
import app.dispatch.UiRefreshTask
import app.dispatch.ViewActionFunction
import app.premium.PremiumState
import app.router.RouterHolder
import app.support.StepCounterConfig
import app.support.StepDataReceiver.StepStats
import app.support.GenderSettings
import app.support.WindowInsetsHelper
import app.obteno.ObteNoHelper
import app.steps.StepUtils
import app.util.ContextChecks
import app.util.CalendarUtils
import datetime.DateUtils
import v7.ViewUtils
import toast.ToastHelper
import app.util2.GuideManager
import app.util2.CodeLabelHelper
import app.util2.PageEventLogger
import app.util2.DeviceIdHolder
import app.water.AlarmPrefs
import app.water.WaterPlanPrefs
import water.WaterTracker as WaterAlarmHelper
import app.ads3.AppOpenAdManager
import app.analytics.AnalyticsRegistry
import app.callbacks.FitCardCallback
import app.obteno.ObteNoHelper as FitCardChecker
import app.dialog.ClickDispatcher
import app.dialog.ClickDispatcher as StepCardClickListener
import strings.StringDecoder
import app.visibility.DispatchVisibleTask
import androidx.appcompat.ui.base.event.EventObserver
import daily.home.DailyHomeFragment as BaseFragment
import auth.Logger2
import reminder.ReminderManager
import ralrerio.dumbbellapp.homeworkout.ui.fragment.GoToSettingsCallback as PlaybackListener
import ralrerio.dumbbellapp.homeworkout.permission.HealthPermissionGoToSetDialog as SettingsDialog
import ralrerio.dumbbellapp.homeworkout.permission.HealthPermissionDialog as RationaleDialog
import app.dialog.WaterCardClickListener
import ralrerio.dumbbellapp.homeworkout.ui.fragment.RequestPermissionCallback as PermissionGrantedListener
import com.zaldadex.workout.framework.data.WorkoutSp
import com.cytevex.widget.workoutchart.DailyCaloriesChartLayout
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakActivity
import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakUtils
import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkDetailActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyDailySettingActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWeightRecordActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity
import ralrerio.dumbbellapp.homeworkout.view.DailyDrinkView
import ralrerio.dumbbellapp.homeworkout.view.DailyStepView
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Implements EventObserver, so the keys from getEventKeys arrive at onEvent. The cards it places
 * (mWeekHistoryCard, mWaterCard and the others) and the overridden hook methods come from the base
 * fragment.
 */
class MyDailyFragment : BaseFragment(), EventObserver {

    companion object {
        val START_INDEX = 0
    }

    /** Hands the weight picked in the weight dialog back to this fragment. */
    class OuterRef(@JvmField val fragment: MyDailyFragment)
    /**
     * Assigned in onInitData before super.onInitData runs. Reading it earlier throws
     * UninitializedPropertyAccessException, and onDestroyView clears its listener.
     */
    lateinit var drinkView: DailyDrinkView
    lateinit var caloriesChart: DailyCaloriesChartLayout
    /**
     * Parent that rebuildCardOrder empties and refills. It is nullable, so the card layout step
     * does nothing if the view lookup returned null.
     */
    var cardContainer: LinearLayout? = null
    /**
     * Looked up inside the step-track card rather than the root view. Every use checks it for
     * null.
     */
    @JvmField
    var stepView: DailyStepView? = null

    override fun onInitData() {
        // These lookups run before super.onInitData, so the views are already assigned when the
        // base class finishes its own setup.
        drinkView = getRootView().findViewById(R.id.drink_view)
        caloriesChart = getRootView().findViewById(R.id.calories_chart)
        cardContainer = getRootView().findViewById(R.id.card_container)
        super.onInitData()
        // Makes this fragment the drink view's listener. onDestroyView clears it again.
        drinkView.listener = this
        this.stepView = getStepTrackCard().findViewById<DailyStepView>(R.id.step_view)
        val permissionCard = getRootView().findViewById<CardView>(R.id.fit_permission_card)
        // Tablets and phones reveal different right-side spacer views inside the permission card,
        // and only one of them is made visible.
        if (ContextChecks.isTablet(hostActivity())) {
            permissionCard.findViewById<View>(R.id.iv_permission_right_width_tablet)
                .visibility = View.VISIBLE
        } else {
            permissionCard.findViewById<View>(R.id.iv_permission_right_width)
                .visibility = View.VISIBLE
        }
        permissionCard.setOnClickListener(CardClickListener2(this, permissionCard))
        // Each debounced click ignores repeat taps within 600 ms. It forwards to a dispatcher
        // object that holds this fragment and an action number.
        ViewUtils.setDebouncedClick(mDailyWorkoutChartCard, 600L, UiActionFunction(this, 5))
        ViewUtils.setDebouncedClick(mDailyCaloriesChartCard, 600L, ViewActionFunction(this, 4))
        val drinkHistory = getRootView().findViewById<View>(R.id.drink_history)
        // The drink-history view may be missing from the layout, so its click is attached only
        // when the lookup succeeds.
        if (drinkHistory != null) {
            ViewUtils.setDebouncedClick(drinkHistory, 600L, ActionHandler(this, 3))
        }
    }

    /**
     * Replaces whatever menu the base class inflated with menu_my_daily and routes item clicks to
     * onMenuItemClick. Items with a custom action view get their own debounced click, because taps
     * on an action view do not reach the menu-item click listener.
     */
    override fun setupToolbar() {
        super.setupToolbar()
        getToolbar()?.menu?.clear()
        getToolbar()?.inflateMenu(R.menu.menu_my_daily)
        getToolbar()?.setOnMenuItemClickListener(this)
        // The streak item is shown only when PremiumState reports streaks enabled. Its count is
        // loaded whether or not the item is visible.
        getToolbar()?.menu?.findItem(R.id.action_streak)?.let { item ->
            item.isVisible = PremiumState.isStreakEnabled()
            item.actionView?.let { v -> ViewUtils.setDebouncedClick(v, 600L, MenuClickAction(this, item)) }
            refreshStreakCount()
        }
        // The settings item forwards through MenuClickListener with the item itself.
        getToolbar()?.menu?.findItem(R.id.action_settings)?.let { item ->
            item.actionView?.let { view ->
                ViewUtils.setDebouncedClick(view, 600L, MenuClickListener(this, item))
            }
        }
    }

    /**
     * Supplies the fallback weight from GenderSettings for the base weight card.
     */
    override fun getDefaultWeight(): Double = GenderSettings.defaultWeight()

    /**
     * Time of the last full weekly reload in getZeroWeekData. The initial 0 is never the same day
     * as now, so the first call always loads everything.
     */
    var lastRefreshTime: Long = 0L
    /**
     * Cached calories for the current week, one float per day. Within the same day it is reused,
     * and only today's slot is patched.
     */
    var weekCalories: ArrayList<Float> = ArrayList()

    /**
     * Returns this week's calories. It reloads all days from StepStats when the cache is empty or
     * was filled on another day; otherwise it overwrites only today's entry with
     * StepUtils.calories. Any exception yields an empty list instead of reaching the chart.
     */
    override fun getZeroWeekData(): List<Float> {
        try {
            val currentTime = System.currentTimeMillis()
            if (weekCalories.isNotEmpty() &&
                CalendarUtils.isSameDay(currentTime, lastRefreshTime)
            ) {
                // Only today's value changes within the same day
                val weekRanges = DateUtils.getWeekRanges(System.currentTimeMillis())
                var todayIndex = -1
                var i = 0
                // Scans seven day ranges for the one holding now, with both bounds inclusive. For
                // example, if the week's ranges begin on Monday and now is Wednesday noon,
                // todayIndex ends at 2. The loop indexes 0 to 6, so weekRanges must hold at least
                // seven ranges.
                while (i < 7) {
                    val dayRange = weekRanges[i]
                    val f = dayRange.start
                    val f2 = dayRange.end
                    if (currentTime <= f2 && f <= currentTime) {
                        todayIndex = i
                    }
                    i++
                }
                // If no range contains now, the whole week is reloaded. This path leaves
                // lastRefreshTime unchanged.
                if (todayIndex >= 0) {
                    weekCalories[todayIndex] = StepUtils.calories.toFloat()
                } else {
                    weekCalories = StepStats.getWeeklyCalories(hostActivity(), System.currentTimeMillis())
                }
            } else {
                weekCalories = StepStats.getWeeklyCalories(hostActivity(), System.currentTimeMillis())
                // The time is stamped only on a full reload. A cache that outlives midnight then
                // fails isSameDay and is rebuilt.
                lastRefreshTime = currentTime
            }
            return weekCalories
        } catch (e: Exception) {
            e.printStackTrace()
            return ArrayList()
        }
    }

    /**
     * When ObteNoHelper reports the prompt should be shown, shows it on the permission card with
     * FitCardCallback(1) as its callback.
     */
    override fun startDataSync() {
        if (ObteNoHelper.shouldShowObteNo(hostActivity(), true)) {
            val card = getRootView().findViewById<CardView>(R.id.fit_permission_card)
            val activity = hostActivity()
            ObteNoHelper.showObteNo(activity, card, FitCardCallback(1))
        }
    }

    /**
     * Starts MyWeightRecordActivity with no extras. The isAdded guard keeps a detached fragment
     * from launching anything.
     */
    override fun openWeightRecord() {
        if (!this.isAdded()) return
        AnkoInternals.internalStartActivity(hostActivity(), MyWeightRecordActivity::class.java, arrayOf<Pair<String, Any?>>())
    }

    /**
     * Request code 3 belongs to openDailySettings. On RESULT_OK it applies the saved card switches
     * to step counting and water reminders, rebuilds the card order and shows a saved toast.
     * Request code 1000 only refreshes the step view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!isAdded()) return
        if (requestCode == 3 &&
            resultCode == Activity.RESULT_OK
        ) {
            val config2 = DailySp.dailyCardConfig2
            val cardStatusMap = config2?.cardStatusMap
            // Card ids follow the mapping in rebuildCardOrder: 4 is the step card and 5 is the
            // water card. A missing entry counts as off.
            if (cardStatusMap != null) {
                // Step card on: counting is enabled only while WorkoutSp.workoutStreak is
                // positive. Step card off: reminderEnabled is cleared and counting stops.
                if (cardStatusMap[4] == true) {
                    if (WorkoutSp.workoutStreak > 0) {
                        StepStats.enableStepCounting(hostActivity())
                    }
                } else {
                    val activity = hostActivity()
                    WorkoutSp.reminderEnabled = false
                    StepUtils.stopCounting(activity)
                }
                if (cardStatusMap[5] == true) {
                    // The water module is enabled only while AppSp.welmeFenEnabled is set. If that
                    // flag is unset, or the water card is off, the module is disabled.
                    if (AppSp.welmeFenEnabled) {
                        WaterPlanPrefs.setModuleEnable(true)
                        val moduleEnable2 = WaterPlanPrefs.getModuleEnable2()
                        // When getModuleEnable2 reports true, the drink alarm time is recomputed
                        // by ReminderManager before the scheduler is started.
                        if (moduleEnable2) {
                            WaterAlarmHelper.getInstance(requireContext()).scheduler()
                            AlarmPrefs.installAlarmDrink = ReminderManager.computeReminderTime()
                        }
                        WaterAlarmHelper.getInstance(requireContext()).scheduler().start()
                    } else {
                        WaterPlanPrefs.setModuleEnable(false)
                    }
                } else {
                    WaterPlanPrefs.setModuleEnable(false)
                }
            }
            // Runs even when cardStatusMap is null, so the layout matches the saved order after
            // every accepted settings change.
            rebuildCardOrder()
            ToastHelper.showMessage(hostActivity(), getRootView() as ViewGroup, getString(R.string.preference_settings_saved))
        }
        if (requestCode == 1000) {
            val stepView = this.stepView
            if (stepView != null) stepView.refreshUi()
        }
    }

    override fun openDailySettings() {
        if (!this.isAdded()) return
        // Request code 3 lets onActivityResult apply the settings when the screen returns.
        startActivityForResult(Intent(hostActivity(), MyDailySettingActivity::class.java), 3)
    }

    /**
     * After the base redraw, starts the step counter service only when all of these hold:
     * reminders are on, the device handles step counting, counting is not paused and the service
     * is not already running. It then rebinds the card clicks and schedules a UI refresh.
     * Exceptions are printed and do not escape.
     */
    override fun refreshCharts() {
        super.refreshCharts()
        try {
            if (!isAdded) return
            if (WorkoutSp.reminderEnabled) {
                val fragmentActivity = activity
                if (fragmentActivity != null &&
                    StepCounterConfig.handleStepCounter(fragmentActivity) &&
                    !WorkoutSp.stepCounterPaused &&
                    !StepUtils.isServiceRunning(fragmentActivity)
                ) {
                    StepUtils.startCounterService(fragmentActivity)
                }
            }
            getStepTrackCard().setOnClickListener(StepCardClickListener(this, 2))
            // Posts UiRefreshTask with action 2 to the main looper, to run 1000 ms later.
            Handler(Looper.getMainLooper()).postDelayed(UiRefreshTask(this, 2), 1000L)
            WaterAlarmHelper.getInstance(hostActivity())
            // The drink view is refreshed only while the water module reports enabled.
            if (WaterPlanPrefs.getModuleEnable2()) {
                drinkView.refreshState(false)
            }
            mWaterCard.setOnClickListener(WaterCardClickListener(this, 2))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds cardContainer from DailySp.dailyCardConfig2. The week history card always comes
     * first, then each id in configList whose status is true, mapped as 1 lose weight, 2 workout
     * chart, 3 calories chart, 4 step card and 5 water card. Disabled or unknown ids add nothing,
     * and a null config or order leaves the container untouched.
     */
    override fun rebuildCardOrder() {
        if (!this.isAdded()) return
        getStepTrackCard().setOnClickListener(StepCardClickListener(this, 2))
        val stepCounterEnabled = StepCounterConfig.handleStepCounter(hostActivity())
        // Step card visibility follows device support apart from the saved switch. An enabled card
        // on an unsupported device is still added but stays GONE.
        if (stepCounterEnabled) {
            getStepTrackCard().visibility = View.VISIBLE
        } else {
            getStepTrackCard().visibility = View.GONE
        }
        val dailySp = DailySp
        val cardConfig = dailySp.dailyCardConfig2
        if (cardConfig != null) {
            val cardOrder = cardConfig.configList
            if (cardOrder != null) {
                // The step card is always part of the order and enabled by default
                val defaultOrderId = 4
                val defaultOrderIndex = 0
                // Id 4 is inserted at index 0 of the saved list in place, so [2, 5] becomes [4, 2,
                // 5]. A missing status for 4 is set to true, so configurations saved without the
                // step card still show it.
                if (!cardOrder.contains(defaultOrderId)) {
                    cardOrder.add(defaultOrderIndex, defaultOrderId)
                }
                val config22 = dailySp.dailyCardConfig2
                val cardStatusMap = config22?.cardStatusMap
                if (cardStatusMap != null && !cardStatusMap.containsKey(defaultOrderId)) {
                    cardStatusMap[defaultOrderId] = true
                }
                try {
                    // addView throws for a view that already has a parent, so the container is
                    // emptied before the same card views are added again.
                    cardContainer?.removeAllViews()
                    cardContainer?.addView(mWeekHistoryCard)
                    // For example, order [4, 2, 5] with statuses {4=true, 2=false, 5=true} gives
                    // history, step card, water card.
                    for (cardId in cardOrder) {
                        val view = if (cardStatusMap?.get(cardId.toInt()) == true) {
                            when (cardId.toInt()) {
                                1 -> mLoseWeightCard
                                2 -> mDailyWorkoutChartCard
                                3 -> mDailyCaloriesChartCard
                                4 -> getStepTrackCard()
                                5 -> mWaterCard
                                else -> null
                            }
                        } else {
                            null
                        }
                        if (view != null) {
                            cardContainer?.addView(view)
                        }
                    }
                    val stepView = this.stepView
                    if (stepView != null) {
                        stepView.refreshUi()
                    }
                    return
                } catch (exception: Exception) {
                }
            }
        }
    }

    /**
     * Set when a denial sends the user to the settings dialog. onResume then calls
     * requestStepPermission(true), which re-checks the permission without issuing a new request.
     */
    var pendingStepRefresh = false

    /** Shows the stored weight on the weight card ([updateWeightCard]). */
    fun loadWeightData() = updateWeightCard()

    /** Redraws the cards and charts of the page ([refreshCharts]). */
    fun refreshViews() = refreshCharts()

    /**
     * Does nothing below API 29. If the permission is granted and a refresh is pending, it clears
     * the flag and lets stepView re-check. If it is not granted and forceRequest is false, it
     * requests it under code 1001, which onRequestPermissionsResult answers. With forceRequest
     * true and no grant, nothing changes.
     */
    fun requestStepPermission(forceRequest: Boolean) {
        if (!isAdded()) return
        if (Build.VERSION.SDK_INT >= 29) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            val granted = ContextCompat.checkSelfPermission(hostActivity(), StringDecoder.decode("", "")) == 0
            if (granted) {
                if (pendingStepRefresh) {
                    pendingStepRefresh = false
                    stepView?.checkStepPermission()
                }
            } else {
                if (!forceRequest) {
                    val permissions = arrayOf(StringDecoder.decode("", ""))
                    requestPermissions(permissions, 1001)
                    pendingStepRefresh = false
                }
            }
        }
    }

    /**
     * Shows the fit guide at most once. It needs a granted permission (or an API below 29),
     * GuideManager asking for the guide, and AppSp.fitGuideShown still false. The flag is set
     * before showing, so a repeated call cannot show the guide twice.
     */
    fun syncFitSettings() {
        if (!isAdded()) return
        val permissionGranted = Build.VERSION.SDK_INT < 29 ||
            ContextCompat.checkSelfPermission(hostActivity(), StringDecoder.decode("", "")) == 0
        if (permissionGranted) {
            val guideManager = GuideManager.getInstance(hostActivity())
            if (guideManager.shouldShowGuide(hostActivity(), false)) {
                if (!AppSp.fitGuideShown) {
                    AppSp.fitGuideShown = true
                    guideManager.showGuide(hostActivity(), false)
                }
            }
        }
    }

    /**
     * Drops references that would outlive the view: the drink listener, the helper's pending
     * update, its local broadcast receiver and its activity. The receiver is unregistered only
     * while the helper still holds an activity, because that activity supplies the
     * LocalBroadcastManager.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        drinkView.listener = null
        this.stepView?.stepHelper?.let { helper ->
            val stepHelper = helper
            stepHelper.pendingStepUpdate = null
            stepHelper.activity?.let { act ->
                stepHelper.receiver?.let { r ->
                    LocalBroadcastManager.getInstance(act).unregisterReceiver(r)
                }
                stepHelper.activity = null
            }
        }
    }

    /**
     * Computes the current streak on the IO dispatcher, then updates the toolbar badge back on the
     * main thread inside lifecycleScope. isAdded is checked again because the fragment may detach
     * while the count is computed.
     */
    fun refreshStreakCount() {
        getToolbar()?.menu?.findItem(R.id.action_streak)
            ?.actionView?.findViewById<TextView>(R.id.streak_count)?.let { t ->
                lifecycleScope.launch {
                    val count = withContext(Dispatchers.IO) {
                        DayStreakUtils.computeStreakData().currentStreak
                    }
                    if (isAdded) {
                        // A count of zero or less hides the badge.
                        if (count <= 0) {
                            t.visibility = View.GONE
                        } else {
                            t.visibility = View.VISIBLE
                            // Counts above 999 show a decoded label instead of the number. Text
                            // size steps down as the display gets longer: a count of 7 uses size
                            // 1, 120 uses size 2, and any display of four or more characters uses
                            // size 3.
                            val display = if (count > 999) StringDecoder.decode("", "") else count.toString()
                            val textSizeRes = when {
                                display.length >= 4 -> R.dimen.text_size_streak_count_3
                                display.length == 3 -> R.dimen.text_size_streak_count_2
                                else -> R.dimen.text_size_streak_count_1
                            }
                            t.text = display
                            t.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                resources.getDimension(textSizeRes)
                            )
                        }
                    }
                }
            }
    }

    /**
     * Limits the automatic step permission request in releaseCharts to one per fragment instance.
     */
    var hasRequestedPermission = false

    /**
     * After the base hook, and only while added, refreshes the streak badge and hides the system
     * bars. It then requests step permission once when reminders are on, shows or hides the
     * permission card, and logs the page.
     */
    override fun releaseCharts() {
        super.releaseCharts()
        if (!this.isAdded()) return
        refreshStreakCount()
        WindowInsetsHelper.hideSystemBars(hostActivity())
        if (WorkoutSp.reminderEnabled && !hasRequestedPermission) {
            requestStepPermission(false)
            hasRequestedPermission = true
        }
        val card = getRootView().findViewById<CardView>(R.id.fit_permission_card)
        if (FitCardChecker.shouldRequestPermission(hostActivity())) {
            // 0 is View.VISIBLE and 8 is View.GONE. Visibility is written only when it actually
            // changes.
            if (card.visibility != 0) card.visibility = 0
        } else {
            if (card.visibility != 8) card.visibility = 8
        }
        // Skip page logging once when the flag was set elsewhere
        if (DeviceIdHolder.skipNextLog) {
            DeviceIdHolder.skipNextLog = false
        } else {
            PageEventLogger.log(this, StringDecoder.decode("", ""))
            PremiumState.trackEvent(StringDecoder.decode("", ""))
        }
    }

    /**
     * When shown, syncs the fit guide if reminders are on and refreshes the drink view if the
     * water module is on. When hidden, sends two fixed-action broadcasts, one through the system
     * and one local, and only prints any failure.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!this.isAdded()) return
        if (!hidden) {
            if (WorkoutSp.reminderEnabled) {
                syncFitSettings()
            }
            WaterAlarmHelper.getInstance(hostActivity())
            if (WaterPlanPrefs.getModuleEnable2()) {
                drinkView.refreshState(false)
            }
        } else {
            val activity = hostActivity()
            try {
                val intent = Intent("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_SERVICE_UPDATE")
                // setPackage restricts the system broadcast to receivers in this app's own
                // package.
                intent.setPackage(activity.packageName)
                activity.sendBroadcast(intent)
                val localIntent = Intent("com.zaldadex.pedometer.ACTION_LOCAL_BROADCAST_UPDATE_SETTING_LIST")
                LocalBroadcastManager.getInstance(activity).sendBroadcast(localIntent)
                Log.d("SYNC_INFO", "beforeSync send update req")
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    /**
     * Returns the eight keys this observer declares. onEvent matches on the same decoded strings,
     * so a key meant to be handled needs a matching branch there.
     */
    override fun getEventKeys(): Array<String> {
        return arrayOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    /**
     * Refreshes the drink state, and while not hidden the streak badge as well. If support
     * visibility is not yet reported, it posts DispatchVisibleTask through a lazily created
     * main-looper handler, but only when the delegate's fragment is resumed; otherwise it clears
     * needDispatch.
     */
    override fun onResume() {
        super.onResume()
        if (isAdded) {
            WaterAlarmHelper.getInstance(hostActivity())
            if (WaterPlanPrefs.getModuleEnable2()) {
                drinkView.refreshState(false)
            }
            if (!isHidden) {
                refreshStreakCount()
                if (!isSupportVisible()) {
                    // Post the visibility dispatch once the fragment is resumed
                    val dispatcher = supportDelegate.getVisibleDelegate()
                    if (!dispatcher.fragment.isResumed) {
                        dispatcher.needDispatch = false
                    } else {
                        if (dispatcher.handler == null) {
                            dispatcher.handler = Handler(Looper.getMainLooper())
                        }
                        dispatcher.handler!!.post(DispatchVisibleTask(dispatcher))
                    }
                }
            }
        }
        // Runs even when the fragment is not added, since requestStepPermission has its own
        // isAdded guard. forceRequest true means only a re-check happens here.
        if (pendingStepRefresh) {
            requestStepPermission(true)
        }
    }

    /**
     * Returns an empty string when detached. Otherwise it uppercases the CodeLabelHelper text with
     * Locale.ROOT, so the result does not depend on device locale rules such as Turkish dotted i.
     */
    override fun getSubtitle(day: Int, date: Long): String {
        return if (!this.isAdded()) "" else CodeLabelHelper.getDisplayText(requireContext(), date, day).uppercase(Locale.ROOT)
    }

    override fun getHistoryIcon(warmUp: Long): HistoryIcon = HistoryIcon("")

    /**
     * Opens the workout data detail screen on pager index 1.
     */
    override fun onRefreshEmpty() {
        if (!this.isAdded()) return
        val intent = RouterHolder.router.getWorkoutDataDetailIntent(hostActivity())
        intent.putExtra("workout_history_detail_pager_index", 1)
        startActivity(intent)
    }

    /**
     * Opens the same detail screen as onRefreshEmpty, but on pager index 2.
     */
    override fun onLoadEmpty() {
        if (!this.isAdded()) return
        val intent = RouterHolder.router.getWorkoutDataDetailIntent(requireContext())
        intent.putExtra("workout_history_detail_pager_index", 2)
        startActivity(intent)
    }

    /**
     * Opens MyWorkoutInstructionActivity only for a positive date, passing the date, the day and
     * an id under decoded extra keys. A zero or negative date does nothing.
     */
    override fun onDayChanged(day: Int, date: Long) {
        if (!this.isAdded()) return
        val ctx = requireContext()
        val exerciseId = StringDecoder.decode("", "")
        if (date > 0L) {
            val intent = Intent(ctx, MyWorkoutInstructionActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), date)
            intent.putExtra(StringDecoder.decode("", ""), day)
            intent.putExtra(StringDecoder.decode("", ""), exerciseId)
            ctx.startActivity(intent)
        }
    }

    /**
     * Handles code 1001 from requestStepPermission, where an empty result array counts as a
     * denial. On a denial at API 29 or above, if no rationale will be shown, it sets
     * pendingStepRefresh and shows the settings dialog so onResume re-checks on return. Otherwise
     * it shows the rationale dialog with PermissionGrantedListener. On a grant, the step view
     * re-checks.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 1001) {
            if (grantResults.isEmpty() || grantResults[0] != 0) {
                if (requestCode == 1001 && (grantResults.isEmpty() || grantResults[0] != 0) && Build.VERSION.SDK_INT >= 29) {
                    val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(hostActivity(), StringDecoder.decode("", ""))
                    if (!shouldShowRationale) {
                        pendingStepRefresh = true
                        val activity = hostActivity()
                        val dialog = SettingsDialog(activity)
                        // Tablets use layout_set and other devices layout_set_normal.
                        val settingsLayout = if (ContextChecks.isTablet(activity)) R.layout.layout_set else R.layout.layout_set_normal
                        val view = dialog.getLayoutInflater().inflate(settingsLayout, null)
                        dialog.setContentView(view)
                        dialog.callback = PlaybackListener(this)
                        dialog.show()
                    } else {
                        val activity = hostActivity()
                        val dialog = RationaleDialog(activity)
                        val view = dialog.getLayoutInflater().inflate(R.layout.layout_option, null)
                        dialog.setContentView(view)
                        dialog.callback = PermissionGrantedListener(this)
                        dialog.show()
                    }
                }
            } else {
                Logger2.d(StringDecoder.decode("", ""))
                stepView?.checkStepPermission()
            }
        }
    }

    /**
     * The streak item opens DayStreakActivity, and any other item goes to the base handler.
     * Returning true always marks the click as consumed.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val itemId = item?.itemId
        if (itemId != null && itemId == R.id.action_streak) {
            DayStreakActivity.launch(hostActivity(), StringDecoder.decode("", ""))
        } else {
            super.onMenuItemClick(item)
        }
        return true
    }

    /**
     * Calls the base handler first, then dispatches on the key. Most branches catch their own
     * exceptions, so one failing view does not stop event handling.
     */
    override fun onEvent(key: String, vararg args: Any?) {
        super.onEvent(key, *args)
        when (key) {
            StringDecoder.decode("", "") -> {
                try {
                    if (!isAdded()) return
                    startActivity(Intent(activity, DrinkDetailActivity::class.java))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Redraws the charts first, then lays out the cards again in the saved order.
            StringDecoder.decode("", "") -> {
                refreshCharts()
                rebuildCardOrder()
            }
            // Refreshes the drink view, logs an analytics event and asks AppOpenAdManager to show
            // an ad from the drink view's context. The cast to Activity throws if that context is
            // not an Activity, and the catch prints it.
            StringDecoder.decode("", "") -> {
                try {
                    drinkView.refreshState(false)
                    val analytics = AnalyticsRegistry.getInstance()
                    analytics.logEvent(StringDecoder.decode("", ""))
                    val ctx = drinkView.context
                    AppOpenAdManager.getInstance().showAd(ctx as Activity, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            StringDecoder.decode("", "") -> {
                try {
                    drinkView.refreshState(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Reloads the calories chart from getZeroWeekData, which reuses the same-day cache.
            StringDecoder.decode("", "") -> {
                try {
                    caloriesChart.loadCaloriesChart(getZeroWeekData())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            StringDecoder.decode("", "") -> {
                // Shows the fit guide if its conditions now hold.
                syncFitSettings()
            }
            StringDecoder.decode("", "") -> {
                // Requests step permission with forceRequest false, so a missing permission
                // triggers the code 1001 request.
                requestStepPermission(false)
            }
        }
    }
}
