/*
 * Shows the outcome of a finished workout as a list of result items and routes the user onward
 * from the list's callbacks, logging analytics along the way. initListeners runs the signature
 * check, stops early when no Workout came with the intent, then wires the adapter and sends the
 * opening events. The list reports back through ItemActionCallback: onPositionChanged stores
 * level, and onRefresh reads it to open an adjust preview, show a toast or return to the main
 * screen. Setting needsPermissionCheck makes the next onResume start the notification request,
 * which always ends in handleFeedbackFlow, either at once or from onRequestPermissionsResult.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import app.workout.adjust.AdjustType
import app.workout.adjust.WorkoutAdjustStore
import analytics.ActivityLogger as Analytics
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldadex.workout.data.model.Workout
import appcontext.AppContextHolder as AppContext
import app.base.BaseActivity
import app.analytics.AnalyticsRegistry as WorkoutEventBus
import app.action.WorkoutCache
import app.ui.listeners2.ItemActionCallback
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.feature.feedback.FAQDialogActivity as NewFAQActivity
import com.zaldadex.workout.framework.feature.me.FeedbackActivity
import databinding.ExerciseResultBinding
import app.sync2.SyncManager
import app.debugmenu.DebugPrefs
import dialog.ExerciseResultDialog
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakActivity
import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakUtils as StreakUtils
import ralrerio.dumbbellapp.homeworkout.ui.adapter.ResultAdapter
import ralrerio.dumbbellapp.homeworkout.view.AdjustLevelToast
import app.fit.GoogleFitHelper
import config.PlanConfig as AdjustWorkoutSet
import app.tables.FlagSettings
import app.support.BooleanLiveData
import app.support.GenderSettings
import app.support.NotificationPermissionHelper
import app.support.PermissionHelper
import app.support.StepCounterConfig
import java.util.Arrays
import v7.KeyboardHider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivityForResult
import app.params.decodeString
import rateevents.RateEventHandler as RateListener
import lg.ActionReporter as TaskReporter
import app.database.WorkoutRepository
import app.router.RouterHolder
import guard.SecondIntegrityChecker as SignatureVerifier
import app.tts2.SoundEffects as SoundPlayer
import startup.StartupHelper
import sync.DefaultSyncListener
import toast.ToastHelper
import app.util2.WorkoutSettings
import app.util2.EventLogger
import app.util2.RateAppHelper
import app.util2.RateAppHelper as RateDialogHelper
import helper.WorkoutLabelHelper as WorkoutLabels
import utils.loadAndShowAdjustTip
import utils.logEvent
import app.util2.setFullscreen
import app.util2.setTranslucentStatusBar
import viewbinding.ActivityViewBindingDelegate
import app.ui.StreakWidgetUpdater
import workouts.WorkoutIdUtils
import results.ResultItem

/**
 * The adapter gets this activity as its callback, so each list action lands in one of the
 * overrides below; level is the only state shared between them.
 */
class ExerciseResultActivity : BaseActivity(), ItemActionCallback {

    companion object {
        @JvmField
        val EXTRA_FROM_BACK_PRESS: String = decodeString("", "")
        @JvmField
        val KEY_LABEL: String = decodeString("", "")

        /** The delegated properties of this activity, in declaration order. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> =
            arrayOf(ExerciseResultActivity::binding, ExerciseResultActivity::workoutLabel, ExerciseResultActivity::workout,
                ExerciseResultActivity::resultAdapter)

        /**
         * The same value is compared against both requestCode and resultCode in onActivityResult,
         * so the reminder screen must finish with result 1000 for the confirmation toast to
         * appear.
         */
        private const val REQUEST_CODE = 1000
        /**
         * Passed to NotificationPermissionHelper.request; onRequestPermissionsResult acts only on
         * this code.
         */
        private const val REQUEST_CODE_NOTIFICATION = 666

        /**
         * Name of the chosen adjust level, used in event labels
         */
        @JvmStatic
        fun getLevelName(level: Int): String {
            // Uses the same numbering as onRefresh, where 0 means EASIER and 2 means HARDER; any
            // other level gives an empty name.
            return when (level) {
                0 -> decodeString("", "")
                1 -> decodeString("", "")
                2 -> decodeString("", "")
                else -> ""
            }
        }
    }

    val binding: ExerciseResultBinding by ActivityViewBindingDelegate(ExerciseResultBinding::bind)
    private val lazyToolbar = lazy { findViewById<Toolbar>(R.id.toolbar) }
    /**
     * A missing extra gives an empty string, which is still passed to the tracking calls.
     */
    val workoutLabel: String by lazy { intent.getStringExtra(KEY_LABEL) ?: "" }
    /**
     * The default of 1 is neither 0 nor 2, so onRefresh without a prior selection goes straight to
     * returnToMain(true).
     */
    var level: Int = 1
    /**
     * A missing extra or one of the wrong type gives null through as?; initListeners and onResume
     * check for null, but the other methods use workout!! and would throw.
     */
    val workout: Workout? by lazy { intent.getSerializableExtra(Workout::class.java.name) as? Workout }

    /**
     * Held in a Lazy so the adapter and any later reader share one list instance, built once.
     */
    val lazyList = lazy {
        ResultItem.createList()
    }

    /**
     * Built on first access with workout!!, so it must not be touched when workout is null; both
     * users of it in initListeners come after the null return.
     */
    private val resultAdapter by lazy {
        ResultAdapter(
            lazyList.value,
            workout!!,
            this
        )
    }

    /**
     * A one-shot flag: onResume clears it before requesting, so one setting triggers one request.
     */
    var needsPermissionCheck = false

    override fun getLayoutResId(): Int {
        return R.layout.activity_exercise_result
    }

    /**
     * Order matters: the signature check runs before the null guard, and every step after the
     * guard relies on workout being present.
     */
    override fun initListeners() {
        StartupHelper.init(this)

        // Verifies the app signature; a mismatch aborts
        try {
            val signature = SignatureVerifier.getSignature(this).substring(635, 666)
            val actual = signature.toByteArray()
            val expected = "".toByteArray()
            // On an even millisecond only a random prefix is compared byte by byte; otherwise the
            // whole arrays must be equal. For a 31-byte value, checkedEnd falls in 0..14 and bytes
            // 0..checkedEnd are compared.
            if (System.currentTimeMillis() % 2 == 0L) {
                val checkedEnd = SignatureVerifier.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > checkedEnd) {
                        // 0x8000000 marks that every checked byte matched and 16 marks a mismatch;
                        // the xor below is nonzero for anything but the match marker.
                        result = 0x8000000
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if (result xor 0x8000000 != 0) {
                    SignatureVerifier.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }

        // Without a workout the screen is left unconfigured.
        if (workout == null) return
        setFullscreen()
        setTranslucentStatusBar()

        RateDialogHelper.incrementPromptCount(1)
        // Posting defers the scroll until after this method returns, when the adapter set below is
        // attached, so the list opens at its first item.
        Handler(Looper.getMainLooper()).post {
            binding.rvLevelResult.scrollToPosition(0)
        }

        // The centre image depends on GenderSettings.current, not on the workout.
        if (WorkoutIdUtils.isReviseVersion(GenderSettings.current)) {
            binding.centerniuv.setImageResource(R.drawable.ic_cns_revise)
        } else {
            binding.centerniuv.setImageResource(R.drawable.ic_cns_original)
        }

        binding.rvLevelResult.layoutManager =
            LinearLayoutManager(this)
        binding.rvLevelResult.adapter = resultAdapter

        SyncManager.register(this, DefaultSyncListener())
        GoogleFitHelper.init(this)

        BooleanLiveData().observe(this) {
            resultAdapter.notifyDataSetChanged()
        }

        Analytics.log(AppContext.get(), decodeString("", ""), getRouteText())
        EventLogger.showJoinedMessage(decodeString("", ""))
        EventLogger.logEventOnce(decodeString("", ""), getRouteText())

        // The special-version test picks one of two labels; the trackOnce call below repeats the
        // same split.
        WorkoutSettings.track(decodeString("", ""),
            if (WorkoutIdUtils.isSpecialVersion(workout!!.workoutId)) {
                decodeString("", "")
            } else {
                decodeString("", "")
            }, workoutLabel)

        WorkoutSettings.track(decodeString("", ""))
        WorkoutSettings.trackOnce(decodeString("", ""),
            if (WorkoutIdUtils.isSpecialVersion(workout!!.workoutId)) {
                decodeString("", "")
            } else {
                decodeString("", "")
            }, workoutLabel)

        if (StreakWidgetUpdater.pinRequested) {
            WorkoutSettings.track(decodeString("", ""))
        }
        if (FlagSettings.isEnabled()) {
            EventLogger.logEventOnce(decodeString("", ""), decodeString("", ""), force = true)
            Analytics.log(this, decodeString("", ""), decodeString("", ""))
            TaskReporter.report(this, decodeString("", ""))
        }

        EventLogger.logEventOnce(decodeString("", ""), decodeString("", ""), force = true)
        Analytics.log(this, decodeString("", ""), decodeString("", ""))

        // Applies only to workout 100001 with the low setting or 100003 with the high one. A
        // positive sum of rest changes picks the first title; changes of 5 and -10 sum to -5 and
        // pick the second.
        if ((WorkoutAdjustStore.isLowEnabled() && workout!!.workoutId == 100001L) ||
            (WorkoutAdjustStore.isHighEnabled() && workout!!.workoutId == 100003L)
        ) {
            val restChange =
                WorkoutAdjustStore.loadRestChanges(workout!!.workoutId).sum()
            val title = if (restChange > 0) {
                decodeString("", "")
            } else {
                decodeString("", "")
            }

            EventLogger.showMessage(
                this,
                "" + title + "" + decodeString("", ""),
                ""
            )
        }
        // The coroutine receives plain values and the application context instead of the activity;
        // in GlobalScope it keeps running after this activity finishes.
        val context = applicationContext
        val workoutId = workout!!.workoutId
        val day = workout!!.day
        GlobalScope.launch {
            loadAndShowAdjustTip(context, workoutId, day)
        }
    }

    override fun initViews() {
        setSupportActionBar(getToolbar())
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        KeyboardHider.attach(getToolbar())
        KeyboardHider.setEnabled(this, false)
        // Routing the toolbar's navigation through onBackPressed makes it behave exactly like the
        // system back key.
        getToolbar()?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Reads workout!!, so it is only safe after initListeners passed its null guard. For a special
     * workout on day 2 the text carries the id and 3, since the day is shown one-based.
     */
    fun getRouteText(): String {
        val routeText = if (WorkoutIdUtils.isSpecialVersion(workout!!.workoutId)) {
            decodeString("", "") + workout!!.workoutId + "" + (workout!!.day + 1) + ""
        } else {
            decodeString("", "") + workout!!.workoutId
        }
        return routeText
    }

    /**
     * Starts the main screen with the back-press flag, optionally opens the streak page after it,
     * then finishes and posts an event with the workout id, which may be null here.
     */
    fun returnToMain(fromBackPress: Boolean) {
        val intent = RouterHolder.get().getMainIntent(this).apply {
            putExtra(
                decodeString("", ""),
                decodeString("", "")
            )
            putExtra(EXTRA_FROM_BACK_PRESS, fromBackPress)
        }
        startActivity(intent)

        // The streak page is started after the main intent, so it opens above the main screen.
        if (StreakUtils.shouldShowStreak()) {
            // Remember when the streak page was shown
            AppSp.lastShowStreakTime = System.currentTimeMillis()
            DayStreakActivity.launch(this, decodeString("", ""))
        }

        finish()

        WorkoutEventBus.get().post(decodeString("", ""), workout?.workoutId)
    }

    /**
     * super is not called; returnToMain starts the next screen and finishes this one itself.
     */
    override fun onBackPressed() {
        returnToMain(false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Whether or not the permission was granted, the feedback flow continues; a grant only
        // adds one tracked event.
        if (requestCode == REQUEST_CODE_NOTIFICATION) {
            // lifecycleScope cancels this work if the activity is destroyed first.
            lifecycleScope.launch {
                if (NotificationPermissionHelper.hasPermission(this@ExerciseResultActivity)) {
                    WorkoutSettings.track(decodeString("", ""), decodeString("", ""))
                }
                handleFeedbackFlow()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the list on every resume when there is a workout to show.
        if (workout != null) resultAdapter.notifyDataSetChanged()
        if (needsPermissionCheck) {
            needsPermissionCheck = false
            requestNotificationPermission()
        }
    }

    fun requestNotificationPermission() {
        SoundPlayer.playSound(13)
        // A refresh is queued 100 ms later regardless of which branch follows.
        Handler(Looper.getMainLooper()).postDelayed({
            resultAdapter.notifyDataSetChanged()
        }, 100)

        // Ask for the notification permission once, on Android 13 and later
        if (Build.VERSION.SDK_INT >= 33 && !AppSp.notificationPermissionRequested) {
            // The requested flag is saved before asking, so a denied or dismissed prompt is never
            // shown again; when asking is not possible the flow moves on at once.
            if (!NotificationPermissionHelper.hasPermission(this) && NotificationPermissionHelper.canRequest(this)) {
                AppSp.notificationPermissionRequested = true
                val permissionHelper = PermissionHelper.create(this)
                NotificationPermissionHelper.request(
                    permissionHelper,
                    REQUEST_CODE_NOTIFICATION
                )
                // The feedback flow continues in onRequestPermissionsResult
                return
            }
            handleFeedbackFlow()
            return
        }
        handleFeedbackFlow()
    }

    /**
     * Shows the feedback flow or the rate prompt after a workout
     */
    fun handleFeedbackFlow() {
        // The first call ever shows ExerciseResultDialog and returns; the flag is persisted, so
        // later calls skip this branch.
        if (!AppSp.hasQueryFeedback) {
            AppSp.hasQueryFeedback = true
            // Posting shows the dialog after the current callback returns.
            Handler(Looper.getMainLooper()).post {
                ExerciseResultDialog(this).show()
            }
            return
        }
        // With both the step counter and the debug setting off, the rate prompt may appear; when
        // it is not due, nothing is shown. Otherwise ExerciseResultDialog is shown.
        if (!StepCounterConfig.isEnabled(this) && !DebugPrefs.isEnabled()) {
            if (RateDialogHelper.shouldShowPrompt(this, 1)) {
                // Rating and feedback both set the premium flag; only rating also sets trialFlag,
                // and feedback also opens FeedbackActivity.
                RateDialogHelper.showRateDialog(this, object : RateListener {
                    override fun onLog(event: String?, label: String) {
                    }

                    override fun onRate() {
                        WorkoutSettings.setPremiumFlag()
                        WorkoutSettings.trialFlag = true
                    }

                    override fun onDismiss() {
                    }

                    override fun onError(e: Exception?) {
                    }

                    override fun onFeedback() {
                        WorkoutSettings.setPremiumFlag()
                        FeedbackActivity.start(this@ExerciseResultActivity)
                    }
                })
                RateDialogHelper.rateSuppressed = true
            }
            return
        }
        ExerciseResultDialog(this).show()
    }

    /**
     * The stored level is what onRefresh later reads to choose between easier, harder or no
     * adjustment.
     */
    override fun onPositionChanged(level: Int) {
        this.level = level
        EventLogger.showJoinedMessage(decodeString("", ""), getLevelName(this.level), workout!!.workoutId)
    }

    override fun onChildSelected(dayPosition: Int, childPosition: Int) {
        EventLogger.showJoinedMessage(decodeString("", ""))
        // Opens the FAQ at the tapped day and child positions, then records that the FAQ was
        // opened.
        NewFAQActivity.start(this, dayPosition, childPosition)
        WorkoutSp.recordFaqOpened()
    }

    override fun onReset() {
        logEvent(decodeString("", ""), "")
        // The extra is true when no reminder exists yet; the result comes back in onActivityResult
        // under REQUEST_CODE.
        startActivityForResult<SetFirstReminderActivity>(
            REQUEST_CODE,
            decodeString("", "") to !WorkoutSp.hasSetReminder
        )
        overridePendingTransition(0, 0)
    }

    /**
     * For workout 100003 with level 2, the type is HARDER: if an adjust history exists the preview
     * opens and this screen finishes, otherwise the toast shows and its dismissal returns to main.
     * Any other id or level falls through to returnToMain(true) and logs.
     */
    override fun onRefresh() {
        // Marks that an adjustment was chosen for any listed workout, even those not handled by
        // the branch below.
        if (AdjustWorkoutSet.ids.contains(workout!!.workoutId)) {
            if (level == 0 || level == 2) {
                AppSp.hasAdjustedWorkout = true
            }
        }
        if (workout!!.workoutId == 100001L || workout!!.workoutId == 100003L) {
            if (level == 0 || level == 2) {
                val type = if (level == 0) AdjustType.EASIER else AdjustType.HARDER
                WorkoutCache.prepare(workout!!.day, workout!!.workoutId)
                val hasAdjusted = WorkoutAdjustStore.hasAdjustHistory(workout!!.workoutId, workout!!.day, type)
                if (hasAdjusted) {
                    AdjustPreviewActivity.start(
                        this,
                        1,
                        type.value
                    )
                    finish()
                } else {
                    // The dismiss listener is replaced on every call; a toast that is already
                    // showing keeps its current timer.
                    val toast: AdjustLevelToast = binding.lt
                    toast.setOnDismissListener { returnToMain(true) }
                    if (!toast.isShowing) {
                        // Any earlier hide task is removed first, so at most one 2000 ms hide is
                        // pending at a time.
                        toast.hideRunnable?.let {
                            toast.mainHandler.removeCallbacks(it)
                            toast.hideRunnable = null
                        }
                        toast.visibility = View.VISIBLE
                        // Hide the toast again after two seconds
                        val hideRunnable = Runnable { toast.dismiss() }
                        toast.hideRunnable = hideRunnable
                        toast.mainHandler.postDelayed(hideRunnable, 2000L)
                    }
                }
                return
            }
        }

        // finish() inside returnToMain does not stop this method, so the event below is still
        // logged.
        returnToMain(true)
        val key = decodeString("", "")
        val label = WorkoutLabels.get(workout!!.day, workout!!.workoutId)

        val record = WorkoutRepository.getLastRecent()
        // With no recent record the worked count is 0.
        val workedCount = record?.workedCount ?: 0

        val levelName = getLevelName(level)
        logEvent(key, label + "" + workedCount + "" + "" + levelName + "")
    }

    /**
     * Builds an intent with a type and two text extras from app-name strings; if no activity can
     * handle it, the exception is printed and only the final event is logged.
     */
    override fun onDismiss() {
        val appName = getString(R.string.navi_app_name)
        try {
            val i = Intent(decodeString("", ""))
            i.setType(decodeString("", ""))
            i.putExtra(
                decodeString("", ""), getString(R.string.rate_feedback_content, appName)
            )
            i.putExtra(
                decodeString("", ""),
                getString(R.string.rate5star_intro, appName) + decodeString("", "")
            )
            startActivity(i)
            logEvent(decodeString("", ""), "")
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }

        logEvent(decodeString("", ""), "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be REQUEST_CODE for the reminder confirmation toast to show.
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE) {
            EventLogger.showJoinedMessage(decodeString("", ""))
            ToastHelper.show(
                this,
                binding.layoutContent,
                getString(R.string.reminder_has_set),
                R.drawable.ic_to_alert,
                null
            )
        }

        // Separately, with the step counter enabled, any return from the reminder screen shows
        // ExerciseResultDialog whatever its result.
        if (requestCode == REQUEST_CODE && StepCounterConfig.isEnabled(this)) {
            ExerciseResultDialog(this).show()
        }
    }
}
