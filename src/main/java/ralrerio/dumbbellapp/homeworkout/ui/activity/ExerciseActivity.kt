/*
 * Runs one workout session on top of BaseExerciseActivity, which is given the fragments, playback
 * speed, transition animation and the exercise data built from the intent's workout id and index.
 * During setup it saves the last workout, decides whether descriptions are spoken by checking the
 * image files on disk, starts preloading upcoming resources and schedules a start-ad load one
 * second later. As each action finishes it preloads more resources, or at the end of the day
 * queues video downloads for the next workout, and on odd action indexes it may load a rest ad.
 * The pause page is opened for result with request code 100, and its result codes lead to quit,
 * continue or overlay-close handling; quitting ends in onQuitExerciseEvent, which logs and syncs.
 * Orientation and locale are kept in lastOrientation and lastConfigChangeTime, which
 * onConfigurationChanged writes and onResume reads.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import com.zaldadex.workout.data.model.Workout
import adcallback.AdEventListener
import adjust.AdjustManager
import app.workout.adjust.AdjustType
import adloader.AdLoader
import ads.AdManager
import ads.AdSettings
import ads.RestAdCallback
import ads.StartAdCallback
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.core.view.ViewCompat
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.lifecycle.lifecycleScope
import anim.SlideAnimation
import appcontext.AppContextHolder
import audio.AudioPlayer
import com.zaldadex.workout.framework.data.WorkoutProgressSp
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import config.PlanConfig
import config.SpeedConfig
import config.TrainingConfig
import crash.CrashReporter
import crashlog.CrashLogConfig
import crashlog.CrashLogWriter
import download.ExerciseResources
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.helper.LikeAndDislikeHelper
import events.EventTracker
import exercise.BaseExerciseActivity
import app.settings.CountdownSettings as ExerciseData
import exerciseevents.ContinueExerciseEvent
import exerciseevents.OrientationChangedEvent
import app.state.ReadyFlag as QuitExerciseEvent
import exerciseevents.SpeedChangeEvent
import app.state.StateBase as SwitchFragEvent
import feedback.FeedbackHelper
import filedownload.FileDownloader
import files.ResourceDirs
import files.ResourceFiles
import app.exercise.base.BaseActionFragment as BaseExerciseFragment
import androidx.fragment.app.Fragment as BaseInfoFragment
import app.exercise.base.BaseExerciseFragment as BaseReadyFragment
import app.exercise.base.BaseExerciseFragment as BaseRestFragment
import health.HealthSync
import helper.PreloadCallback
import helper.ResourcePreloader
import helper.ScreenHelper
import helper.TrackHelper
import app.water.UserStatePrefs
import helper.WorkoutLabelHelper
import insets.ContentInsetsListener
import java.util.Arrays
import kotlin.math.min
import kotlinx.coroutines.launch
import lib.framework.main.common.locale.RtlUtils as LocaleContextWrapper
import app.locale.LocaleConfig as LocaleSettings
import logconfig.LogConfig
import logfile.FileLogger
import logging.AppLog
import logs.TextFileWriter
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import plan.PlanRepository
import app.util2.EventLogger
import util.NetworkUtils as NetworkState
import platform.UserProperty
import prefs.GuidePrefs
import app.provider.WorkoutDataProvider
import resource.ResourceState
import app.exercise.ui.MyDoActionFragment as ActionFragment
import app.exercise.ui.ActionInfoFragment as InfoFragment
import app.exercise.base.BaseExerciseFragment as OverlayFragment
import app.exercise.ui.ExercisePlayFragment2 as PauseFragment
import app.exercise.ui.ExercisePlayFragment as ReadyFragment
import app.exercise.ui.ExercisePlayFragment2 as RestFragment
import guard.SecondIntegrityChecker as SignatureCheck
import settings.AccountStatus
import app.support.GenderSettings
import speech.SpeechOptions
import startup.ScreenSetup
import strings.StringDecoder
import sync.DayDataSync
import systembar.SystemBarHelper
import tasks.DelayedTask
import tracking.Tracker
import tts.TtsHolder
import urls.ResourceUrls
import user.PlanState
import workouts.WorkoutIdUtils
import videocache.VideoCache
import videodownload.VideoDownloader
import voice.VoiceEngine
import voicecallback.VoiceInitListener
import app.action.WorkoutCache as WorkoutRepository

class ExerciseActivity : BaseExerciseActivity() {
    companion object {
        /**
         * Progress returned for workouts that are not plan workouts, so they always start from the
         * first action.
         */
        const val DEFAULT_PROGRESS = 0
    }
    /**
     * workoutId and workoutIndex are read from the intent before the provider is built, with -1
     * when an extra is missing. The anonymous provider reads these activity fields each time it is
     * called, not a snapshot of them.
     */
    override fun createExerciseData(): ExerciseData? {
        workoutId = intent.getLongExtra(StringDecoder.decode("", ""), -1L)
        workoutIndex = intent.getIntExtra(StringDecoder.decode("", ""), -1)
        return ExerciseData.create(object : WorkoutDataProvider {
            override fun getProgress(): Int {
                // A plan workout resumes from its stored day progress, but a finished day starts
                // over: a stored 40 returns 40, while a stored 100 returns 0.
                if (WorkoutIdUtils.isPlanWorkout(workoutId)) {
                    //计算子workoutId对应的进度
                    val p = WorkoutProgressSp.getDayProgress(workoutIndex, workoutId).progress
                    return if (p == 100) {
                        0
                    } else {
                        p
                    }
                } else {
                    return DEFAULT_PROGRESS
                }
            }

            override fun getWorkoutVo(): WorkoutVo? {
                // A failed lookup is reported to CrashReporter with the id and index, and null is
                // returned instead of the exception going further.
                return try {
                    WorkoutRepository.getWorkout(workoutIndex, workoutId)
                } catch (e: Exception) {
                    CrashReporter.report(
                        IllegalStateException(
                            StringDecoder.decode("", "") + workoutId + "" + workoutIndex + ""
                        )
                    )
                    null
                }
            }
        })
    }

    override fun createActionFragment(): BaseExerciseFragment {
        return ActionFragment()
    }

    /**
     * The ratio is read from SpeedConfig on every call, so a changed setting applies to the next
     * caller.
     */
    override fun getActionSpeed(): Double {
        return SpeedConfig.speedRatio
    }

    /**
     * The animation depends only on success; max is not passed on.
     */
    override fun createFragmentAnimation(max: Int, success: Boolean): Animation {
        return SlideAnimation(success)
    }

    override fun createReadyFragment(): BaseReadyFragment {
        return ReadyFragment()
    }

    override fun createRestFragment(): BaseRestFragment {
        return RestFragment()
    }

    override fun createInfoFragment(): BaseInfoFragment {
        return InfoFragment()
    }

    /**
     * Base setup runs first because exerciseData is only usable after super.initViews.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        // Everything below dereferences exerciseData, so a session without data is closed at once.
        if (exerciseData == null) {
            finish()
            return
        }

        adjustContentInsets()

        // The last workout id is saved only when the loaded WorkoutVo has one, while the index is
        // saved every time.
        val lastWorkoutId: Long? = exerciseData.workoutVo?.workoutId
        if (lastWorkoutId != null) {
            AppSp.lastWorkoutId = lastWorkoutId
        }
        AppSp.lastWorkoutIndex = workoutIndex
        // Inside run, this is the WorkoutVo. Exercise names and image names are collected from
        // each action whose actionId is found in exerciseVoMap; null actions, unknown ids and null
        // image arrays or entries are skipped.
        val exerciseInfo = exerciseData.workoutVo?.run {
            val descList = ArrayList<String>()
            val linkList = ArrayList<String>()
            val actions = this.dataList
            val map = this.exerciseVoMap

            if (actions != null && map != null) {
                for (action in actions) {
                    if (action != null) {
                        val actionId = action.actionId
                        val exercise = map[actionId]

                        if (exercise != null) {
                            descList.add(exercise.name)
                            exercise.images?.let { imgArray ->
                                imgArray.forEach {
                                    if (it != null) {
                                        linkList.add(it.name)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The key packs the WorkoutVo's workoutId with the activity's workoutIndex. For
            // example, id 100001 and index 2 give 100001*100000 + 2*1000 + 14 = 10000102014. The
            // Long id keeps the sum in Long range.
            ExerciseResources(
                this.workoutId * 100000 + workoutIndex * 1000 + 0 + 10 + 4,
                descList,
                linkList,
                GenderSettings.getGenderFlag()
            )
        }

        // exit becomes true only when the resource directory for the selected gender is ready and
        // every entry of exerciseInfo.names is an existing, non-empty file. The loop stops at the
        // first missing file, and that value becomes readDescription.
        if (exerciseInfo != null) {
            val selectGender = GenderSettings.getGenderFlag()
            var exit = false
            if (ResourceDirs.isReady(this@ExerciseActivity, selectGender)) {
                //检测img文件是否都存在
                val imgLinkList = exerciseInfo.names
                var allExist = true
                for (imgLink in imgLinkList) {
                    val file = ResourceFiles.getFile(
                        this@ExerciseActivity, imgLink,
                        selectGender
                    )
                    if (!file.exists() || file.length() == 0L) {
                        allExist = false
                        break
                    }
                }
                exit = allExist
            }

            // If TtsHolder.options is not a SpeechOptions, the cast throws, and a new
            // SpeechOptions replaces it so the flag is still stored.
            try {
                (TtsHolder.options as SpeechOptions).readDescription = exit
            } catch (e: Exception) {
                val options = SpeechOptions()
                TtsHolder.options = options
                options.readDescription = exit
            }
        }
        ResourceState.gender = GenderSettings.getGenderFlag()

        preloadNextResources()

        // The state update and the DelayedTask, posted 500 ms later on the main looper, run before
        // the ad load, which is posted after one second.
        AppSp.updateExerciseState(2)
        Handler(Looper.getMainLooper()).postDelayed(DelayedTask(this, 3), 500L)
        // The start ad loads only on screens wider than 480 px, with ads enabled and no start
        // loader yet. The AdManager lock keeps a second caller from creating another loader, and
        // lastLoadTime stamps the load so the rest-ad check in onActionFinished waits 30 s after
        // it.
        Handler(Looper.getMainLooper()).postDelayed({
            lifecycleScope.launch {
                val adManager = AdManager.getInstance()
                synchronized(adManager) {
                    if (resources.displayMetrics.widthPixels > 480 &&
                        (adManager.startAdLoader == null && AdSettings.isEnabled())
                    ) {
                        val listener = AdEventListener(StartAdCallback(adManager))
                        val loader = AdLoader()
                        adManager.startAdLoader = loader
                        AdSettings.prepare(this@ExerciseActivity, listener)
                        loader.load(this@ExerciseActivity, listener)
                        adManager.lastLoadTime = System.currentTimeMillis()
                    }
                }
            }
        }, 1000L)
        // dayIndex is 1-based for the log line. If the WorkoutVo had no id, lastWorkoutId is null
        // and Kotlin writes "null" into the string.
        val dayIndex = workoutIndex + 1
        val days = StringDecoder.decode("", "") + lastWorkoutId + "" + dayIndex + "" +
                StringDecoder.decode("", "")
        TextFileWriter.write(ResourceFiles.getLogFile(this@ExerciseActivity), days)
    }

    /**
     * With false, the resources of the next action are preloaded. With true, the action ids of the
     * next workout day are worked out, and that day's videos are downloaded if they are not cached
     * and a network is connected.
     */
    override fun onActionFinished(initInWorkDetailData: Boolean) {
        super.onActionFinished(initInWorkDetailData)
        if (!initInWorkDetailData) {
            preloadNextResources()
        } else {
            val id = workoutId
            val index = workoutIndex
            val recentIds = try {
                var realWorkoutIndex = 0
                val realWorkoutId: Long
                if (WorkoutIdUtils.isPlanWorkout(id)) {
                    val nextIndex = index + 1
                    // Plans have 30 days, so index 0 to 29. Finishing index 29 gives nextIndex 30,
                    // and the linked workout is used from its index 0; finishing index 5 gives the
                    // same plan at index 6.
                    if (nextIndex >= 30) {
                        realWorkoutId = WorkoutLabelHelper.getLinkedWorkoutId(id)
                    } else {
                        realWorkoutId = id
                        realWorkoutIndex = nextIndex
                    }
                    val days = PlanRepository.getDays(AppContextHolder.get(), realWorkoutId, true)
                    // A day with no actions is a rest day and is skipped once. An index past the
                    // end of days throws and falls into the catch below.
                    if (days[realWorkoutIndex].dayList.isEmpty()) {
                        //这一天是休息日
                        realWorkoutIndex++
                    }
                } else {
                    realWorkoutId = WorkoutLabelHelper.getLinkedWorkoutId(id)
                }
                // -1 means there is no linked workout, and then no ids are collected.
                if (realWorkoutId != -1L) {
                    val vo = WorkoutRepository.getWorkout(realWorkoutIndex, realWorkoutId)
                    val ids = ArrayList<String>()
                    for (dayVo in vo.dataList) {
                        if (dayVo != null) {
                            ids.add(dayVo.actionId.toString())
                        }
                    }
                    ids
                } else {
                    ArrayList<String>()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList<String>()
            }
            if (!VideoCache.isCached(
                    AppContextHolder.get(),
                    recentIds,
                    WorkoutIdUtils.getGenderType(GenderSettings.gender)
                )
            ) {
                // Downloads start only while connected, using the gender type of the current
                // GenderSettings.
                if (NetworkState.isConnected(AppContextHolder.get())) {
                    val day = WorkoutIdUtils.getDayWorkoutId(index, id)
                    val gender = WorkoutIdUtils.getGenderType(GenderSettings.gender)
                    VideoDownloader.download(day, recentIds, gender, null, 24)
                }
            }
        }
        // Only odd action indexes (1, 3, 5, …) try to load a rest ad. It also needs a screen wider
        // than 480 px, ads enabled, no rest ad held, and at least 30000 ms since lastLoadTime,
        // which both ad paths stamp.
        if (exerciseData.currentIndex % 2 == 1) {
            val adManager = AdManager.getInstance()
            synchronized(adManager) {
                if (resources.displayMetrics.widthPixels > 480 &&
                    (AdSettings.isEnabled() && (adManager.restAd == null &&
                            System.currentTimeMillis() - adManager.lastLoadTime >= 30000L))
                ) {
                    val listener = AdEventListener(RestAdCallback(adManager))
                    val loader = AdLoader()
                    adManager.restAdLoader = loader
                    AdSettings.prepare(this@ExerciseActivity, listener)
                    loader.load(this@ExerciseActivity, listener)
                    adManager.lastLoadTime = System.currentTimeMillis()
                }
            }
        }
    }

    override fun onReadyStart() {
    }
    override fun onActionStart() {
    }

    override fun onRestStart() {
    }

    override fun onPauseStart() {
    }

    override fun isPlanWorkout(): Boolean {
        return WorkoutIdUtils.isPlanWorkout(workoutId)
    }

    /**
     * The result page gets a Workout built from the session start time, the current time, the
     * exercise and rest times, the action count (passed twice) and calories, plus one passthrough
     * string extra that is "" when absent.
     */
    override fun showResultPage() {
        startActivity<ExerciseResultActivity>(
            Workout::class.java.name to Workout(workoutId, workoutIndex, startTime, System.currentTimeMillis(), exerciseData.exerciseTime, exerciseData.restTime, exerciseData.actions.size, exerciseData.actions.size, exerciseData.calories),
            StringDecoder.decode("", "") to (intent.getStringExtra(StringDecoder.decode("", "")) ?: "")
        )
    }


    /**
     * Exercise time plus rest time is added to the saved running total, which is clamped to 0 if
     * the sum is negative.
     */
    override fun saveExerciseResult() {
        super.saveExerciseResult()
        val trainingLength = exerciseData.exerciseTime + exerciseData.restTime
        val totalTime = WorkoutSp.totalExerciseTime + trainingLength
        WorkoutSp.totalExerciseTime = if (totalTime < 0) 0 else totalTime
        TrackHelper.recordTrainingTime(
            this,
            trainingLength,
            0
        )

        // The three plan ids map to plan types 0, 1 and 2. Any other workout leaves the last plan
        // type as it was.
        when (workoutId) {
            100001L -> {
                WorkoutSp.setLastPlanType(0)
            }

            100002L -> {
                WorkoutSp.setLastPlanType(1)
            }

            100003L -> {
                WorkoutSp.setLastPlanType(2)
            }
        }

        //remove dislike data.
        LikeAndDislikeHelper.LikeSp.clear()

        // FeedbackHelper is told after the totals and plan type are written.
        run {
            FeedbackHelper.onExerciseFinished(this)
        }
    }

    /**
     * Hides the navigation bar, then installs an insets listener on the content root unless the
     * root has no children or its first child already fits system windows. requestApplyInsets
     * makes insets dispatch again right away. It is called from initViews, onConfigurationChanged
     * and onResume.
     */
    fun adjustContentInsets() {
        SystemBarHelper.hideNavigationBar(this)
        val view = findViewById<View>(android.R.id.content) ?: return
        if (view is ViewGroup) {
            if (view.childCount == 0) {
                return
            }
            if (view.getChildAt(0).fitsSystemWindows) {
                return
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, ContentInsetsListener(this))
        ViewCompat.requestApplyInsets(view)
    }

    /**
     * The base context is wrapped by LocaleContextWrapper before the activity uses it; orientation
     * and locale are then forced into the resources.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
        updateOrientation(newBase)
    }

    /**
     * Copies the orientation of the base context and the current app locale into this activity's
     * configuration, then pushes it with updateConfiguration, which changes the configuration
     * object itself.
     */
    fun updateOrientation(base: Context) {
        val configuration = resources.configuration
        configuration.orientation = base.resources.configuration.orientation
        resources.configuration.locale = LocaleSettings.currentLocale
        resources.updateConfiguration(
            resources.configuration,
            resources.displayMetrics
        )
    }

    /** The same as [openExitActivity] (the name the older exercise page uses): the pause page. */
    fun showPauseDialog() = openExitActivity()

    /**
     * Gathers the exercise name, a key of workout, 1-based stage and actionId, the action count
     * and whether an action fragment is showing, then opens ExitActivity for request code 100,
     * which onActivityResult handles.
     */
    override fun openExitActivity() {
        val content = exerciseData.currentExercise.name ?: ""

        val index = workoutId
        val subIndex = workoutIndex
        val workoutKey = WorkoutLabelHelper.getWorkoutKey(subIndex, index)
        val stage = exerciseData.currentIndex + 1
        val level = exerciseData.currentAction?.actionId
        val actionWorkoutId = workoutKey + "" + stage + "" + StringDecoder.decode("", "") + level
        val currentAction = exerciseData.currentIndex + 1 //[1,n]
        // A missing action list reports 0 actions.
        val full = exerciseData.actionList?.size ?: 0
        val isActionFragment = currentFragment is ActionFragment

        run {
            val intent = Intent(this@ExerciseActivity, ExitActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), actionWorkoutId)
                putExtra(StringDecoder.decode("", ""), content)
                putExtra(StringDecoder.decode("", ""), currentAction)
                putExtra(StringDecoder.decode("", ""), full)
                putExtra(StringDecoder.decode("", ""), isActionFragment)
            }

            startActivityForResult(intent, 100)
        }
    }

    /**
     * Codes 300 and 301 both apply any adjust advice and post QuitExerciseEvent, and only 301 also
     * sets exitRequested. 302 posts ContinueExerciseEvent. 303 only closes the overlay of an
     * action fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                when (resultCode) {
                    300,
                    301 -> {
                        if (data != null && data.hasExtra(StringDecoder.decode("", ""))) {
                            // For adjustable plans the tip is marked as shown as soon as an advice
                            // extra comes back, whether or not an adjustment follows.
                            if (PlanConfig.adjustablePlanIds.contains(workoutId)) {
                                AppSp.adjustTipShown = true
                            }

                            val advice = data.getIntExtra(StringDecoder.decode("", ""), 0)
                            val adjustAction = AdjustType.fromValue(advice)
                            val adjust = AdjustManager.shouldAdjust(
                                workoutId,
                                workoutIndex,
                                adjustAction
                            )
                            // The adjust preview opens only when AdjustManager approves this
                            // advice for the current workout id and index.
                            if (adjust) {
                                AdjustPreviewActivity.start(this@ExerciseActivity, 0, adjustAction.value)
                            }
                        }

                        // onQuitExerciseEvent reads exitRequested and sets result 101, so the flag
                        // must be set before the event is posted.
                        if (resultCode == 301) {
                            //退出锻炼
                            exitRequested = true
                        }
                        EventBus.getDefault().post(QuitExerciseEvent())
                    }
                    302 -> {
                        EventBus.getDefault().post(ContinueExerciseEvent())
                    }
                    303 -> {
                        val fragment = currentFragment
                        // The overlay is hidden and the action resumed only if it is actually
                        // showing; otherwise 303 does nothing.
                        if (fragment is ActionFragment && fragment.isOverlayShown) {
                            fragment.isOverlayShown = false
                            val binding = fragment.binding
                            binding.overlayView.visibility = View.GONE
                            fragment.resumeAction()
                        }
                    }
                }
            }
        }
    }

    /**
     * An overlay fragment found by tag takes the back press first. On pause, info or rest
     * fragments, back is ignored, and PauseFragment and RestFragment are aliases of the same
     * class. Other fragments get the base behavior.
     */
    override fun onBackPressed() {
        val backFragment = supportFragmentManager.findFragmentByTag(StringDecoder.decode("", ""))
        if (backFragment is OverlayFragment) {
            backFragment.handleBack()
            return
        }
        val fragment = currentFragment
        if (fragment is PauseFragment || fragment is InfoFragment || fragment is RestFragment) {

        } else {
            super.onBackPressed()
        }
    }

    /**
     * The time is stamped first so that an onResume within 500 ms does not apply the orientation a
     * second time.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        lastConfigChangeTime = System.currentTimeMillis()
        try {
            // Audio is stopped and OrientationChangedEvent is posted only on a real orientation
            // change while a BaseReadyFragment subtype is current; errors are only printed.
            if (currentFragment is BaseReadyFragment && lastOrientation != newConfig.orientation) {
                AudioPlayer.stop()
                EventBus.getDefault().post(OrientationChangedEvent())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // lastOrientation is recorded, and the current locale is applied again because
        // updateConfiguration would otherwise keep the system locale.
        lastOrientation = newConfig.orientation
        resources.configuration.orientation = newConfig.orientation
        resources.configuration.locale = LocaleSettings.currentLocale
        resources.updateConfiguration(
            resources.configuration,
            resources.displayMetrics
        )
        adjustContentInsets()
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window and status bar are set up before super.onCreate builds the views.
        ScreenHelper.setupWindow(this)
        ScreenHelper.setupStatusBar(this)
        super.onCreate(savedInstanceState)
        // the app signature must match the expected value
        try {
            val signature = SignatureCheck.getSignature(this).substring(629, 660)
            val bytes = signature.toByteArray()
            val expected = "".toByteArray()
            // When the current millisecond is even, only a random-length prefix of the bytes is
            // compared. When it is odd, the whole arrays must be equal. Any exception also calls
            // fail.
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureCheck.random.nextInt(0, bytes.size / 2)
                for (i in 0..end) {
                    if (bytes[i] != expected[i]) {
                        SignatureCheck.fail()
                    }
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }

        ScreenSetup.init(this)
        try {
            run {
                val msg = StringDecoder.decode("", "") + workoutId +
                        StringDecoder.decode("", "") + (workoutIndex + 1)
                // The crash log line is written only when CrashLogConfig.app is set; any Throwable
                // goes to AppLog instead of ending onCreate.
                CrashLogConfig.app?.let {
                    CrashLogWriter.record(it, msg, 12)
                }
            }
        } catch (e: Throwable) {
            AppLog.error(e)
        }
        // Plan workouts and single workouts get different action labels, and the plan label also
        // holds the 1-based day.
        val act = if (WorkoutIdUtils.isPlanWorkout(workoutId)) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        val s: String = run {
            if (WorkoutIdUtils.isPlanWorkout(workoutId)) {
                StringDecoder.decode("", "") + workoutId + "" + (workoutIndex + 1) + ""
            } else {
                StringDecoder.decode("", "") + workoutId
            }
        }
        val id = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        // Several launch-source values map to one source label; any value not listed, including a
        // missing extra read as "", takes the else branch.
        val source = when (id) {
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
            else -> StringDecoder.decode("", "")
        }
        Tracker.setProperty(this, StringDecoder.decode("", ""), s)
        TrackHelper.logEvent(StringDecoder.decode("", ""), arrayOf(s), false, 12)
        Tracker.setProperty(this, StringDecoder.decode("", ""), "")
        val log = EventTracker.instance
        log.trackAction(StringDecoder.decode("", ""), act, source)
        val twoA = StringDecoder.decode("", "")

        log.trackEvent(twoA)
        log.trackStart(StringDecoder.decode("", ""), act, source)
        if (FeedbackHelper.isEnabled) {
            log.trackEvent(StringDecoder.decode("", ""))
        }

        // First-training events and properties are logged only when TrainingConfig reports a first
        // training.
        if (TrainingConfig.isFirstTraining()) {
            TrackHelper.logEvent(StringDecoder.decode("", ""), arrayOf(StringDecoder.decode("", "")), true, 4)
            Tracker.setProperty(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            UserProperty.set(this, StringDecoder.decode("", ""))
        }

        if (PlanState.getActivePlan() == null) {
            TrackHelper.logEvent(StringDecoder.decode("", ""), arrayOf(StringDecoder.decode("", "")), true, 4)
        }
        Tracker.setProperty(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        val adjustManager = AdjustManager
        // Only plan 100001 with plan one enabled, or plan 100003 with plan three enabled, is
        // logged. An adjust level that does not parse as an integer counts as 0, which picks the
        // non-positive label.
        if ((adjustManager.isPlanOneEnabled() && workoutId == 100001L)
            || adjustManager.isPlanThreeEnabled() && workoutId == 100003L) {
            val num = adjustManager.getAdjustLevel(workoutId).toIntOrNull()
            val level = if ((num ?: 0) > 0) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
            val param = "" + "" + level + StringDecoder.decode("", "")

            TrackHelper.logValue(this, param, "")
        }

    }

    /**
     * Result 101 is set before the base quit handling, and only when the pause page returned 301.
     */
    override fun onQuitExerciseEvent(event: QuitExerciseEvent) {
        if (exitRequested) {
            setResult(101)
        }
        super.onQuitExerciseEvent(event)

        DayDataSync.update(this, null)
        // The label is the workout name plus workoutIndex for plans, or the name alone, followed
        // by "_" and the 1-based stage. A plan at workoutIndex 4 and currentIndex 2 gives the name
        // followed by "4_3".
        val pois = if (WorkoutIdUtils.isPlanWorkout(workoutId)) {
            val workoutKey = WorkoutLabelHelper.getWorkoutName(workoutId)
            workoutKey + "" + workoutIndex + ""
        } else {
            WorkoutLabelHelper.getWorkoutName(workoutId)
        }

        val stage = exerciseData.currentIndex
        val percent = pois + "_" + (stage + 1)
        run {
            if (LogConfig.current != null) {
                // For the file log, the event name is cut to 40 characters and the value to 100.
                val eventName = "exercise_jump_out".substring(0, min(40, "exercise_jump_out".length))
                val eventValue = percent.substring(0, min(100, percent.length))
                val message = "eventName: " + eventName + "; eventValue: " + eventValue
                FileLogger.instance?.write(4, "event", message)
            }
            Tracker.listener?.onEvent()
            if (TextUtils.isEmpty("exercise_jump_out")) {
                EventLogger.log(this, "auto_analytics", null, true)
            } else {
                // The value goes into a Bundle keyed by the event name and is sent as an
                // auto_analytics event.
                val b = Bundle()
                b.putString(
                    "exercise_jump_out", percent
                )
                EventLogger.log(
                    this,
                    "auto_analytics",
                    b, true
                )
            }
        }

        HealthSync.sync(this)

        // The quit flag is stored only for an active account or a completed guide.
        if (AccountStatus.isActive(this) || GuidePrefs.isCompleted()) {
            UserStatePrefs.hasQuitExercise = true
        }

        // A plan quit is marked only after the first action has passed (currentIndex above 0).
        if (WorkoutIdUtils.isPlanWorkout(workoutId) && exerciseData.currentIndex > 0) {
            AppSp.markPlanWorkoutQuit()
        }
    }

    /**
     * The voice engine is initialized on every resume with the current locale, under the engine's
     * lock.
     */
    override fun onResume() {
        super.onResume()
        val locale = LocaleSettings.currentLocale
        val engine = VoiceEngine.getInstance()
        val context = applicationContext
        val listener = VoiceInitListener()
        synchronized(engine) {
            engine.init(context, locale, listener)
        }
        // Orientation and locale are restored only when an orientation was recorded (not 0) and
        // the last configuration change was more than 500 ms ago.
        if (lastOrientation != 0 && System.currentTimeMillis() - lastConfigChangeTime > 500L) {
            adjustContentInsets()
            resources.configuration.orientation = lastOrientation
            resources.configuration.locale = LocaleSettings.currentLocale
            resources.updateConfiguration(
                    resources.configuration,
                    resources.displayMetrics
            )
        }
    }

    /**
     * When ResourcePreloader allows it, the images and videos of the next action are downloaded.
     * When the current action is the last of the day, the next workout day is also preloaded.
     */
    fun preloadNextResources() {
        var skipNextDay = true
        var id = workoutId
        var index = workoutIndex
        val currentIndex = exerciseData.currentIndex
        if (ResourcePreloader.canPreload(this)) {
            val dayVo: WorkoutVo? = WorkoutRepository.findWorkout(index, id)
            val dataList = dayVo?.dataList
            // today means the last action is current; with 8 actions this is currentIndex 7. A
            // workout that was not found never counts as today.
            val today = dataList != null && currentIndex == dataList.size - 1
            val builder = ResourcePreloader.getNextResources(
                this, id, index, currentIndex, ResourcePreloader.PreloadMode.NEXT
            )
            if (builder != null) {
                for (imgLink in builder.names) {
                    val file = ResourceFiles.getFile(
                        AppContextHolder.get(),
                        imgLink, builder.gender
                    )
                    val url = ResourceUrls.getUrl(
                        imgLink,
                            builder.gender
                    )
                    // Each file is fetched from the URL for its name and gender into the local
                    // path that ResourceFiles gives for the same name.
                    FileDownloader.getInstance().download(url, file, "", null, imgLink, 0)
                }

                for (videoLink in builder.videoNames) {
                    val file = ResourceFiles.getFile(
                        AppContextHolder.get(),
                        videoLink, builder.gender
                    )
                    val url = ResourceUrls.getUrl(
                        videoLink,
                            builder.gender
                    )
                    FileDownloader.getInstance().download(url, file, "", null, videoLink, 0)
                }
                // Workouts other than the three plans switch to their linked workout only when the
                // linked id is positive, and the index stays the same.
                if (today) {
                    if (id != 100001L &&
                        id != 100002L &&
                        id != 100003L
                    ) {
                        val linkedId = WorkoutLabelHelper.getLinkedWorkoutId(id)
                        if (linkedId > 0L) {
                            id = linkedId
                        }
                    } else {
                        // For plans, index+1 is used when that day has actions or lies past the
                        // end of days. Otherwise the rest day is skipped to index+2, and an empty
                        // days list also gives index+2. The result is clamped to 29. For example,
                        // index 3 with day 4 empty gives 5, and index 28 with day 29 empty gives
                        // 30, clamped to 29.
                        val replaceIndex = index + 1
                        val days = PlanRepository.getDays(this, id, true)
                        if (days.isNotEmpty()) {
                            if (replaceIndex < days.size) {
                                if ((days[replaceIndex]?.dayList?.size ?: 0) > 0) {
                                    skipNextDay = false
                                }
                            } else {
                                skipNextDay = false
                            }
                        }
                        index = if (skipNextDay) {
                            index + 2
                        } else {
                            replaceIndex
                        }
                        if (index > 29) {
                            index = 29
                        }
                    }
                    // The chosen id and index are logged before the next day is preloaded.
                    val callback = PreloadCallback()
                    AppLog.debug(StringDecoder.decode("", "") + id + " " + index)
                    ResourcePreloader.preloadWorkout(
                        this,
                        id,
                        index,
                        callback
                    )
                }
            }

        }
    }

    /**
     * Base switching runs first. Orientation changes are then logged with a position label for the
     * last fragment, and speed changes are logged only when the event says the speed really
     * changed.
     */
    @SuppressLint("RestrictedApi")
    override fun onSwitchFragEvent(event: SwitchFragEvent?) {
        super.onSwitchFragEvent(event)
        if (event is OrientationChangedEvent) {
            val fragment = lastFragment
            val position = when (fragment) {
                is ActionFragment -> StringDecoder.decode("", "")
                is RestFragment -> StringDecoder.decode("", "")
                else -> StringDecoder.decode("", "")
            }
            val eventName = StringDecoder.decode("", "")
            val workoutKey = WorkoutLabelHelper.getWorkoutKey(workoutIndex, workoutId)
            // Stage is 1-based and level is the current actionId, which may be null and then
            // appears as "null" in the string.
            val stage = exerciseData.currentIndex + 1
            val level = exerciseData.currentAction?.actionId
            val clickItem = workoutKey + "" + stage + "" + StringDecoder.decode("", "") + level
            val subAct = clickItem + "" + "" + position
            ScreenHelper.logEvent(this, eventName, subAct)
        }

        if (event is SpeedChangeEvent && event.changed) {
            val action = StringDecoder.decode("", "")
            val id = workoutId
            val index = workoutIndex
            val workoutKey = WorkoutLabelHelper.getWorkoutKey(index, id)
            val stage = exerciseData.currentIndex + 1
            val level = exerciseData.currentAction?.actionId
            val speed = VideoSpeedHelper.getSpeedLabel(exerciseData.currentAction?.actionId)

            val subAct = workoutKey + "" + stage + "" + StringDecoder.decode("", "") + level + "" + "" + speed
            ScreenHelper.logEvent(this, action, subAct)
        }
    }
    /**
     * Written by onConfigurationChanged; onResume compares it with the current time to skip
     * re-applying within 500 ms.
     */
    var lastConfigChangeTime: Long = 0
    /**
     * 0 means no orientation has been recorded yet; otherwise it holds the last value seen by
     * onConfigurationChanged.
     */
    var lastOrientation = 0
    /**
     * Set when the pause page returns 301; onQuitExerciseEvent reads it to set result 101.
     */
    var exitRequested = false
}
