/*
 * Runs the launch screen: it checks free storage and a load flag, prepares user, step, video and
 * consent state, then shows a filling progress bar before opening either the new-user guide or
 * MainActivity. initPresenter requests consent information and records the stored app version,
 * while initListeners does the launch checks and either calls loadSplashAd or sets skipLoadAd.
 * onWindowFocusChanged reads skipLoadAd to choose between the logo animation and gotoNextPage.
 * loadSplashAd sets the progress bar's max to the display time in milliseconds and posts
 * progressRunnable after that delay. gotoNextPage reads newUserGuide and launchSource to pick the
 * next screen.
 */
package ralrerio.dumbbellapp.homeworkout.ui

import views.ViewFinder
import app.chain.ConsentListeners
import Bc.LogMessageBuilder
import Bc.LogMessageFormatter
import viewbinding.ViewBindingUtils
import app.workout.ui.BackgroundTask
import app.params.decodeString
import C.DimenHelper
import config.AdConfig
import Eg.SplashBinding
import app.base.BaseActivity
import viewbinding.ActivityViewBindingDelegate as ViewBindingProperty
import auth.Logger2
import app.tables.FlagSettings
import L2.ProgressRunnable
import L2.ProgressStarter
import app.ui.StreakWidgetUpdater
import auth.Logger2 as AppLog
import Og.AnimatorEndListener
import P7.LaunchState
import Rg.ProgressListener
import app.support.PrefsHelper
import app.support.WindowInsetsHelper
import adcollection.AdCollection
import app.billing.IapManager
import analytics.ActivityLogger
import app.util2.EventLogger
import app.util2.EventLogger as EventTracker
import app.util2.ExitClickListener
import app.util2.GuideManager
import app.reminder2.ReminderUtils
import threading.BackgroundThread
import app.admanager.AdManager
import app.workout.ui.NotificationHelper
import app.consent.ConsentManager
import hg.ConsentUpdateFailureListener
import hg.ConsentUpdateSuccessListener
import prefs.PreferenceStore
import app.video.cache.CopyStatePrefs
import app.video.cache.ManVideoCopyCallback
import app.video.cache.VideoCopier
import app.video.cache.VideoCopyTask
import app.video.cache.VideoStorePaths
import app.video.cache.WomanVideoCopyCallback
import lg.ActionReporter
import action.ActionHelper
import com.google.firebase.appindexing.FirebaseUserActions as UserActions
import app.steps.StepUtils
import com.google.firebase.appindexing.internal.ActionMetadata
import com.google.firebase.appindexing.internal.IndexAction
import app.window.CutoutHelper
import q7.AppOpenListener
import app.ads3.AppOpenManager
import analytics.ActivityLogger as EventReporter
import numbers.NumberUtils
import app.debugmenu.DebugPrefs
import ye.CancelClickListener
import ye.ConfirmClickListener
import app.ads3.AdLoaderList
import app.ads3.SplashAdListener
import app.ads3.AppOpenManager as SplashAdProvider
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.IntEvaluator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.process.view.ProgressTicker
import app.lp.decode.Decoder
import com.zaldadex.pedometer.provider.PedometerProvider
import com.zaldadex.workout.framework.data.WorkoutSp
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.router.AppRouter
import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideActivity
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.jetbrains.anko.startActivity
import org.json.JSONObject

/**
 * The class is its own CoroutineScope, backed by a MainScope that onDestroy cancels through
 * cancel(). gotoNextPage is launched on lifecycleScope instead, so that job is tied to the
 * lifecycle rather than to this scope.
 */
class SplashActivity : BaseActivity(), CoroutineScope {

    /**
     * Created with the activity and cancelled only in onDestroy, so coroutines launched directly
     * on this activity end with it.
     */
    private val scope = MainScope()

    /**
     * Delegates to the MainScope so launch calls made on the activity run on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Set in initListeners when the guide is forced by a debug flag or the user is not an old
     * user; gotoNextPage then opens NewUserGuideActivity instead of MainActivity.
     */
    var newUserGuide = false
    /**
     * Stays 0 unless the intent action matches the built action, which sets it to 2. gotoNextPage
     * turns 1 or 2 into a normal-launch extra of 0 and any other value into 1, and passes the raw
     * value under launchExtraKey.
     */
    var launchSource = 0
    /**
     * Mirrors the latest focus value; initListeners also resets it to false when it switches the
     * ad off for the listed devices.
     */
    var hasFocusBefore = false // 是否获取到焦点
    /**
     * When true, loadSplashAd never runs, so handler, progressRunnable and progressAnimator stay
     * null, and each focus gain goes straight to gotoNextPage.
     */
    var skipLoadAd = false // 是否跳过加载广告
    var notifyNext = false
    /**
     * Cancelled before each relaunch in onWindowFocusChanged, so repeated focus gains never run
     * two navigations at once.
     */
    var gotoNextPageJob: Job? = null
    /**
     * Created only in loadSplashAd on the main looper, and used there to post progressRunnable.
     */
    @JvmField var handler: Handler? = null
    /**
     * Built in loadSplashAd around the shared duration LongRef and posted after that duration;
     * onDestroy clears the field.
     */
    @JvmField var progressRunnable: ProgressRunnable? = null
    /**
     * Built in loadSplashAd with the total display time and progressStep, and cancelled in
     * onDestroy.
     */
    var progressAnimator: ProgressTicker? = null
    /**
     * Passed to ProgressTicker as its step, next to the total display time, which is in
     * milliseconds.
     */
    val progressStep = 100L

    // 绑定已设置的布局中的视图
    val binding: SplashBinding by ViewBindingProperty bind@{ activity: ComponentActivity ->
        val view = ViewBindingUtils.findRootView("", "", activity, activity)
        // Each id is written into missingId just before it is looked up. If a lookup returns null,
        // missingId still names the view that failed, and its resource name goes into the
        // NullPointerException below.
        var missingId = 2131363068
        // The first two lookups only check that the views exist; their results are not kept in the
        // binding.
        if (ViewFinder.find(2131363068, view) as ImageView? != null) {
            missingId = 2131363109
            if (ViewFinder.find(2131363109, view) as ImageView? != null) {
                missingId = 2131363110
                val logo2 = ViewFinder.find(2131363110, view) as ImageView?
                if (logo2 != null) {
                    missingId = 2131363111
                    if (ViewFinder.find(2131363111, view) as ImageView? != null) {
                        missingId = 2131363225
                        val logo1 = ViewFinder.find(2131363225, view) as ConstraintLayout?
                        if (logo1 != null) {
                            // The root is cast without a check, so a root that is not a
                            // ConstraintLayout fails with a ClassCastException, not with the
                            // NullPointerException below.
                            val root = view as ConstraintLayout
                            val progress = ViewFinder.find(2131364150, view) as ProgressBar?
                            if (progress != null) {
                                // A binding is returned only when every lookup above has
                                // succeeded.
                                return@bind SplashBinding(logo2, logo1, root, progress)
                            }
                            // The progress bar's id is recorded after its lookup, since the
                            // earlier assignment still holds the previous id.
                            missingId = 2131364150
                        }
                    }
                }
            }
        }
        // Resources.getResourceName throws NotFoundException for an id it does not know, in which
        // case that exception is thrown instead of the NullPointerException.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(decodeString("", "") + resourceName)
    }

    override fun injectComponents() {
    }

    /**
     * requestWindowFeature only takes effect before content is added, so this must run before the
     * layout is inflated. The fullscreen flag set here is later overwritten on Android P and above
     * by the assignment in initListeners.
     */
    override fun getLayoutResId(): Int {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        return R.layout.activity_splash
    }

    /**
     * Focus can arrive several times, for example after a dialog closes. When the ad is skipped,
     * every gain restarts the navigation job, using the progress bar's current max as the target.
     * Otherwise startProgressAnimation runs, and it returns early unless logo1 is still INVISIBLE,
     * so the logos animate only once.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hasFocusBefore = hasFocus
        if (hasFocus && skipLoadAd) {
            gotoNextPageJob?.cancel()
            // lifecycleScope cancels this job when the activity is destroyed, which also cancels
            // the animator inside gotoNextPage.
            gotoNextPageJob = lifecycleScope.launch {
                val duration = Ref.LongRef()
                duration.element = binding.progress.max.toLong()
                gotoNextPage(duration)
            }
        }
        if (hasFocus && !skipLoadAd) {
            startProgressAnimation()
        }
    }

    /**
     * The listener is set on the manager before the request, so both the UMP callbacks and the
     * catch block below report to the same ConsentListeners instance.
     */
    override fun initPresenter() {
        val consentManager = ConsentManager.getInstance()
        val listener = ConsentListeners.INSTANCE
        val applicationContext = applicationContext
        consentManager.listener = listener
        try {
            Logger2.getInstance().log("ConsentManager init...")
            val consentInformation = UserMessagingPlatform.getConsentInformation(applicationContext)
            consentManager.consentInformation = consentInformation
            // The request is asynchronous; the success and failure listeners get the application
            // context, so they do not hold this activity.
            consentInformation.requestConsentInfoUpdate(
                    this,
                    ConsentRequestParameters.Builder().build(),
                    ConsentUpdateSuccessListener(consentManager, applicationContext),
                    ConsentUpdateFailureListener(applicationContext)
            )
        } catch (e: Throwable) {
            Logger2.getInstance().logError(e)
            listener.onFailure("init exception " + e.message)
        }

        // Example: with a stored code of 48 and haveWeightGuide 35, isUpgradeUser becomes true;
        // with haveWeightGuide 0 or 41 it becomes false. With a stored code of 51 or more, the
        // flag is left unchanged.
        val version = WorkoutSp.haveWeightGuide
        // On a first start nothing is stored, so the default 0 passes this check and the user is
        // classified.
        if (PreferenceStore.getPrefs(this).getInt("app_version_code", 0) < 51) {
            if (version != 0 && version <= 40) {
                // 老用户
                WorkoutSp.isUpgradeUser = true
                val logger = AppLog.tag(decodeString("", ""))
                val builder = StringBuilder()
                LogMessageBuilder.appendValue(version, "", "", builder)
                logger.log(LogMessageFormatter.build(builder, "", ""))
            } else {
                // 新用户
                WorkoutSp.isUpgradeUser = false
                val logger = AppLog.tag(decodeString("", ""))
                val builder = StringBuilder()
                LogMessageBuilder.appendValue(version, "", "", builder)
                logger.log(LogMessageFormatter.build(builder, "", ""))
            }
        }
        // "app_version_code" is read as the version of the previous start (App.onCreate, the check above) and as the
        // current one (StepCounterConfig.shouldShowSatisfied); nothing else writes it: store the version App recorded.
        PreferenceStore.getPrefs(this).edit().putInt("app_version_code", app.water.UserStatePrefs.lastHasInstall).apply()
    }

    /**
     * The launch checks run in a fixed order: the storage check, then the brought-to-front exit,
     * then events, then the Decoder.isLoaded gate. Every later setup step sits behind that gate.
     */
    override fun initListeners() {
        val intent = intent

        // The first boolean extra that is true picks the source, and a third value is the
        // fallback; a null intent always gets the fallback.
        EventLogger.from = if (null != intent && intent.getBooleanExtra(decodeString("", ""), false)) {
            decodeString("", "")
        } else if (null != intent && intent.getBooleanExtra(decodeString("", ""), false)) {
            decodeString("", "")
        } else {
            decodeString("", "")
        }

        // 可用存储空间(MB)
        val availableSpace = if (DebugPrefs.debugOpenMemoryDialog) {
            9F
        } else {
            var space = 0F
            try {
                val dataDirectory = Environment.getDataDirectory()
                val availableBytes = StatFs(dataDirectory.path).availableBytes
                val unit = 1024F
                space = availableBytes / unit / unit
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }
            space
        }
        // Below 10 MB the user gets a dialog that cannot be cancelled, and its only button goes to
        // ExitClickListener.
        if (availableSpace < 10) {
            // Rounded to two decimals only for the message text.
            val rounded = NumberUtils.round(availableSpace, 2)
            try {
                AlertDialog.Builder(this).apply {
                    setMessage(getString(R.string.no_storage, rounded.toString()))
                    setCancelable(false)
                    setPositiveButton(getString(R.string.ok), ExitClickListener(this@SplashActivity))
                }.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Returns after the dialog, so no events, ad load, video copy or navigation setup happens
        // on low storage.
        if (availableSpace < 10) {
            return
        }

        // 如果源activity堆栈中已经有SplashActivity了,则直接返回
        if (null != intent && (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
            return
        }
        // Sets pinRequested only for one specific launch source.
        if (EventLogger.from == decodeString("", "")) {
            StreakWidgetUpdater.pinRequested = true
        }

        ActivityLogger.logActivityError(this, decodeString("", ""), "")

        if (FlagSettings.isEnabled()) {
            EventTracker.logEventOnce(decodeString("", ""), arrayOf<Any>(decodeString("", "")), true, 4)
            EventReporter.logEvent(this, decodeString("", ""), decodeString("", ""))
            ActionReporter.sendEvent(this, decodeString("", ""))
        }

        EventTracker.logEventOnce(decodeString("", ""), arrayOf<Any>(decodeString("", "")), true, 4)
        EventReporter.logEvent(this, decodeString("", ""), decodeString("", ""))
        ReminderUtils.cancelNotification(applicationContext, decodeString("", ""))

        val errorDialogArg = decodeString("", "")
        // Everything up to the else branch depends on Decoder.isLoaded; otherwise only the
        // no-network dialog is shown.
        if (Decoder.isLoaded) {
            // For a new user, the step history is wiped and clearStepTime records when that
            // happened.
            if (DebugPrefs.alwaysShowNewUserGuide || !AppSp.isOldUser) {
                FlagSettings.clearStepTime = System.currentTimeMillis()
                newUserGuide = true

                // 清除步数数据
                try {
                    // The inner try lets the step preferences below be reset even when deleting
                    // the provider rows fails.
                    try {
                        val stepUri = PedometerProvider.getContentUri(this)
                        contentResolver.delete(stepUri, "", null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // commit() writes synchronously, so the cleared step_date and step_info are
                    // stored before lastDate is reset to -1 and tryInitSteps runs.
                    StepUtils.getProtectedContext(this, "service").getSharedPreferences("service", Context.MODE_MULTI_PROCESS).edit().putLong("step_date", 0L)
                            .putString("step_info", "").putString("step_info_base", "").commit()
                    StepUtils.lastDate = -1L
                    StepUtils.tryInitSteps(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // 沉浸/全面屏状态栏显示
            try {
                // On Android P and above the window is drawn edge to edge with the cutout mode and
                // hidden navigation. Below P, the navigation bar is black and the status bar icons
                // are light.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowInsetsHelper.applyEdgeToEdge(this, true)
                    val lp = window.attributes
                    CutoutHelper.applyCutoutMode(lp)
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    // This assignment replaces the fullscreen flag set in getLayoutResId, not adds
                    // to it.
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    window.attributes = lp
                } else {
                    WindowInsetsHelper.applyEdgeToEdge(this, false)
                    window.navigationBarColor = Color.BLACK
                    val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
                    windowInsetsController.isAppearanceLightStatusBars = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (PrefsHelper.getBoolean(this, "ab_test_debug", false)) {
                PrefsHelper.getBoolean(this, "open_ad_limit_clickdebug", false)
            } else {
                val openAdLimitClick = PreferenceStore.getRemoteString("open_ad_limit_click", "true")
                if (!TextUtils.equals("true", openAdLimitClick)) {
                    TextUtils.equals("false", openAdLimitClick)
                }
            }

            // Only new users on API 30 to 32 whose uppercased manufacturer matches one of four
            // values skip the ad.
            if (!AppSp.isOldUser) {
                // 仅针对部分机型, Android 11~12L
                val phoneBrand = Build.MANUFACTURER.uppercase(Locale.ROOT)
                if (Build.VERSION.SDK_INT in Build.VERSION_CODES.R..Build.VERSION_CODES.S_V2 && (phoneBrand == decodeString("", "") || phoneBrand == decodeString("", "") || phoneBrand == decodeString("", "") || phoneBrand == decodeString("", ""))) {
                    hasFocusBefore = false
                    skipLoadAd = true
                }
            }

            // When skipLoadAd is true, navigation is started only from onWindowFocusChanged.
            if (!skipLoadAd)
                loadSplashAd()

            BackgroundThread(BackgroundTask(this, 3)).start()

            if (intent.getBooleanExtra(decodeString("", ""), false)) {
                NotificationHelper.onLaunchFromNotification(this)
            }

            // 开启视频复制任务
            val appContext = applicationContext
            // Each gender's videos are copied on their own thread only while the copy is not yet
            // marked successful. Both blocks share one VideoCopier instance, created on first need
            // with a handler on the main looper. The copier's callback field holds whichever
            // callback was assigned last.
            if (!CopyStatePrefs.isCopySuccess(appContext, true)) {
                if (VideoCopier.instance == null) {
                    val newCopier = VideoCopier()
                    newCopier.handler = VideoCopier.CopyHandler(newCopier, Looper.getMainLooper())
                    newCopier.context = appContext
                    VideoCopier.instance = newCopier
                }
                val copier = VideoCopier.instance
                val destPath = VideoStorePaths.getVideoDataPath(appContext, true)
                Thread(VideoCopyTask(copier, "default_video/man", destPath)).start()
                copier.callback = ManVideoCopyCallback(appContext)
            }
            if (!CopyStatePrefs.isCopySuccess(appContext, false)) {
                if (VideoCopier.instance == null) {
                    val newCopier = VideoCopier()
                    newCopier.handler = VideoCopier.CopyHandler(newCopier, Looper.getMainLooper())
                    newCopier.context = appContext
                    VideoCopier.instance = newCopier
                }
                val copier = VideoCopier.instance
                val destPath = VideoStorePaths.getVideoDataPath(appContext, false)
                Thread(VideoCopyTask(copier, "default_video/woman", destPath)).start()
                copier.callback = WomanVideoCopyCallback(appContext)
            }

            try {
                ReminderUtils.cancelAllNotifications(applicationContext)
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            // Posted to the main looper, so ProgressStarter runs after the current initialisation
            // message finishes.
            Handler(Looper.getMainLooper()).post(ProgressStarter(this, 2))
            if (GuideManager.getInstance(this).shouldShowGuide(this, false)) {
                GuideManager.getInstance(this).showGuide(this, true)
            }

            // launchSource becomes 2 only when the intent's action equals the one built by
            // ActionHelper.
            if (intent != null && intent.action != null &&
                    ActionHelper.buildAction(this, decodeString("", "")) == intent.action
            ) {
                launchSource = 2
            }
            IapManager.get().queryPurchases(applicationContext)

            LaunchState.isColdStart = false
            // 初始化开屏广告
            val app = AppOpenManager.application
            if (app != null) {
                AppOpenManager.init(app, AppOpenListener())
            }
        } else {
            // Shown when Decoder.isLoaded is false. The dialog cannot be cancelled, so the user
            // must choose OK, handled by ConfirmClickListener, or No.
            val builder = AppCompatAlertDialog.Builder(this)
            builder.setMessage(R.string.no_network)
            builder.setPositiveButton(
                    R.string.ok,
                    ConfirmClickListener(
                            errorDialogArg,
                            this
                    )
            )
            builder.setNegativeButton(
                    R.string.no,
                    CancelClickListener()
            )
            builder.setCancelable(false)
            builder.show()
        }
    }

    /**
     * Chooses how long the splash shows: the configured load timeout, or 1000 ms when a valid ad
     * is already cached. It may start an ad load, then posts progressRunnable after that time and
     * starts the ticker that drives the progress bar.
     */
    fun loadSplashAd() {

        val splashAdProvider = SplashAdProvider.getInstance()

        val splashDisplayDuration = Ref.LongRef()
        val provider = SplashAdProvider.getInstance()
        // A timeout of 0 means none has been configured yet, so the remote config is read only the
        // first time.
        if (provider.loadTimeout == 0) {
            try {
                // Set to 20000 first, so if parsing fails below, the timeout stays 20000.
                provider.loadTimeout = 20000

                val remoteData = PreferenceStore.getRemoteConfig(this)
                var configText = ""
                // With empty remote data, configText stays empty. JSONObject("") then throws, the
                // outer catch runs, and the timeout keeps 20000.
                if (remoteData != "") {
                    try {
                        configText = JSONObject(remoteData).getJSONObject(decodeString("", "")).toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                val config = JSONObject(configText)
                config.optInt(decodeString("", ""), 300000)
                provider.loadTimeout = config.optInt(decodeString("", ""), 20000)
                config.optInt(decodeString("", ""), 0)
                config.optInt(decodeString("", ""), 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Example: a timeout of 20000 gives a 20-second display time unless a cached ad is valid.
        splashDisplayDuration.element = provider.loadTimeout.toLong()

        // The runnable keeps the same LongRef, so the 1000 ms set just below is also the value it
        // sees.
        progressRunnable = ProgressRunnable(1, this, splashDisplayDuration)
        handler = Handler(Looper.getMainLooper())
        // A valid cached ad shortens the wait to 1000 ms and skips loading.
        if (splashAdProvider.isAdValid(this)) {
            // 已有可展示的广告,直接开始展示
            splashDisplayDuration.element = 1000L
        } else {
            val loadCallback = AdCallback(this)
            // Locks the provider so this check-and-load sequence does not interleave with other
            // code that synchronises on the same object.
            synchronized(splashAdProvider) {
                if (AdLoaderList.canLoad()) {
                    // A pending release dismisses the previous ad and clears the flag before
                    // validity is checked.
                    if (splashAdProvider.needRelease) {
                        splashAdProvider.dismissAd(this)
                        AppLog.log(decodeString("", ""))
                        splashAdProvider.needRelease = false
                    }
                    if (splashAdProvider.isAdValid(this)) {
                        AppLog.log(decodeString("", ""))
                    } else {
                        // 缓存超时则释放
                        if (splashAdProvider.loadTime != 0L && System.currentTimeMillis() - splashAdProvider.loadTime > AdConfig.getAdExpiryMillis(this)) {
                            AppLog.log(decodeString("", ""))
                            splashAdProvider.dismissAd(this)
                        }
                        // While an ad object is still present, no second load is started.
                        if (splashAdProvider.ad != null) {
                            AppLog.log(decodeString("", ""))
                        } else {
                            // The SplashAdListener ties the provider to an AdCallback for this
                            // activity. loadTime is stamped right after the load request so the
                            // expiry check above can age it.
                            val adCollection = AdCollection(SplashAdListener(splashAdProvider, loadCallback, this))
                            splashAdProvider.ad = AdManager()
                            AppLog.log(decodeString("", ""))
                            val adManager = splashAdProvider.ad
                            AdLoaderList.prepare(this, adCollection)
                            adManager.load(this, adCollection)
                            splashAdProvider.loadTime = System.currentTimeMillis()
                        }
                    }
                }
            }
        }

        // After the display time, progressRunnable runs on the main looper.
        handler?.postDelayed(progressRunnable!!, splashDisplayDuration.element)

        val total = splashDisplayDuration.element
        // The bar's max is in milliseconds, for example 20000, and gotoNextPage later reads it
        // back as its target when the ad is skipped.
        binding.progress.max = total.toInt()
        binding.progress.progress = 0

        val animator = ProgressTicker(total, progressStep)
        progressAnimator = animator
        animator.listener = ProgressListener(this, total)
        animator.start()
    }

    /**
     * Shows both logos once with a fade and a slide, then slowly zooms the background.
     */
    fun startProgressAnimation() {
        // Any visibility other than INVISIBLE means the animation has already run or is not
        // wanted.
        if (binding.logo1.visibility != View.INVISIBLE) {
            return
        }
        val offset = DimenHelper.dpToPx(this, 56f)
        bind@ run {
        }
        // Moving y up by the offset leaves a negative translationY, so animating translationY back
        // to 0 slides logo1 down into place.
        binding.logo1.y = binding.logo1.y - offset
        binding.logo1.alpha = 0f
        binding.logo1.visibility = View.VISIBLE

        binding.logo1.animate().alpha(1f).setDuration(1500).start()
        binding.logo1.animate().translationY(0f).setDuration(1500).start()

        // logo2 starts half the offset below its place and slides up as translationY returns to 0.
        binding.logo2.y = binding.logo2.y + offset / 2
        binding.logo2.alpha = 0f
        binding.logo2.visibility = View.VISIBLE

        binding.logo2.animate().alpha(1f).setDuration(1500).start()
        // Only the translation animation carries the end listener, so the background zoom starts
        // when logo2 reaches its place.
        binding.logo2.animate().translationY(0f).setDuration(1500)
                .setListener(object : AnimatorEndListener() {
                    override fun onAnimationFinished() {
                        // The listener is removed so later animate() calls on logo2 do not start
                        // the zoom again.
                        binding.logo2.animate().setListener(null)
                        binding.bg.animate().scaleX(1.05f).scaleY(1.05f).setDuration(3000L).start()
                    }
                }).start()
    }

    /**
     * Stops the background zoom and the progress ticker, and cancels the MainScope before dropping
     * the runnable reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.bg.animate().cancel()
        progressAnimator?.cancel()
        // Cancels this activity's MainScope; gotoNextPageJob is on lifecycleScope and is cancelled
        // by that scope instead.
        cancel()
        progressRunnable = null
    }

    /**
     * App Indexing start and end in onStop each get a freshly built action with the same values;
     * failures are only printed.
     */
    override fun onStart() {
        super.onStart()
        try {
            UserActions.getInstance(this).start(buildLogParams())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onStop() {
        super.onStop()
        try {
            UserActions.getInstance(this).end(buildLogParams())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Fills the bar from its current value to the target in 600 ms, waits for the animation, then
     * opens the next screen and finishes. Example: progress 12000 and a target of 20000 animate
     * 12000 to 20000.
     */
    suspend fun gotoNextPage(duration: Ref.LongRef) {
        // The current progress is read once at the start, so later ticker updates do not change
        // where the fill starts.
        val values = intArrayOf(binding.progress.progress, duration.element.toInt())
        val evaluator = IntEvaluator()
        val interpolator = LinearInterpolator()
        // 进度条补满后再跳转
        suspendCancellableCoroutine<Unit> { continuation ->
            val animator = ValueAnimator.ofInt(*values)
            animator.addUpdateListener { binding.progress.progress = it.animatedValue as Int }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // ValueAnimator.cancel also calls onAnimationEnd; after cancellation the
                    // continuation is no longer active, so it is not resumed twice.
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
            })
            animator.setEvaluator(evaluator)
            animator.interpolator = interpolator
            animator.startDelay = 0L
            animator.duration = 600L
            animator.start()
            // If the coroutine is cancelled, the animator stops and the suspension throws
            // CancellationException, so no navigation below runs.
            continuation.invokeOnCancellation { animator.cancel() }
        }

        // Sets the exact final value in case the last animation frame stopped short of it.
        binding.progress.progress = duration.element.toInt()

        // New users go only to the guide; everyone else goes to MainActivity with the source
        // extras.
        if (newUserGuide) {
            startActivity<NewUserGuideActivity>()
            finish()
        } else {
            navigatedToMain = true
            // Example: launchSource 2 gives 0 and launchSource 0 gives 1.
            val normalLaunch = if (launchSource == 1 || launchSource == 2) 0 else 1
            try {
                startActivity<MainActivity>(
                        decodeString("", "") to decodeString("", ""),
                        decodeString("", "") to normalLaunch,
                        launchExtraKey to launchSource
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The splash finishes even when starting MainActivity threw.
            finish()
        }

        // Runs after either branch, once the next activity has been requested.
        AppRouter.init()
    }

    // The splash screen that waits for the ad's load (the ad listener ends its wait).
    class AdCallback(@JvmField val owner: SplashActivity)

    companion object {
        /**
         * A static flag set when the splash sends the user to MainActivity; nothing in this class
         * resets it.
         */
        @JvmStatic
        var navigatedToMain = false

        /**
         * Decoded once, when the companion object is initialised, and used as the MainActivity
         * extra key for launchSource.
         */
        @JvmField
        val launchExtraKey: String = decodeString("", "")

        /**
         * Builds a new IndexAction on each call, with an empty Bundle, default metadata and two
         * null fields.
         */
        @JvmStatic
        fun buildLogParams(): IndexAction {
            val type = decodeString("", "")
            val bundle = Bundle()
            val name = decodeString("", "")
            val url = decodeString("", "")
            return IndexAction(type, name, url, null, ActionMetadata(), null, bundle)
        }
    }
}
