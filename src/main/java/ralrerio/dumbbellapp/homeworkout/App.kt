/*
 * Application subclass that sets up shared singletons at startup and reacts to locale changes.
 * onCreate registers lifecycle callbacks in every process, then returns early outside the target
 * process, and kills the process if the environment check fails. In the target process it
 * configures sound, speech, crash and analytics reporting, the download engine, the FAQ and
 * language config handed to AppModule, install-state tracking, water reminders (main process
 * only), step counting, version-based feature flags, streak widgets and stored body measurements.
 * onConfigurationChanged updates the speech locale and, off the main thread, clears and reloads
 * the workout caches when the resolved language code no longer matches the one they were built
 * for.
 */
package ralrerio.dumbbellapp.homeworkout

import ralrerio.dumbbellapp.homeworkout.R
import analytics.ActivityLogger
import app.attrs.AnalyticsTracker
import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import androidx.lifecycle.ProcessLifecycleOwner
import api.ApiConfig
import config.AppConfig
import app.tts2.AppContext
import apphelper.AppActivityCallbacks
import apphelper.AppEventHolder
import app.util2.AppLifecycleObserver
import apphelper.AppSetup
import apphelper.ConfigChangeListener
import apphelper.FontFixer
import apphelper.PendingWorkoutHandler
import apphelper.WorkoutTexts
import async.AsyncRunner
import app.base.AdHolder
import app.base.BaseApplication as BaseApp
import app.billing.SkuRegistry
import app.weight.HealthPrefs
import app.weight.UnitConverter
import app.weight.WeightHistory
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.utils.ServiceLocator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import config.ActivityStackCallbacks
import app.support.LocalizedStringReplacer as AppDataReplacer
import config.AppLanguageFormatArgs
import config.AppLanguageListFactory
import config.StepSupport
import config.SupportInfo
import config.UserIdentity
import app.support.WorkoutRepository
import app.tts.ConsentManager
import crash.CrashReporter
import dalvik.system.ZipPathValidator
import lib.common.framework.debug.DebugSettings
import diag.DiagnosticsReporter
import diagimpl.DiagnosticsDelegate
import com.liulishuo.okdownload.OkDownload as DownloadEngine
import com.liulishuo.okdownload.core.connection.DownloadUrlConnection.Configuration as RequestConfig
import com.liulishuo.okdownload.core.connection.DownloadUrlConnection.Factory as HttpConnection
import downloadqueue.TaskQueue
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.feature.widget.StreakWidget2x2
import ralrerio.dumbbellapp.homeworkout.feature.widget.StreakWidget4x2
import ralrerio.dumbbellapp.homeworkout.router.AppRouter
import env.AppEnv
import app.media.compat.ConfigAdapter
import app.util2.EventLogger
import experiment.PremiumState
import experiment.StreakExperiment
import replacer.BaseDataReplacer
import faqconfig.ConfigReceiver
import faqconfig.DataConfig
import faqconfig.DeviceUtils
import app.parcel.HtmlText
import app.parcel.ListPayload
import feedback.ActivityCallbacks
import feedback.CrashHandler
import feedback.FbLogger
import feedback.FeedbackManager
import fit.FitConnection
import app.obteno.ObteNoHelper
import install.InstallStateHelper
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.locale.LanguageUtils
import app.locale.LocaleConfig
import app.locale.LocaleUtils
import auth.Logger2
import app.backup.Settings2
import module.AppModule
import monitor.ActivityMonitor
import monitor.MonitorIdleHandler
import app.water.DrinkSettings
import app.water.UserStatePrefs
import report.ReportHelper
import reportsink.ReportSink
import services.AppServiceProvider
import app.tables.FlagSettings
import app.tables.StringSetting
import sound.AppRegistry
import app.tts2.SoundEffects as SoundPlayer
import app.tts.TtsSpeaker
import app.tts.TtsListener
import app.steps.StepUtils
import prefs.PreferenceStore
import app.ui.StreakWidgetUpdater
import auth.Logger2 as TagLogger
import text.Strings
import tracking.TrackerHolder
import app.audio.TtsConfig
import tts.TtsFlags
import app.workout.ui.AppScope
import app.workout.ui.AppUpgradeHelper
import app.webvideo.VideoPlayer
import water.WaterTracker
import watermeter.WaterMeter
import app.action.WorkoutCache
import app.action.PreLoadLocalActions

class App : BaseApp() {

    /**
     * Supplies the repository whose day labels come from WorkoutTexts.dayTitle for the given plan
     * day and workout title id, upper-cased.
     */
    override fun createModule(): WorkoutRepository {
        return object : WorkoutRepository() {
            override fun getDayLabel(dayInPlan: Int, workoutTitleId: Long): String {
                // Locale.ROOT keeps the upper-casing independent of the device language, so an 'i'
                // is not turned into a dotted capital under a Turkish locale.
                return WorkoutTexts.dayTitle(this@App, workoutTitleId, dayInPlan).uppercase(
                    Locale.ROOT
                )
            }
        }
    }

    override fun onAppReady(application: BaseApp) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Secondary processes get only the superclass handling; the locale and cache work below
        // runs only in the target process.
        if (!isTargetProcess()) {
            return
        }
        val tempLocale =
            if (LocaleConfig.isLocaleSet) LocaleConfig.locale else LocaleUtils.getSystemLocale()
        // A language chosen in LocaleConfig wins for speech; otherwise the system locale is used.
        TtsConfig.locale =
            if (LocaleConfig.isLocaleSet) LocaleConfig.locale else tempLocale
        LocaleUtils.onConfigurationChanged(this, newConfig)
        // The comparison and cache reset run in an IO coroutine, so the configuration callback
        // returns without waiting for them.
        AsyncRunner.launch(Dispatchers.IO) {
            val nowLocale = LanguageUtils.resolveLocaleCode(AppConfig.context())
            // An empty currentKey means nothing has been cached yet, so nothing is cleared; a
            // cache built for "en" while the device now resolves "de" has both caches emptied and
            // reloaded.
            if (!TextUtils.isEmpty(WorkoutCache.currentKey) && nowLocale != WorkoutCache.currentKey) {
                // 进行了语言设置操作,更新下资源列表吧
                WorkoutCache.workoutCache.clear()
                WorkoutCache.exerciseCache.clear()
                AsyncRunner.launch(Dispatchers.IO) {
                    // The reload is launched only after both caches are cleared, so it refills
                    // them for the new language code.
                    PreLoadLocalActions.preLoadLocalActions()
                }
            }
        }
    }

    override fun onCreate() {

        // ttsContext is assigned before super.onCreate and again further down, so it already
        // refers to this application while the superclass initializes.
        AppRegistry.ttsContext = this

        super.onCreate()

        // These registrations run in every process, before the target-process check, and a failure
        // is only printed so start-up continues.
        try {
            SkuRegistry.INSTANCE.addSkus("ralrerio.dumbbellapp.homeworkout.remove_ads")
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(this))
            registerActivityLifecycleCallbacks(AppActivityCallbacks)
            registerActivityLifecycleCallbacks(ActivityStackCallbacks)
        } catch (ce: Exception) {
            ce.printStackTrace()
        }

        if (!isTargetProcess()) {
            return
        }

        // A failed environment check ends the process at once instead of leaving a partly
        // configured app running.
        if (!AppEnv.verify(this)) {
            android.os.Process.killProcess(android.os.Process.myPid())
            return
        }

        Logger2.log("App onCreate")
        // Ads are enabled exactly when the user is not premium.
        TtsFlags.showAds = !AppSp.isPremium
        EventLogger.log(this, "main_app_onCreate", "")
        // A non-negative id marks a pending workout; it is handled once and reset to -1 so the
        // next launch does not repeat it.
        if (WorkoutSp.pendingWorkoutId >= 0) {
            PendingWorkoutHandler.handle(this, WorkoutSp.pendingWorkoutId, 1)
            WorkoutSp.pendingWorkoutId = -1
        }

        AppContext.getInstance().init(
            applicationContext.getApplicationContext()
        )
        AppRouter.init()
        AppSetup.setup(this)

        AppRegistry.ttsContext = this

        // The ids returned by load are kept in fixed slots of soundIds: slot 0 for the start sound
        // and slot 13 for the halfway sound.
        SoundPlayer.soundIds[0] = SoundPlayer.soundPool
            .load(AppRegistry.ttsContext, R.raw.start, 1)

        SoundPlayer.soundIds[13] = SoundPlayer.soundPool
            .load(AppRegistry.ttsContext, R.raw.half_way, 1)

        if (AppEnv.halfVolume) {
            SoundPlayer.volume = 0.5f
        }

        // tts初始化
        ConsentManager.speaker = TtsSpeaker()
        ServiceLocator.provider = AppServiceProvider()

        // The monitor is set up only when both the resource flag and the debug setting are on; the
        // null check repeated under the class lock ensures at most one ActivityMonitor is created.
        if (resources.getBoolean(R.bool.magazinelock_enabled) && DebugSettings.monitorEnabled) {
            if (ActivityMonitor.instance == null) {
                synchronized(ActivityMonitor::class.java) {
                    if (ActivityMonitor.instance == null) {
                        val applicationContext1 = applicationContext
                        val monitor = ActivityMonitor(applicationContext1)
                        ActivityMonitor.instance = monitor
                        registerActivityLifecycleCallbacks(monitor)
                        // The handler saved here is whatever was the default before CrashHandler
                        // replaces it later in onCreate.
                        ActivityMonitor.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                        Looper.myQueue().addIdleHandler(MonitorIdleHandler())
                    }
                }
            }
            // The diagnostics delegate is replaced on each start where the condition holds, even
            // when the monitor already existed.
            DiagnosticsReporter.delegate = DiagnosticsDelegate(5)
        }

        // The four standard typeface names are reset only when the configured language is English;
        // other languages skip this.
        if (LocaleConfig.locale.language == "en") {
            FontFixer.reset(
                this,
                "DEFAULT"
            )
            FontFixer.reset(
                this,
                "MONOSPACE"
            )
            FontFixer.reset(this, "SERIF")
            FontFixer.reset(
                this,
                "SANS_SERIF"
            )
        }

        // 文本转语音初始化
        TtsConfig.domain = "leap.app"
        ApiConfig.domain = "leap.app"
        TtsConfig.listener = TtsListener(this)

        ReportHelper.sink = ReportSink(this)

        // Firebase
        try {
            // Both exceptions and errors are caught, so a failing analytics or crash-reporter
            // setup does not stop the rest of onCreate.
            EventLogger.adapter = ConfigAdapter()
            CrashReporter.getInstance().init()
            // Analytics and crash reports are tagged with the same UserIdentity.userId.
            FirebaseAnalytics.getInstance(this).setUserId(UserIdentity.userId)
            CrashReporter.getInstance().setUserId(UserIdentity.userId)
        } catch (ce: Exception) {
            ce.printStackTrace()
        } catch (ce: Error) {
            ce.printStackTrace()
        }

        // 初始化 DownloadEngine
        val build: DownloadEngine = RequestConfig()
            .apply {
                // Values are in milliseconds: 10 s to connect and 30 s to read.
                connectTimeout(10000)
                readTimeout(30000)
            }.let {
                HttpConnection(it)
            }.let {
                DownloadEngine.Builder(this)
                    .apply { connectionFactory(it) }
                    .build()
            }
        try {
            // A second setSingletonInstance call throws IllegalArgumentException, which is
            // ignored, so the engine registered first stays in use.
            DownloadEngine.setSingletonInstance(build)
        } catch (e: IllegalArgumentException) {
            // already set
        }
        // The task queue is initialized only after the engine singleton has been set or found
        // already set.
        TaskQueue.init()

        // 初始化 DumbbellConfig --- Start ---
        // 初始化 faq数据List
        val faqList: MutableList<ListPayload?> = ArrayList<ListPayload?>()

        BaseDataReplacer()
        val dataReplacer = AppDataReplacer()

        // Each HtmlText is built from a string key; the workout group collects eight of them.
        val workoutList: ArrayList<HtmlText?> = ArrayList<HtmlText?>()
        workoutList.add(
            HtmlText(
                "faq_why_need_dumbbells"
            )
        )
        workoutList.add(
            HtmlText(
                "faq_how_to_choose_right_dumbbell_weight"
            )
        )
        workoutList.add(
            HtmlText(
                "faq_benefits_of_using_dumbbells"
            )
        )
        workoutList.add(
            HtmlText(
                "faq_how_to_use_dumbbells_safely"
            )
        )
        workoutList.add(
            HtmlText(
                "feel_not_well"
            )
        )
        workoutList.add(
            HtmlText(
                "faq_what_to_do_after_finish_x"
            )
        )
        workoutList.add(
            HtmlText(
                "faq_cannot_see_results_dumbbell"
            )
        )
        workoutList.add(
            HtmlText(
                "gain_lose_weight_faq"
            )
        )
        // Groups are added in order, the workout group first and the app group second, each with
        // -1 as the first argument.
        faqList.add(
            ListPayload(
                -1,
                "workout",
                "about_workout",
                "workout",
                workoutList,
            )
        )


        // The app group collects five question keys.
        val appFaqList: ArrayList<HtmlText?> = ArrayList<HtmlText?>()
        appFaqList.add(
            HtmlText(
                "faq_how_often_exercise"
            )
        )
        appFaqList.add(
            HtmlText(
                "faq_beginner_x"
            )
        )
        appFaqList.add(
            HtmlText(
                "faq_what_if_miss_a_workout_day"
            )
        )
        appFaqList.add(
            HtmlText(
                "faq_warmup_stretch"
            )
        )
        appFaqList.add(
            HtmlText(
                "about_rest_day_faq"
            )
        )
        faqList.add(
            ListPayload(
                -1,
                "APP",
                "about_app",
                "APP",
                appFaqList
            )
        )

        val languageFormatArgs = AppLanguageFormatArgs()

        val languageListFactory = AppLanguageListFactory(this)
        // Every supported language code is copied into excludeWords, which is pre-sized to the
        // list length.
        val allActionList = LocaleConfig.supportedLanguages
        val excludeWords = ArrayList<String>(allActionList.size)
        for (action in allActionList) {
            excludeWords.add(action.code)
        }
        val dumbbellConfig = DataConfig()
        dumbbellConfig.faqList = faqList
        dumbbellConfig.dataReplacer = dataReplacer
        dumbbellConfig.languageFormatArgs = languageFormatArgs
        dumbbellConfig.excludeActionList = excludeWords.toTypedArray()
        dumbbellConfig.languageListFactory = languageListFactory

        // config must be assigned before AppModule.init, and the loop below reads the exclude list
        // back through AppModule.config.
        AppModule.config = dumbbellConfig
        AppModule.init()
        val deviceUtils = DeviceUtils.getInstance()
        // Each code maps to itself in the device language map, e.g. "fr" to "fr".
        for (word in AppModule.config.excludeActionList) {
            deviceUtils.languageMap[word] = word
        }
        // 初始化 DumbbellConfig --- End ---

        registerActivityLifecycleCallbacks(ActivityLogger)

        val mPackageName = getPackageName()
        // The install state read here is compared with the value saved on the previous launch.
        val hasInstalled = InstallStateHelper.getInstallState(this, 2, mPackageName)

        // app新老用户统计
        val pref = UserStatePrefs
        val lastHasInstall = pref.lastHasInstall
        // Equal values mean nothing changed; otherwise the new value is stored, and an old value
        // of -1 marks a first launch while any other old value counts as an upgrade.
        if (hasInstalled == lastHasInstall) {
            TagLogger.tag("UserState").log(3, "Normal user")
        } else {
            pref.lastHasInstall = hasInstalled
            if (lastHasInstall == -1) {
                // The first-enter time and test value are written in one edit; if either write
                // throws, the edit is cancelled and the exception rethrown, so onCreate fails
                // instead of committing half the values.
                pref.beginEdit()
                try {
                    pref.firstEnterTime = System.currentTimeMillis()
                    pref.abTwoTest = hasInstalled
                } catch (e: Exception) {
                    pref.cancelEdit()
                    throw e
                }
                pref.commitEdit()
                TagLogger.tag("UserState").log(
                    3,
                    "New user:" + System.currentTimeMillis()
                )
            } else {
                TagLogger.tag("UserState").log(3, "Upgrade user")
            }
        }

        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The labelled run block returns the name of the running process whose pid matches this
        // one, or an empty string when the list is null, empty or has no match.
        val pn = run out@{
            // 获取当前app所在runningProcess的进程名
            val runningProcesses = am.runningAppProcesses
            if (runningProcesses != null && runningProcesses.isNotEmpty()) {
                for (process in runningProcesses) {
                    if (process != null && process.pid == Process.myPid()) {
                        return@out process.processName
                    }
                }
            }
            return@out ""
        }

        // An empty name never equals the package name, so a failed lookup skips the water setup.
        if (pn == getPackageName()) {
            // 只在主进程里进行水杯的初始化
            val manager = WaterTracker.getInstance(LocaleUtils.wrap(this))
            manager.meter = WaterMeter()

            // The remote "drink_config" string is parsed with Gson only when it is non-empty; a
            // null parse result leaves the tracker's existing settings unchanged.
            val configStr = PreferenceStore.getRemoteString(this, null, "drink_config")
            if (!TextUtils.isEmpty(configStr)) {
                val intervalFactorsFromServer: DrinkSettings? = GsonBuilder()
                    .create()
                    .fromJson<DrinkSettings>(
                        configStr,
                        (object : TypeToken<DrinkSettings>() {
                        }).getType()
                    )
                if (intervalFactorsFromServer != null) {
                    // All five values are copied field by field into the tracker's existing
                    // settings object rather than replacing it.
                    val drinkSettings = intervalFactorsFromServer.beforeFactor
                    val c1 = manager.settings
                    c1.beforeFactor = drinkSettings
                    c1.protectFactor = intervalFactorsFromServer.protectFactor
                    c1.afterFactor = intervalFactorsFromServer.afterFactor
                    c1.alertMaxFactor = intervalFactorsFromServer.alertMaxFactor
                    c1.target = intervalFactorsFromServer.target
                }
            }
            // The scheduler starts whether or not a remote config was applied.
            manager.scheduler().start()
        }
        // The config listener is registered in the target process even when this is not the main
        // process.
        ConfigReceiver.register(this, ConfigChangeListener(this))

        // Steps are initialized whenever counting is supported; the service is started only if the
        // counter is enabled, not paused and not already running.
        if (StepSupport.isAvailable(this)) {
            StepUtils.tryInitSteps(this)
            if (WorkoutSp.stepCounterEnabled && StepSupport.isAvailable(this) && (!WorkoutSp.stepCounterPaused && !StepUtils.isServiceRunning(
                    this
                ))
            ) {
                StepUtils.startCounterService(this)
            }
        }

        TrackerHolder.reporter = DiagnosticsReporter()

        Settings2.tag = ""
        Settings2.modeType = 1

        // 比对版本号
        var lastVersionCode: Int
        // A missing key reads as 0, which fails every 1 <= x test below, so a fresh install keeps
        // all flags; an upgrade from 45 clears the dialog, badge and guide flags (45 < 51, 45 <
        // 48) but keeps the upgrade tip (45 >= 43).
        lastVersionCode = PreferenceStore.getPrefs(this)
            .getInt("app_version_code", 0)
        Logger2.tag("MainApp").log("lastVersionCode=$lastVersionCode")
        if (1 <= lastVersionCode && lastVersionCode < 51) {
            FlagSettings.showNewFeatureDialog = false
        }
        if (1 <= lastVersionCode && lastVersionCode < 43) {
            AppSp.showUpgradeTip = false
        }
        if (1 <= lastVersionCode && lastVersionCode < 48) {
            FlagSettings.showNewFeatureBadge = false
        }
        if (1 <= lastVersionCode && lastVersionCode < 51) {
            FlagSettings.showNewFeatureGuide = false
        }

        FeedbackManager.emailAddress = SupportInfo.email
        FeedbackManager.application = this

        registerActivityLifecycleCallbacks(ActivityCallbacks)

        // This replaces the process-wide default handler; if ActivityMonitor was created above, it
        // kept the earlier default in defaultHandler.
        val exceptionHandler = CrashHandler(this)
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler)

        FbLogger.log(this, "init fb start", 8)

        AdHolder.nativeAd = AnalyticsTracker(this)

        // The upgrade check runs in AppScope's coroutine scope, so onCreate does not wait for it.
        AppScope.scope.launch {
            AppUpgradeHelper.initAppUpgrade(this@App)
        }


        //------------------------- StreakWidget Start ----------------------------
        if (AppSp.streakWidgetState == -1) {
            // This runs only while the state is -1 and always sets it to 1 or 0, so widget
            // enabling is decided once; existing widgets force 1, otherwise premium status
            // decides.
            if (StreakWidgetUpdater.hasStreakWidgets(this)) {
                AppSp.streakWidgetState = 1
                StringSetting.putString(StreakExperiment.getExpKey(), Strings.decode("", ""))
            } else {
                AppSp.streakWidgetState = if (PremiumState.isActive) 1 else 0
            }
            val fourDancer = StreakWidget4x2::class.java
            val twoDancer = StreakWidget2x2::class.java
            // Both widget sizes are enabled or disabled together from the chosen state.
            val atPeriod = AppSp.streakWidgetState == 1
            StreakWidgetUpdater.setWidgetEnabled(this, fourDancer, atPeriod)
            StreakWidgetUpdater.setWidgetEnabled(this, twoDancer, atPeriod)
        }
        // Widgets are refreshed on every start, whether or not the state was just decided.
        StreakWidgetUpdater.refreshAsync(this)
        //------------------------- StreakWidget End -------------------------------


        GlobalScope.launch(Dispatchers.Default) {
            // On every start the google_fit_option flag is written as false on a background
            // dispatcher.
            this@App.getSharedPreferences("GoogleFit_Sp", 0)
                .edit().putBoolean("google_fit_option", false).apply()
        }


        // Latest weight and height are converted to kilograms and centimetres, e.g. 150 lb becomes
        // about 68.04 kg and 70 in becomes 177.8 cm.
        var path_Spare = WeightHistory.getLatestWeight().value
        var path_NeedConvert = WeightHistory.getLatestHeight().value
        if (HealthPrefs.weightUnitValue == 0) {
            // pounds to kilograms
            path_Spare = path_Spare * 0.45359237
        }
        if (UnitConverter.isImperialHeight(HealthPrefs.heightUnitValue)) {
            // inches to centimeters
            path_NeedConvert = path_NeedConvert * 2.54
        }
        val weight = path_Spare.toFloat()
        val height = path_NeedConvert.toFloat()
        // Keep the body info once until fit permission is granted
        if (FitConnection.isConnected(this) && !ObteNoHelper.hasAllScopes(this)) {
            // The values are stored only while Fit is connected without all scopes, and the
            // has_saved flag stops later launches from overwriting them.
            val sharedPreferences = getSharedPreferences("fit_permission_sp", 0)
            if (!sharedPreferences.getBoolean("fit_permission_body_info_has_saved", false)) {
                getSharedPreferences("fit_permission_sp", 0)
                    .edit().putFloat("fit_permission_weight", weight).apply()
                getSharedPreferences("fit_permission_sp", 0)
                    .edit().putFloat("fit_permission_height", height).apply()
                getSharedPreferences("fit_permission_sp", 0)
                    .edit().putBoolean("fit_permission_body_info_has_saved", true).apply()
            }
        }

        AppEventHolder.onAppStart(this, "app")

        // ZipPathValidator exists only from API 34, so the callback is installed only on those
        // versions.
        if (Build.VERSION.SDK_INT >= 34) {
            ZipPathValidator.setCallback(ZipAccessCallback())
        }

        // The install version is recorded once, from the stored version code (0 when absent), and
        // left unchanged afterwards.
        if (WorkoutSp.installVersionCode == -1) {
            WorkoutSp.installVersionCode = PreferenceStore.getPrefs(this)
                .getInt("app_version_code", 0)
        }

        // 此处传入项目对应的标识
        VideoPlayer.playerDomain = "leap.app"
    }
}
