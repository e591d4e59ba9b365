/*
 * Runs the daily home screen on top of a base daily fragment, filling its hooks for card layout,
 * chart data, navigation and events, and handling the pedometer service, water reminders, the
 * Google Fit tip card and the activity-recognition permission. Saved settings return through
 * onActivityResult with code 3, which updates step and water preferences and then calls
 * rebuildCardOrder. Events named in listEvents arrive in onEvent and mostly refresh the drink
 * card, the step view or the calorie chart. The permission flow goes requestActivityPermission,
 * onRequestPermissionsResult, dialogs, with awaitingPermission carrying a pending check to
 * onResume.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import analytics.ActivityLogger as EventReporter
import daily.home.DailyHomeFragment as DailyFragment
import com.google.android.fitness.ObteNoDialog1
import com.google.android.gms.auth.api.signin.GoogleSignIn
import app.fit.ObteNoChecker as FitAvailability
import app.fit.FitManager as FitOptionsProvider
import com.cytevex.widget.workoutchart.DailyCaloriesChartLayout
import toast.ToastHelper as DailyToastUtils
import app.router.RouterHolder as DailyRouterHolder
import com.zaldadex.workout.framework.data.WorkoutSp as DailySp
import app.obteno.ObteNoHelper
import app.obteno.ObteNoDialog1Callback
import app.support.ObteNoCallback
import app.support.StepCounterConfig as StepCounterSupport
import datetime.DateUtils as WeekRangeUtils
import app.fit.GoogleFitHelper as FitSyncManager
import lib.framework.main.common.locale.RtlUtils
import water.WaterTracker as WaterManager
import app.water.AlarmPrefs as WaterPlanSp
import app.water.WaterPlanPrefs as WaterReminderSp
import android.app.dly.data.DailySp as DailyCardConfigSp
import android.app.dly.detail.workouts.model.HistoryIcon as WorkoutInfo
import app.input.keys.StepInfoDb as StepDataManager
import app.steps.StepUtils as PedometerServiceHelper
import datetime.DateUtils as DateConverter
import ralrerio.dumbbellapp.homeworkout.R
import androidx.appcompat.ui.base.event.EventObserver as DailyDrinkListener
import app.util2.PageEventLogger
import ralrerio.dumbbellapp.homeworkout.permission.HealthPermissionDialog
import ralrerio.dumbbellapp.homeworkout.permission.HealthPermissionGoToSetDialog
import ralrerio.dumbbellapp.homeworkout.data.AppSp as UserSp
import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkDetailActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyDailySettingActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWeightRecordActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.StepDetailActivity
import app.util2.GuideManager as PermissionGuideUtils
import ralrerio.dumbbellapp.homeworkout.view.DailyDrinkView
import ralrerio.dumbbellapp.homeworkout.view.DailyStepView
import app.util2.CodeLabelHelper as WorkoutNameHelper
import org.jetbrains.anko.startActivity
import auth.Logger2 as Timber
import java.util.Calendar

/**
 * Implements DailyDrinkListener so the drink card can call back; onInitData registers this
 * fragment as that card's listener.
 */
class MyDailyFragment : DailyFragment(), DailyDrinkListener {

    /**
     * Set after the first visible pass asks for the activity-recognition permission; as an
     * instance field it resets when the fragment is recreated.
     */
    private var permissionRequested = false
    /**
     * True after a permanent denial sent the user toward settings; onResume then re-checks the
     * permission without showing the system prompt.
     */
    private var awaitingPermission = false

    /**
     * Looked up from the current view on every access, so it is null before the view exists;
     * callers use safe calls.
     */
    private val drinkCardView: DailyDrinkView?
        get() = view?.findViewById(R.id.drinkCardView)

    override fun openDailySettings() {
        if (!isAdded) {
            return
        }
        // Request code 3 is matched in onActivityResult, which applies the saved card settings on
        // RESULT_OK.
        startActivityForResult(Intent(getMActivity(), MyDailySettingActivity::class.java), 3)
    }

    /**
     * Besides the base refresh, keeps the pedometer service running while step tracking is on and
     * rebinds the step and water card clicks; an exception is printed and the rest of the refresh
     * is skipped.
     */
    override fun refreshCharts() {
        super.refreshCharts()
        try {
            if (DailySp.reminderEnabled) {
                val hostActivity = activity
                // Starts the service only if the device supports the step counter and counting is
                // not paused; isServiceRunning keeps it from starting twice.
                if (hostActivity != null && StepCounterSupport.handleStepCounter(hostActivity) && !DailySp.stepCounterPaused) {
                    if (!PedometerServiceHelper.isServiceRunning(hostActivity)) {
                        PedometerServiceHelper.startCounterService(hostActivity)
                    }
                }
            }
            // Replaces the listener from rebuildCardOrder: with action 0 a click while step
            // tracking is off does nothing instead of reaching stepView.onActionClick.
            getStepTrackCard().setOnClickListener(CardClickListener(0, this))
            // Posted to the main looper so the step view redraws about one second after the base
            // refresh; a null stepView is skipped.
            Handler(Looper.getMainLooper()).postDelayed({
                stepView?.refreshUi()
            }, 1000L)
            if (WaterManager.getInstance(getMActivity()).isEnabled()) {
                drinkCardView?.refreshState(false)
            }
            mWaterCard.setOnClickListener(CardClickListener(1, this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lays out the card column from the saved config: week history first, then each enabled card
     * in configured order. Example: configList [2, 5, 1] with statuses {2: true, 5: false, 1:
     * true} becomes [4, 2, 5, 1] with 4 set to true, giving week history, step, workout chart,
     * lose weight.
     */
    override fun rebuildCardOrder() {
        // With step tracking on the card opens step detail with code 1000; otherwise the step view
        // handles the click.
        getStepTrackCard().setOnClickListener {
            if (DailySp.reminderEnabled) {
                startActivityForResult(Intent(activity, StepDetailActivity::class.java), 1000)
            } else {
                stepView?.onActionClick()
            }
        }
        // Set before the config is read, so the visibility applies even when the method returns
        // early for a missing config.
        if (StepCounterSupport.handleStepCounter(getMActivity())) {
            getStepTrackCard().visibility = View.VISIBLE
        } else {
            getStepTrackCard().visibility = View.GONE
        }
        // The list object held by the config is changed in place below.
        val configList = DailyCardConfigSp.dailyCardConfig2?.configList ?: return
        // The step card is always part of the configured cards
        if (!configList.contains(4)) {
            configList.add(0, 4)
        }
        // Step status defaults to enabled only when the map has no entry for 4; an explicit false
        // is kept.
        val cardStatusMap = DailyCardConfigSp.dailyCardConfig2?.cardStatusMap
        if (cardStatusMap != null && !cardStatusMap.containsKey(4)) {
            cardStatusMap[4] = true
        }
        // Removing every view first lets the card views added here earlier be added again in the
        // new order.
        val cardsContainer = view!!.findViewById<LinearLayout>(R.id.cardsContainer)
        cardsContainer.removeAllViews()
        cardsContainer.addView(mWeekHistoryCard)
        // A null status map, a status that is not true, or an id outside 1 to 5 adds nothing.
        for (id in configList) {
            if (cardStatusMap?.get(id) == true) {
                when (id) {
                    1 -> cardsContainer.addView(mLoseWeightCard)
                    2 -> cardsContainer.addView(mDailyWorkoutChartCard)
                    3 -> cardsContainer.addView(mDailyCaloriesChartCard)
                    4 -> cardsContainer.addView(getStepTrackCard())
                    5 -> cardsContainer.addView(mWaterCard)
                }
            }
        }
        stepView?.refreshUi()
    }

    override fun onLoadEmpty() {
        if (!isAdded) {
            return
        }
        // Opens the workout data detail screen at pager index 2; onRefreshEmpty opens it at index
        // 1.
        val intent = DailyRouterHolder.getRouter().getWorkoutDataDetailIntent(activity!!)
        intent.putExtra("workout_history_detail_pager_index", 2)
        startActivity(intent)
    }

    override fun openWeightRecord() {
        this.getMActivity().startActivity<MyWeightRecordActivity>()
    }

    override fun isSwipeEnabled(): Boolean {
        return false
    }

    fun r() {

    }

    fun v(): Double = PedometerServiceHelper.calories

    override fun onRefreshEmpty() {
        val intent = DailyRouterHolder.getRouter().getWorkoutDataDetailIntent(
            this.getMActivity()
        )
        intent.putExtra("workout_history_detail_pager_index", 1)
        startActivity(intent)
    }

    override fun getHistoryIcon(workoutId: Long): WorkoutInfo {
        return WorkoutInfo("")
    }

    override fun onDayChanged(day: Int, workoutId: Long) {
        if (!isAdded) {
            return
        }
        val hostActivity: Activity = activity!!
        // Workout ids of 0 or below are ignored.
        if (workoutId > 0L) {
            val intent = Intent(hostActivity, MyWorkoutInstructionActivity::class.java)
            intent.putExtra("workout_id", workoutId)
            intent.putExtra("workout_day", day)
            intent.putExtra("from", "daily")
            // Started from the host activity, so the result for code 106 goes to that activity's
            // onActivityResult; this fragment handles only codes 3 and 1000.
            hostActivity.startActivityForResult(intent, 106)
        }
    }

    /**
     * When the Fit tip should show, the sync waits until showObteNo runs its callback; otherwise
     * it starts at once.
     */
    override fun startDataSync() {
        if (ObteNoHelper.shouldShowObteNo(getMActivity(), true)) {
            val tipCard = getRootView().findViewById<CardView>(R.id.obteNoRoot)
            ObteNoHelper.showObteNo(getMActivity(), tipCard) {
                FitSyncManager.sync(getMActivity())
            }
        } else {
            FitSyncManager.sync(getMActivity())
        }
    }

    /**
     * Showing the fragment offers the permission guide and refreshes the drink card; hiding it
     * asks the pedometer service, by app broadcast and by local broadcast, to push its latest
     * data.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isAdded) {
            return
        }
        if (!hidden) {
            if (DailySp.reminderEnabled) {
                showPermissionGuide()
            }
            val manager = WaterManager.getInstance(this.getMActivity())
            if (manager.isEnabled()) {
                drinkCardView?.refreshState(false)
            }
        } else {
            // Ask the pedometer service to push its latest data
            val context: Context = this.getMActivity()
            try {
                val intent = Intent("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_SERVICE_UPDATE")
                // setPackage limits delivery to receivers in this app's own package.
                intent.setPackage(context.packageName)
                context.sendBroadcast(intent)
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(Intent("com.zaldadex.pedometer.ACTION_LOCAL_BROADCAST_UPDATE_SETTING_LIST"))
                Log.d("SYNC_INFO", "beforeSync send update req")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * daily_home_refresh has no case in onEvent below, so it reaches only super.onEvent.
     */
    override fun listEvents(): Array<String?> {
        return arrayOf(
            "daily_home_refresh",
            "daily_refresh_drink",
            "daily_open_drink_detail",
            "daily_drink_finish",
            "sync_data_success_event",
            "daily_open_step",
            "daily_refresh_step",
            "daily_request_step_permission"
        )
    }

    override fun onEvent(event: String, vararg args: Any?) {
        // The base class sees every event before the cases below run.
        super.onEvent(event, *args)
        when (event) {
            "daily_refresh_drink" -> {
                try {
                    drinkCardView?.refreshState(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "daily_open_drink_detail" -> {
                try {
                    this.openDrinkDetail()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "daily_drink_finish" -> {
                try {
                    drinkCardView?.refreshState(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "sync_data_success_event" -> {
                // Charts refresh before the card order is rebuilt, so the step-card listener from
                // rebuildCardOrder is the one left in place.
                this.refreshCharts()
                this.rebuildCardOrder()
            }
            "daily_refresh_step" -> {
                try {
                    // Recomputes weekly calories through getZeroWeekData and redraws the chart; a
                    // missing view or chart throws and is printed.
                    view!!.findViewById<DailyCaloriesChartLayout>(R.id.dailyCaloriesChartLayout)
                        .loadCaloriesChart(this.getZeroWeekData())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "daily_open_step" -> {
                this.showPermissionGuide()
            }
            "daily_request_step_permission" -> {
                // false lets the system prompt appear if the permission is still missing.
                this.requestActivityPermission(false)
            }
        }
    }

    override fun onInitData() {
        super.onInitData()
        drinkCardView?.listener = this
        // Found inside the step card, so stepView exists even before rebuildCardOrder adds that
        // card to the container.
        stepView = getStepTrackCard().findViewById<DailyStepView>(R.id.stepCardView)

        val mPermissionLayout: CardView = rootView.findViewById<CardView>(R.id.obteNoRoot)
        // Only the tip layout matching the layout direction is made visible.
        if (RtlUtils.isRtl(getMActivity())) {
            mPermissionLayout.findViewById<View>(R.id.tip_rtl_layout).visibility = View.VISIBLE
        } else {
            mPermissionLayout.findViewById<View>(R.id.tip_layout).visibility = View.VISIBLE
        }
        // With Fit permissions already granted, a click calls onSuccess on the callback at once;
        // otherwise the callback is stored in ObteNoHelper.pendingCallback and the first dialog is
        // shown.
        mPermissionLayout.setOnClickListener {
            val mActivity: Activity = getMActivity()
            val callback = ObteNoCallback(mActivity, mPermissionLayout, fun() {
            })
            var googleFitPermissions = false
            try {
                // A lookup that throws counts as not granted.
                googleFitPermissions = GoogleSignIn.hasPermissions(
                    GoogleSignIn.getLastSignedInAccount(mActivity),
                    FitOptionsProvider.fitOptions
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (googleFitPermissions) {
                callback.onSuccess()
                return@setOnClickListener
            }
            ObteNoHelper.pendingCallback = callback
            try {
                val dialog1 = ObteNoDialog1(mActivity)
                dialog1.callback = ObteNoDialog1Callback(mActivity, callback)
                dialog1.show()
            } catch (e: Exception) {
                e.printStackTrace()
                // A failure to show the dialog is reported through the event logger under the
                // ObteNo tag.
                EventReporter.log(mActivity, "ObteNo", "获取权限失败")
            }
        }
    }

    /**
     * Returns one calorie total per range from getWeekRanges, cached in calorieList. On the
     * calendar day of the last full rebuild, only the range holding now is overwritten with live
     * pedometer calories; otherwise all totals are rebuilt from stored step records. Example:
     * cache built at 09:00, call at 15:00 with now in the fourth range sets calorieList[3] to the
     * live value and keeps the others. Any exception yields an empty list.
     */
    override fun getZeroWeekData(): List<Float> {
        try {
            val endTime = System.currentTimeMillis()
            // calorieList starts empty, so the first call always takes the full rebuild below.
            if (calorieList.isNotEmpty() && isSameDay(lastCalorieUpdateTime, endTime)) {
                // Same day: only the entry of the current range needs updating
                val ranges = WeekRangeUtils.getWeekRanges(System.currentTimeMillis())
                var index = -1
                // The loop does not break, so if ranges overlap the last one holding now wins.
                for (i in ranges.indices) {
                    val range = ranges[i]
                    if (range.start <= endTime && range.end >= endTime) {
                        index = i
                    }
                }
                if (index >= 0) {
                    // Relies on calorieList having one entry per range; a shorter cache throws and
                    // the catch returns an empty list.
                    calorieList[index] = PedometerServiceHelper.calories.toFloat()
                    return calorieList
                }

                // Reached only when no range holds now; totals are rebuilt but
                // lastCalorieUpdateTime stays as it was.
                val mActivity = getMActivity()
                val currentRanges = WeekRangeUtils.getWeekRanges(System.currentTimeMillis())
                val list = ArrayList<Float>()
                for (range in currentRanges) {
                    val records = StepDataManager.queryStepInfos(
                        mActivity,
                        DateConverter.toTimestamp(range.start),
                        DateConverter.toTimestamp(range.end)
                    )
                    // Null records and null items add nothing, so a range without data totals 0.
                    var calorie = 0.00f
                    records?.let {
                        for (item in records) {
                            if (item != null) {
                                calorie += item.totalCalorie.toFloat()
                            }
                        }
                    }
                    list.add(calorie)
                }
                calorieList = list
                return calorieList
            }

            val mActivity = getMActivity()
            val ranges = WeekRangeUtils.getWeekRanges(System.currentTimeMillis())
            val list = ArrayList<Float>()
            for (range in ranges) {
                val records = StepDataManager.queryStepInfos(
                    mActivity,
                    DateConverter.toTimestamp(range.start),
                    DateConverter.toTimestamp(range.end)
                )
                var calorie = 0.00f
                records?.let {
                    for (item in records) {
                        if (item != null) {
                            calorie += item.totalCalorie.toFloat()
                        }
                    }
                }
                list.add(calorie)
            }
            calorieList = list
            // Stamped only here, so the next same-day call can take the single-entry update.
            lastCalorieUpdateTime = endTime
            return calorieList
        }catch (e: Exception){
            e.printStackTrace()
            return arrayListOf()
        }

    }

    override fun getSubtitle(day: Int, workoutId: Long): String {
        if (!isAdded) {
            return ""
        } else
            return WorkoutNameHelper.getDisplayText(activity!!, workoutId, day).uppercase()
    }

    /**
     * When awaitingPermission is set, re-checks the permission without prompting;
     * requestActivityPermission clears the flag only once the permission is granted.
     */
    override fun onResume() {
        super.onResume()
        if (isAdded) {
            val manager = WaterManager.getInstance(this.getMActivity())
            if (manager.isEnabled()) {
                drinkCardView?.refreshState(false)
            }
        }
        if (awaitingPermission) {
            requestActivityPermission(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        drinkCardView?.listener = null
        stepView?.stepHelper?.release()
    }

    /**
     * On each visible pass, logs the page, asks the pedometer service for an update and sets the
     * Fit tip's visibility; the permission request fires only on the first pass with step tracking
     * on.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        PageEventLogger.log(this, "daily_home_show")
        PedometerServiceHelper.sendServiceUpdateRequest(this.getMActivity())
        val permissionShow = DailySp.reminderEnabled
        if (permissionShow && !permissionRequested) {
            requestActivityPermission()
            permissionRequested = true
        }

        // obteNoRoot is read as a CardView elsewhere; CardView extends FrameLayout, so both
        // lookups return the same view.
        val mPermissionLayout = getRootView().findViewById<FrameLayout>(R.id.obteNoRoot)
        val mActivity: Context = getMActivity()
        // Shows the tip only when Fit is available, the account lacks the Fit permissions and the
        // user has not confirmed in the fit_permission_sp preference.
        val fitAvailable = FitAvailability.isAvailable(mActivity)
        var shouldShow = false
        if (fitAvailable) {
            var isAuthorized = false
            try {
                isAuthorized = GoogleSignIn.hasPermissions(
                    GoogleSignIn.getLastSignedInAccount(mActivity),
                    FitOptionsProvider.fitOptions
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!isAuthorized) {
                shouldShow = !mActivity.getSharedPreferences("fit_permission_sp", Context.MODE_PRIVATE)
                    .getBoolean("fit_permission_user_confirmed", false)
            }
        }
        if (shouldShow) {
            if (mPermissionLayout.visibility != View.VISIBLE) {
                mPermissionLayout.visibility = View.VISIBLE
            }
        } else {
            if (mPermissionLayout.visibility != View.GONE) {
                mPermissionLayout.visibility = View.GONE
            }
        }
    }



    /**
     * Handles code 3 from openDailySettings and code 1000 from the step card; other codes reach
     * only the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!isAdded) {
            return
        }
        // Applies the toggles just saved. Example: step on with workoutStreak 2 enables reminders
        // and starts the service if needed; step on with streak 0 changes nothing for steps; step
        // off disables reminders and stops counting.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            val config = DailyCardConfigSp.dailyCardConfig2
            val map = config?.cardStatusMap
            if (map != null) {
                val openStep = map[4] == true
                if (openStep) {
                    val mActivity = getMActivity()
                    val times = DailySp.workoutStreak
                    if (times > 0) {
                        DailySp.reminderEnabled = true
                        if (mActivity != null && StepCounterSupport.handleStepCounter(mActivity) && !DailySp.stepCounterPaused) {
                            if (!PedometerServiceHelper.isServiceRunning(mActivity)) {
                                PedometerServiceHelper.startCounterService(mActivity)
                            }
                        }
                    }
                } else {
                    val mActivity = getMActivity()
                    DailySp.reminderEnabled = false
                    PedometerServiceHelper.stopCounting(mActivity)
                }
                val openWater = map[5] == true
                // Water reminders are turned on only when both the water card and
                // UserSp.welmeFenEnabled are true; every other case disables the module.
                if (openWater && UserSp.welmeFenEnabled) {
                    WaterReminderSp.setModuleEnable(true)
                    // When getModuleEnable2 is true, the current reminder time is stored in
                    // installAlarmDrink before all reminders are scheduled.
                    if (WaterReminderSp.getModuleEnable2()) {
                        WaterPlanSp.installAlarmDrink = WaterManager.getInstance(activity!!).getReminder().currentTime()
                    }
                    WaterManager.getInstance(activity!!).getReminder().scheduleAll()
                } else {
                    WaterReminderSp.setModuleEnable(false)
                }
            }

            // Runs even when the config or its map is null, so the layout is rebuilt and the save
            // toast still appears.
            this.rebuildCardOrder()
            DailyToastUtils.showMessage(getMActivity(), getRootView() as ViewGroup, getString(R.string.save_successfully))
        }
        // Any result from step detail, a cancel included, refreshes the step view.
        if (requestCode == 1000) {
            stepView?.refreshUi()
        }

    }

    /**
     * Public so CardClickListener and the daily_open_drink_detail event can open the drink screen.
     */
    fun openDrinkDetail() {
        if (!isAdded) {
            return
        }
        val intent = Intent(activity, DrinkDetailActivity::class.java)
        startActivity(intent)
    }

    /**
     * Shows the Fit guide at most once. On Android Q and above it waits for the
     * activity-recognition permission, and fitGuideShown is set before showing, so later calls
     * skip it.
     */
    private fun showPermissionGuide() {
        if (!isAdded) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(getMActivity(), Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        val guideUtils = PermissionGuideUtils.getInstance(getMActivity())
        if (guideUtils.shouldShowGuide(getMActivity(), false) && !UserSp.fitGuideShown) {
            UserSp.fitGuideShown = true
            guideUtils.showGuide(getMActivity(), false)
        }
    }

    /**
     * Answers request 1001. A grant rechecks the step view. On Q and above, a denial with no
     * rationale to show, which follows a permanent denial, sets awaitingPermission and offers the
     * settings dialog; a denial that still allows a rationale shows the explaining dialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 1001) {
            // An empty result array, as when the request is interrupted, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Timber.d("health permission granted")
                stepView?.checkStepPermission()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val isShow =
                        ActivityCompat.shouldShowRequestPermissionRationale(getMActivity(), Manifest.permission.ACTIVITY_RECOGNITION)
                    if (!isShow) {
                        // 不再提示
                        awaitingPermission = true
                        val dialog = HealthPermissionGoToSetDialog(getMActivity())
                        dialog.callback = GoToSettingsCallback(this)
                        dialog.show()
                    } else {
                        val dialog = HealthPermissionDialog(getMActivity())
                        dialog.callback = RequestPermissionCallback(this)
                        dialog.show()
                    }
                }
            }
        }
    }

    /**
     * With forceFromResume, the system dialog is never shown again; only an already granted
     * permission is acted on. awaitingPermission is cleared on every Q+ path except a resume check
     * that finds the permission still missing.
     */
    private fun requestActivityPermission(forceFromResume: Boolean = false) {
        if (!isAdded) {
            return
        }
        // Below Android Q nothing happens, since ACTIVITY_RECOGNITION is a runtime permission only
        // from Q on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(getMActivity(), Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                if (!forceFromResume) {
                    requestPermissions(arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), 1001)
                    // Cleared when the prompt is requested; onRequestPermissionsResult sets it
                    // again after a permanent denial.
                    awaitingPermission = false
                }
            } else {
                if (awaitingPermission) {
                    awaitingPermission = false
                    stepView?.checkStepPermission()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0

        @JvmStatic
        private fun isSameDay(time1: Long, time2: Long): Boolean {
            val cal1 = Calendar.getInstance()
            cal1.timeInMillis = time1
            val cal2 = Calendar.getInstance()
            cal2.timeInMillis = time2
            return (cal1[Calendar.YEAR] == cal2[Calendar.YEAR]
                    && cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR])
        }
    }
    /**
     * Set in onInitData from the step card; null until then.
     */
    private var stepView: DailyStepView? = null
    private var calorieList = ArrayList<Float>()
    /**
     * Time of the last full calorie rebuild; 0 until the first one.
     */
    private var lastCalorieUpdateTime: Long = 0
}
