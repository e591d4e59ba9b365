/*
 * Shows one workout day's instruction screen. It has a collapsing header with the plan's title and
 * stats, a list of the day's actions, and a bottom bar that switches between a start button,
 * download progress and a download error. onInitView reads workoutId and dayIndex from the intent,
 * onInitData loads workoutVo and starts a video download if files are missing, and onInitListeners
 * fills the header and wires the clicks; later methods rely on those fields being set in that
 * order. downloadState is written only by updateState, and onResume, onActivityResult and the
 * event handler read it to decide whether the start button may come back. Edits from the exercise
 * info fragment, the edit screen or the download dialog return through callbacks or events that
 * reload workoutVo, refresh the adapter and recompute the header stats.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import adactions.InfoStartCallback
import adactions.ResultAdCallback
import adactions.StartWorkoutCallback
import app.analytics.AnalyticsLogger
import util.NetworkUtils as Connectivity
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ralrerio.dumbbellapp.homeworkout.R
import kotlin.reflect.KProperty
import base.AppBarOffsetListener
import app.base2.BaseActivity
import binding.DownloadBarBinding
import strings.StringDecoder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.framework.data.WorkoutProgressSp
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.feature.feedback.FAQDialogActivity
import app.support.BooleanLiveData
import common.DeviceFlags
import common.ExerciseLibrary
import app.support.WindowInsetsHelper
import customactions.CustomActions
import dialogs.GuideDialog
import download.BunchDownloadListener
import app.dialog.ClickDispatcher2 as IgnoreWarmUpClickListener
import download.DownloadDialog
import video.VideoDownloadStarter as VideoDownloader
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity
import ralrerio.dumbbellapp.homeworkout.ui.adapter.MyVideoInstructionAdapter
import tracking.TrackerHolder as EventConfig
import app.action.WorkoutCache as ExerciseData
import app.exercise.ui.ExerciseInfoFragment
import handlers.EquipmentClickListener
import app.util2.CodeLabelHelper
import analytics.ActivityLogger as EventReporter
import app.util2.TimelineItemDecoration
import helpers.VideoDownloads
import app.util2.WorkoutCalories
import app.util2.WorkoutSettings
import instruction.TipsArrowClickListener as ActionClickListener
import app.ui.listeners.ShowPopupRunnable as ActionPopupRunnable
import instruction.DownloadFilter
import instruction.MenuClickListener
import app.ui.listeners.ActionClickListener as NavigationClickListener
import instruction.WarmUpPromptTask
import guard.SecondIntegrityChecker as SignatureCheck
import interstitial.InterstitialCache
import interstitial.NotificationPrompt
import interstitial.ResultInterstitial
import interstitial.StartInterstitial
import java.math.BigDecimal
import java.util.Arrays
import java.util.Locale
import kotlinx.coroutines.launch
import listeners.EditResultCallback
import app.settings.ClickDispatcher as EquipmentTabClickListener
import app.settings.ClickAction as TipsDetailClickListener
import app.action.WorkoutCache as WorkoutLoader
import auth.Logger2 as DebugLog
import util.NetworkUtils as NetworkState
import app.chain.HomeNotifier
import numbers.NumberFormats
import org.jetbrains.anko.internals.AnkoInternals
import app.workout.WorkoutData as PlanDayInfo
import app.workout.ui3.ExercisePopup
import logfile.FileLogger
import app.workout.ui3.HintPopup
import app.premium.PremiumState
import app.download.DownloadListenerRegistry as DownloadRegistry
import router.ExerciseRouter
import app.dispatch.MultiSupplier2 as AdapterInitializer
import app.dispatch.AppSupplier
import shared.Concat
import app.dispatch.ActivityFactory as DownloadListenerInitializer
import app.dispatch.ThunkInvoker as EventSourceInitializer
import app.dispatch.ExtraCallable as FromSourceInitializer
import app.dispatch.ActionSwitch as GuideDialogAction
import app.dispatch.ContentSupplier as HeaderViewInitializer
import app.dispatch.ValueSupplier4 as PlanInfoInitializer
import app.dispatch.EnumValueSupplier as PopupCancelAction
import app.dispatch.ActionHandler as RefreshObserverAction
import app.dispatch.ResultCallable
import app.dispatch.ViewClickLambda as SecondaryClickAction
import shared.StartClickAction
import app.dispatch.DelayedRunnable2 as WarmUpTipRunnable
import storage.StorageChecker
import app.video.cache.VideoStorePaths as VideoFiles
import app.text.TextBuilders as Builders
import app.text.FormatHelper as IntAppender
import app.text.FormatHelper as TextJoin
import strings.TextWrap
import app.debug.actions.DebugClickHandler as PrimaryClickAction
import app.debug.actions.UiTask as TitleLayoutRunnable
import app.debug.actions.PostActionRunnable as VideoTipRunnable
import app.time.TimeFormat
import toast.ToastHelper
import analytics.ActivityLogger
import app.tables.UnitSettings
import app.weight.UnitConverter as WeightUnits
import guard.SecondIntegrityChecker as CertificateCheck
import app.video.cache.VideoCacheChecks
import viewbinding.ActivityViewBindingDelegate as ViewBindingProperty
import v7.ViewUtils as ClickUtils
import v7.DimenUtil
import views.ViewBinder
import v7.ViewUtils
import app.base.ClickHandler as StartWarmUpClickListener
import app.tables.WorkoutAdjustments as ActionSelection
import app.tables.UnitSettings as DumbbellSp
import app.tables.PlanConstants
import app.tables.ActionListStore as WorkoutActionsSp
import app.tables.ActionCopyUtils as WorkoutAdjustments
import workouts.WorkoutIds

/**
 * The activity is also the action list's item click listener, so a tap on an action row reaches
 * onItemClick, which opens ExerciseInfoFragment for that row.
 */
class MyWorkoutInstructionActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener {

    companion object {
        /**
         * Lets code outside the class drive the bottom bar: it passes the state on to updateState
         * with a progress of 0.
         */
        @JvmStatic
        fun resetState(activity: MyWorkoutInstructionActivity, state: Int) {
            activity.updateState(state, 0)
        }

        /** The same as [resetState]. */
        @JvmStatic
        fun updateProgressStatus(activity: MyWorkoutInstructionActivity, state: Int) = resetState(activity, state)

        /** The screen's delegated properties, as its callbacks name them. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(
            MyWorkoutInstructionActivity::downloadBinding, MyWorkoutInstructionActivity::startLayout,
            MyWorkoutInstructionActivity::startText, MyWorkoutInstructionActivity::planTitleText,
            MyWorkoutInstructionActivity::abilityText, MyWorkoutInstructionActivity::abilityIcon,
            MyWorkoutInstructionActivity::planLevelText, MyWorkoutInstructionActivity::levelIcon,
            MyWorkoutInstructionActivity::planNameText, MyWorkoutInstructionActivity::rateLayout,
            MyWorkoutInstructionActivity::primaryActionView, MyWorkoutInstructionActivity::secondaryActionView,
            MyWorkoutInstructionActivity::tipsArrow, MyWorkoutInstructionActivity::scrimView,
            MyWorkoutInstructionActivity::progressLayout, MyWorkoutInstructionActivity::placeholderView,
        )
    }

    /**
     * Binding over the content root. Its root is used to post tips after layout, its toast anchor
     * places toasts, and its progress text and bar are filled by updateState while downloading.
     */
    val downloadBinding: DownloadBarBinding by ViewBindingProperty { activity: MyWorkoutInstructionActivity ->
        DownloadBarBinding.bind(activity.findViewById(android.R.id.content))
    }
    /**
     * Values of downloadState besides 0, which means idle. 1 shows the progress bar and 2 shows
     * the failed state; see updateState.
     */
    val stateDownloading = 1
    val stateFailed = 2
    /**
     * Assigned only inside updateState. Other code compares it with 0 to decide whether a now
     * complete video cache should bring the start button back.
     */
    var downloadState = 0
    /**
     * Cleared after an action is replaced and after the download dialog reports a change.
     */
    var isEdited = false
    /**
     * Both stay -1 until onInitView reads them from the intent. Every workout load, save, progress
     * lookup and download key below is keyed by this pair.
     */
    var workoutId = -1L
    var dayIndex = -1

    /** The day (category) of the workout under the name the popup's edit action passes on (as [dayIndex]). */
    val workoutType: Int
        get() = dayIndex
    /**
     * Each of these lazies is built by an initializer object that gets this activity and an index.
     * The value is computed on first access and reused afterwards.
     */
    val from = lazy(FromSourceInitializer(this, 3)) as Lazy<String>
    val source = lazy(EventSourceInitializer(this, 6)) as Lazy<String>
    /**
     * Set in onInitData and replaced whenever the workout is reloaded. Reading it, directly or
     * through workout(), before onInitData runs throws UninitializedPropertyAccessException.
     */
    lateinit var workoutVo: WorkoutVo
    val planInfoLazy = lazy(PlanInfoInitializer(this, 4)) as Lazy<PlanDayInfo?>
    val adapterLazy = lazy(AdapterInitializer(this, 3)) as Lazy<MyVideoInstructionAdapter>
    /**
     * Header and bottom bar views, resolved by resource id through ViewBinder delegates on this
     * activity.
     */
    val startLayout: View by ViewBinder.bind(this, 2131362102)
    val startText: TextView by ViewBinder.bind(this, 2131363982)
    val planTitleText: TextView by ViewBinder.bind(this, 2131364071)
    val abilityText: TextView by ViewBinder.bind(this, 2131364070)
    val abilityIcon: ImageView by ViewBinder.bind(this, 2131362991)
    val planLevelText: TextView by ViewBinder.bind(this, 2131363858)
    val levelIcon: ImageView by ViewBinder.bind(this, 2131363000)
    val planNameText: TextView by ViewBinder.bind(this, 2131364072)
    val rateLayout: View by ViewBinder.bind(this, 2131363212)
    val primaryActionView: View by ViewBinder.bind(this, 2131364001)
    val secondaryActionView: View by ViewBinder.bind(this, 2131364085)
    val tipsArrow: ImageView by ViewBinder.bind(this, 2131363056)
    val scrimView: View by ViewBinder.bind(this, 2131362721)
    val progressLayout: View by ViewBinder.bind(this, 2131363241)
    val placeholderView: View by ViewBinder.bind(this, 2131362392)
    val headerLazy = lazy(HeaderViewInitializer(this, 4)) as Lazy<View>
    /**
     * Registered as a field initializer so the contract is in place before the activity starts, as
     * the Activity Result API requires. EditResultCallback receives the edit screen's result.
     */
    val editLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditResultCallback(this))
    /**
     * The single listener instance handed to every download that checkVideoDownload starts.
     */
    val downloadListenerLazy = lazy(DownloadListenerInitializer(this, 3)) as Lazy<BunchDownloadListener>

    /**
     * Completion percent of the current day, reread in onInitData and onResume. updateState treats
     * 0 and 100 as start states and any value in between as partly done.
     */
    @set:JvmName("setProgressValue")
    var progress = 0
    /**
     * When set, the next onResume runs startWorkout once and then clears it.
     */
    var startPending = false
    /**
     * While set, onResume shows neither the guide dialog nor a tip popup.
     */
    var skipPrompts = false
    /**
     * When set, the next onResume opens the FAQ screen, records that it was opened and clears the
     * flag.
     */
    var showFaqPending = false
    /**
     * Each flag marks which fragment currently fills the shared container. onBackPressed closes
     * that fragment instead of leaving, and the matching event branch clears the flag when the
     * fragment is removed.
     */
    var exerciseInfoShowing = false
    var downloadDialogShowing = false
    /**
     * Read only once, in onInitListeners. Unless it is set, the tips text and its icon start
     * hidden and the arrow is turned 180 degrees.
     */
    var tipsExpanded = false
    var score = 0
    /**
     * Created on demand by createExercisePopup and kept for reuse by showWarmUpPopup.
     */
    var exercisePopup: ExercisePopup? = null
    /**
     * While set, back presses only dismiss it, and showTipPopupIfNeeded returns without queuing
     * another tip. onDestroy dismisses it and clears it.
     */
    var hintPopup: HintPopup? = null

    // ---- views of the collapsing header (activity_my_workout_instruction) ----

    fun getRecyclerView(): RecyclerView = findViewById(R.id.recycler_view)

    /**
     * Each of these getters runs findViewById on every access; nothing is cached.
     */
    val collapsingToolbar: CollapsingToolbarLayout
        get() = findViewById(R.id.collapsing_toolbar)

    val appBar: AppBarLayout
        get() = findViewById(R.id.app_bar_layout)

    val backIcon: ImageView
        get() = findViewById(R.id.iv_back)

    val likeIcon: ImageView
        get() = findViewById(R.id.iv_like)

    /** The plan's title in the collapsed toolbar. */
    val titleText: TextView
        get() = findViewById(R.id.title_text)

    /** The plan's name over the header cover. */
    fun getTitleView(): TextView = findViewById(R.id.tv_title)

    val coverImage: ImageView
        get() = findViewById(R.id.header_cover_iv)

    // ---- the names the screen's click, popup and download callbacks use for its members ----

    /** The list the header view is inflated for. */
    val anchorView: View
        get() = getRecyclerView()

    /** The day of the plan shown (the same as [dayIndex]). */
    val workoutLevel: Int
        get() = dayIndex

    /** The screen that opened this one (the same as [from]). */
    @JvmField
    val workoutTag: Lazy<String> = from

    /**
     * Aliases of stateDownloading and stateFailed.
     */
    val STATE_PROGRESS: Int
        get() = stateDownloading

    val STATE_ERROR: Int
        get() = stateFailed

    /** The last download progress reported, in percent. */
    var lastPosition = 0

    /** Set when the user tapped "Download" (to start): the download's progress shows and the workout starts when it completes. */
    var isDataChanged = false

    @JvmField
    var resultConfirmed = false

    @JvmField
    var hasShownRating = false

    /**
     * Created on first use and bound to the main looper, so work posted through getHandler runs on
     * the UI thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun getHandler(): Handler = mainHandler

    /**
     * Both names return the same exercisePopup, which is null until createExercisePopup has run.
     */
    val popup: ExercisePopup?
        get() = exercisePopup

    val floatingTipWindow: ExercisePopup?
        get() = exercisePopup

    var tipPopup: HintPopup?
        get() = hintPopup
        set(value) {
            hintPopup = value
        }

    fun createPopup() = createExercisePopup()

    fun getWorkout(): WorkoutVo = workout()

    fun getVideoAdapter(): MyVideoInstructionAdapter = videoAdapter()

    fun onStartClick(vo: WorkoutVo) = startWithAd(vo)

    fun updateProgressView(state: Int, percent: Int) = updateState(state, percent)

    /** The warm-up hint (posted once the header is laid out). */
    fun startTip() = showWarmUpPopup()

    /**
     * True only under the warm-up conditions checked in shouldShowWarmUpTip.
     */
    fun isPromoAvailable(): Boolean = shouldShowWarmUpTip()

    fun showTipPopup() = showWarmUpPopup()

    /** After the warm-up card is dismissed: the hint shows where the warm-up is found now. */
    fun showFragment() = showWarmUpPopup()

    fun hideWarmupTip() = hideWarmUpPlan()

    override fun getLayoutId(): Int {
        return 2131558483
    }

    /**
     * Relies on workoutId and dayIndex having been read in onInitView. The workout must be loaded
     * first because checkVideoDownload builds its id list from workout().
     */
    override fun onInitData() {
        workoutVo = WorkoutLoader.load(dayIndex, workoutId)
        val eventName = StringDecoder.decode("", "")
        // Video workouts log a label built from the 1-based day (dayIndex + 1, so day index 0 is
        // logged as 1) and the workout id; other workouts log the id alone.
        val eventValue = if (WorkoutIds.isVideoWorkout(workoutId)) {
            TextJoin.join(
                dayIndex + 1, "", "",
                StringBuilder().append(StringDecoder.decode("", "")).append(workoutId)
            )
        } else {
            StringDecoder.decode("", "") + workoutId
        }
        ActivityLogger.log(this, eventName, eventValue)
        val premiumState = PremiumState.instance
        val sourceEvent = StringDecoder.decode("", "")
        val sourceValue = if (WorkoutIds.isVideoWorkout(workoutId)) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        // The first read of source.value here runs its lazy initializer.
        premiumState.logEvent(sourceEvent, sourceValue, source.value)
        premiumState.logEvent(StringDecoder.decode("", ""))
        // Read before checkVideoDownload, which can call updateState, so the percent is current
        // when the bottom bar is chosen.
        progress = WorkoutProgressSp.getDayPercent(dayIndex, workoutId)
        // Starts a download at once when cached videos are missing, or marks the bar failed when
        // there is no connection.
        checkVideoDownload()
    }

    override fun onInitListeners() {
        val divisor = 2L
        // Verify the app signature and stop if it was altered
        try {
            // substring(1337, 1368) takes 31 characters. A shorter signature string throws
            // StringIndexOutOfBoundsException, and the catch below turns that into fail() and a
            // thrown NullPointerException, which ends the setup.
            val s = SignatureCheck.signature(this).substring(1337, 1368)
            val charset = Charsets.UTF_8
            val bytes = s.toByteArray(charset)
            val expected = "".toByteArray(charset)
            val currentTimeMillis = System.currentTimeMillis()
            // On an even millisecond only a prefix of random length is compared. Otherwise
            // Arrays.equals compares the whole slice.
            if (currentTimeMillis % divisor == 0L) {
                // limit falls in 0 until bytes.size / 2, which for a 31-byte slice is 0..14, and
                // indexes 0..limit are compared.
                val limit = SignatureCheck.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > limit) {
                        // 134217728 equals 0x8000000, so the xor below gives 0 only when the loop
                        // ran past limit. The mismatch value 16 gives a non-zero xor and fails.
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                    throw NullPointerException()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureCheck.fail()
                throw NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
            throw NullPointerException()
        }
        try {
            // CertificateCheck is imported as an alias of the same class as SignatureCheck. This
            // block repeats the comparison on another 31-character slice, starting at 1016, of the
            // same signature.
            val s = CertificateCheck.signature(this).substring(1016, 1047)
            val charset = Charsets.UTF_8
            val bytes = s.toByteArray(charset)
            val expected = "".toByteArray(charset)
            if (System.currentTimeMillis() % divisor == 0L) {
                val limit = CertificateCheck.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    CertificateCheck.fail()
                    throw NullPointerException()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                CertificateCheck.fail()
                throw NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CertificateCheck.fail()
            throw NullPointerException()
        }

        // Premium users set the shared HomeNotifier flag on every visit to this screen.
        if (PremiumState.instance.isPremium()) {
            HomeNotifier.initialized = true
        }

        // The adapter is also added as a lifecycle observer, so it follows this activity's
        // lifecycle events.
        getRecyclerView().layoutManager = LinearLayoutManager(this)
        getRecyclerView().adapter = videoAdapter()
        // Index -1 appends the timeline decoration after any decorations already present.
        getRecyclerView().addItemDecoration(TimelineItemDecoration(), -1)
        lifecycle.addObserver(videoAdapter())
        videoAdapter().setOnItemClickListener(this)

        // The collapsing header, with scrim color, status bar margins, titles, cover and offset
        // listener, is set up only when plan info exists for this day.
        val cacheVo = planInfo()
        if (cacheVo != null) {
            collapsingToolbar.setContentScrimColor(resources.getColor(2131099783))
            ViewUtils.addStatusBarMargin(backIcon)
            ViewUtils.addStatusBarMargin(likeIcon)
            titleText.text = cacheVo.title
            getTitleView().text = cacheVo.name
            // Posted so the runnable runs after the title has been laid out with its new text.
            getTitleView().post(TitleLayoutRunnable(this, 1))
            try {
                // A failed cover lookup is caught and printed, so the screen still opens with the
                // default image.
                coverImage.setImageResource(CodeLabelHelper.coverRes(cacheVo.id))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // The offset listener gets the plan info so it can react to the header collapsing.
            appBar.addOnOffsetChangedListener(AppBarOffsetListener(this, cacheVo))
        }

        val info = planInfo()
        // headerView() inflates the header on its first call. updateHeaderStats needs workoutVo,
        // which onInitData has set.
        videoAdapter().addHeaderView(headerView())
        updateHeaderStats()
        val tipContent = headerView().findViewById<TextView>(2131364009)
        val tipExpander = headerView().findViewById<ImageView>(2131362988)
        tipContent.text = info?.tips
        // The arrow's listener gets both the tips text and its icon so it can show or hide them
        // together.
        tipsArrow.setOnClickListener(ActionClickListener(this, tipContent, tipExpander))
        if (!tipsExpanded) {
            tipContent.visibility = View.GONE
            tipExpander.visibility = View.GONE
            tipsArrow.rotation = 180f
        }
        val tipTitle = headerView().findViewById<TextView>(2131364039)
        val tipDescription = headerView().findViewById<TextView>(2131364040)
        // Plain workouts (not video, not 3D, and outside 110051..110058) get a title only for
        // plans 110061..110068, an empty one otherwise, and the plain description. Every other
        // workout takes its title from the mapping below and uses the other description.
        if (!WorkoutIds.isVideoWorkout(workout().workoutId) && !WorkoutIds.isThreeDWorkout(workout().workoutId)
            && (workout().workoutId < 110051L || workout().workoutId > 110058L)
        ) {
            val tipLabel: String? = if (info != null) {
                when (info.id) {
                    110061L, 110062L, 110063L, 110064L, 110065L, 110066L, 110067L, 110068L ->
                        getString(2131952781)
                    else -> ""
                }
            } else {
                null
            }
            tipTitle.text = tipLabel.toString()
            tipDescription.setText(2131953015)
        } else {
            val tipLabel: String? = if (info != null) {
                when (info.id) {
                    100001L, 100002L, 100003L -> {
                        // Picks the day's name from a 30-entry list by info.index, so the index
                        // must be 0..29 or the lookup throws IndexOutOfBoundsException.
                        val dayName = listOf(
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), StringDecoder.decode("", "")
                        )[info.index]
                        if (dayName == StringDecoder.decode("", "")) {
                            getString(2131953026)
                        } else if (dayName == StringDecoder.decode("", "")) {
                            getString(2131952330)
                        } else {
                            getString(2131952197)
                        }
                    }

                    // Plan ids are grouped so that related 1000xx, 1100xx and 2000xx ids share one
                    // title. For example, 200001 and 100021 show the same string.
                    100011L, 100012L, 100013L, 100014L, 100015L, 100016L, 110011L, 110012L, 110013L ->
                        getString(2131951687)

                    200001L, 100021L, 100022L, 100023L, 100024L, 100025L, 100026L, 110021L, 110022L, 110023L ->
                        getString(2131951692)

                    200002L, 100031L, 100032L, 100033L, 100034L, 100035L, 100036L, 110031L, 110032L, 110033L ->
                        getString(2131951649)

                    200003L, 100041L, 100042L, 100043L, 100044L, 100045L, 100046L, 110041L, 110042L, 110043L ->
                        getString(2131952292)

                    // In 110051..110058, ids four apart share a title: 110051 with 110055, 110052
                    // with 110056, and so on.
                    110051L, 110055L -> getString(2131952292)

                    110052L, 110056L -> getString(2131951649)

                    110053L, 110057L -> getString(2131952197)

                    110054L, 110058L -> getString(2131951649)

                    else -> getString(2131952197)
                }
            } else {
                null
            }
            tipTitle.text = tipLabel.toString()
            tipDescription.setText(2131952177)
        }

        headerView().findViewById<View>(2131363236).setOnClickListener(TipsDetailClickListener(this, 2))
        headerView().findViewById<View>(2131363098).setOnClickListener(EquipmentClickListener(this, 1))

        // The warm-up card shows only to non-premium users with the warm-up device flag off, and
        // only until hideWarmUpPlan has stored that it was hidden.
        if (!PremiumState.instance.isPremium() && !WorkoutIds.isFlagOn(DeviceFlags.warmUpFlag)) {
            if (!WorkoutSp.warmUpPlanHidden) {
                showWarmUpPlan()
            } else {
                headerView().findViewById<View>(2131362596).visibility = View.GONE
            }
        } else {
            headerView().findViewById<View>(2131362596).visibility = View.GONE
        }

        val equipmentTab = headerView().findViewById<View>(2131363583)
        // The equipment tab is visible only for video workouts or plans that have an ability test.
        if (!WorkoutIds.isVideoWorkout(workoutId) && !WorkoutIds.hasAbilityTest(workoutId)) {
            equipmentTab.visibility = View.GONE
        } else {
            equipmentTab.visibility = View.VISIBLE
        }
        equipmentTab.setOnClickListener(EquipmentTabClickListener(this, 2))

        setDumbbellWeight(headerView())
        // Plan 100001 and any other id keep the first scrim color. Only 100002 and 100003 switch
        // to their own colors.
        var scrimColor = 2131100812
        if (workoutId != 100001L) {
            if (workoutId == 100002L) {
                scrimColor = 2131100813
            } else if (workoutId == 100003L) {
                scrimColor = 2131100814
            }
        }
        scrimView.setBackgroundColor(ContextCompat.getColor(this, scrimColor))
        // The start area handles starting, retrying and downloading through one click action.
        ClickUtils.onClick(startLayout, StartClickAction(this, 3))

        if (planInfo() != null) {
            val id = planInfo()!!.id
            // The three plans 100001..100003 show a plan title with a day label. 3D plans add a
            // level icon (one for level 3, one for level 2, another for any other level) and the
            // level name. Other plans show only the uppercase name.
            if (id != 100001L && id != 100002L && id != 100003L) {
                if (WorkoutIds.isThreeDWorkout(planInfo()!!.id)) {
                    levelIcon.visibility = View.VISIBLE
                    if (planInfo()!!.level == 3) {
                        levelIcon.setImageResource(2131231693)
                    } else if (planInfo()!!.level == 2) {
                        levelIcon.setImageResource(2131231691)
                    } else {
                        levelIcon.setImageResource(2131231689)
                    }
                    planLevelText.visibility = View.VISIBLE
                    planTitleText.visibility = View.GONE
                    abilityIcon.visibility = View.VISIBLE
                    abilityText.visibility = View.VISIBLE
                    planNameText.text = planInfo()?.name?.uppercase(Locale.ROOT)
                    planLevelText.text = planInfo()?.levelName
                    showAbilityAction(WorkoutIds.hasAbilityTest(planInfo()!!.id))
                } else {
                    levelIcon.visibility = View.GONE
                    planLevelText.visibility = View.GONE
                    planTitleText.visibility = View.GONE
                    abilityIcon.visibility = View.VISIBLE
                    abilityText.visibility = View.VISIBLE
                    planNameText.text = planInfo()?.name?.uppercase(Locale.ROOT)
                    showAbilityAction(WorkoutIds.hasAbilityTest(planInfo()!!.id))
                }
            } else {
                levelIcon.visibility = View.INVISIBLE
                planLevelText.visibility = View.GONE
                planTitleText.visibility = View.VISIBLE
                abilityIcon.visibility = View.GONE
                abilityText.visibility = View.GONE
                planTitleText.text = planInfo()?.name
                val index: Int? = planInfo()?.index
                // index is the 0-based day and is shown 1-based, so index 0 reads as day 1. A null
                // index throws NullPointerException here.
                val dayText = getString(2131951938, (index!! + 1).toString())
                planNameText.text = dayText.uppercase(Locale.ROOT)
            }
        }

        checkDownloadedFiles()
        ClickUtils.onClick(secondaryActionView, SecondaryClickAction(this, 1))
        ClickUtils.onClick(primaryActionView, PrimaryClickAction(this, 1))

        // The notification prompt appears only when the screen was opened from one particular
        // source.
        if (from.value == StringDecoder.decode("", "")) {
            NotificationPrompt.show(this, StringDecoder.decode("", ""), null)
        }

        val refreshData = BooleanLiveData()
        val refreshAction = RefreshObserverAction(this, 2)
        // The observer is tied to this activity's lifecycle, so it stops receiving values after
        // onDestroy.
        refreshData.observe(this, Observer { refreshAction.invoke(it) })
    }

    /**
     * Must run before onInitData. Missing extras leave both ids at -1, and every later load is
     * keyed by those values.
     */
    override fun onInitView() {
        workoutId = intent.getLongExtra(StringDecoder.decode("", ""), -1L)
        dayIndex = intent.getIntExtra(StringDecoder.decode("", ""), -1)
        getViewStub()?.layoutResource = 2131558920
        getViewStub()?.inflate()
        ViewUtils.setStatusBarLight(this, false)
        WindowInsetsHelper.apply(this)
        initToolbar()
        getToolbar()?.setNavigationIcon(2131231584)
        getToolbar()?.setNavigationOnClickListener(NavigationClickListener(this, 0))
        // Workouts listed in ActionSelection.workoutIds and video workouts share one menu; all
        // other workouts inflate the other menu.
        if (!ActionSelection.workoutIds.contains(workoutId)) {
            if (WorkoutIds.isVideoWorkout(workoutId)) {
                getToolbar()?.inflateMenu(2131689480)
            } else {
                getToolbar()?.inflateMenu(2131689481)
            }
        } else {
            getToolbar()?.inflateMenu(2131689480)
        }
        // The value is captured once here. The menu listener keeps it even after the event handler
        // swaps the icon once the menu has been seen.
        val warmUpSeen = WorkoutSp.warmUpMenuSeen
        if (!warmUpSeen) {
            getToolbar()?.menu?.findItem(2131363420)?.setIcon(2131231499)
        }
        getToolbar()?.setOnMenuItemClickListener(MenuClickListener(this, warmUpSeen))
        getToolbar()?.overflowIcon = ContextCompat.getDrawable(this, 2131231536)
    }

    override fun getActionString(): Array<String> =
        arrayOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )

    /**
     * True only for workouts in ActionSelection.workoutIds, for premium users, when the warm-up
     * tip is enabled and has not been shown yet.
     */
    fun shouldShowWarmUpTip(): Boolean {
        if (ActionSelection.workoutIds.contains(workoutId) && PremiumState.instance.isPremium()) {
            val appSp = AppSp.instance
            if (appSp.warmUpTipEnabled &&
                !appSp.warmUpTipShown
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Only one hint at a time: an existing hintPopup stops the check. The video tip takes
     * precedence over the warm-up tip.
     */
    fun showTipPopupIfNeeded() {
        if (hintPopup != null) {
            return
        }

        if (WorkoutIds.isVideoWorkout(workoutId)) {
            val appSp = AppSp.instance
            if (appSp.videoTipEnabled &&
                !appSp.videoTipShown
            ) {
                // Posted to the root so it runs after the current layout pass. Returning here
                // keeps the warm-up tip from being queued as well.
                downloadBinding.root.post(VideoTipRunnable(this, 1))
                return
            }
        }

        if (shouldShowWarmUpTip()) {
            downloadBinding.root.post(WarmUpTipRunnable(this, 3))
        }
    }

    fun checkDownloadedFiles() {
        // Without a connection nothing is collected or checked.
        if (!Connectivity.isAvailable(this)) {
            return
        }
        val fileSet = VideoDownloads.collect(this, workoutId, dayIndex, DownloadFilter())
        if (fileSet != null) {
            val highQuality = DeviceFlags.useHighQuality()
            val videoNames = fileSet.videoNames
            val audioNames = fileSet.audioNames
            if (StorageChecker.isAvailable(this, highQuality)) {
                for (name in videoNames) {
                    val file = VideoFiles.fileFor(this, name, highQuality)
                    // A file counts as present only if it exists and is non-empty. The first
                    // missing video or audio file ends the scan.
                    if (file.exists() && file.length() != 0L) {
                        continue
                    }
                    return
                }
                for (name in audioNames) {
                    val file = VideoFiles.fileFor(this, name, highQuality)
                    if (file.exists() && file.length() != 0L) {
                        continue
                    }
                    return
                }
            }
        }
    }

    /**
     * Hides the warm-up card and stores that choice, so onInitListeners keeps it hidden on later
     * visits and onActivityResult no longer shows the warm-up prompt.
     */
    fun hideWarmUpPlan() {
        headerView().findViewById<View>(2131362596).visibility = View.GONE
        WorkoutSp.warmUpPlanHidden = true
    }

    /**
     * Returns true when files were missing: either a download started, or, offline, a toast was
     * shown and the bar was set to failed. Returns false when everything is cached or a check
     * throws (the exception is printed).
     */
    fun checkVideoDownload(): Boolean {
        try {
            if (!VideoCacheChecks.isCached(this, videoIds(), WorkoutIds.isFlagOn(DeviceFlags.videoFlag))) {
                if (!NetworkState.isConnected(this)) {
                    ToastHelper.showWithIcon(
                        this, downloadBinding.toastAnchor, getString(2131952842), 2131231746, null
                    )
                    resetState(this, stateFailed)
                    return true
                }
                val info = planInfo()
                // Without plan info the key is 0. onDestroy computes the key the same way to
                // remove this download's task from the registry, so the two formulas must stay
                // identical.
                val key = if (info == null) 0L else WorkoutIds.cacheKey(info.index, info.id)
                VideoDownloader.download(
                    key, videoIds(), WorkoutIds.isFlagOn(DeviceFlags.videoFlag), downloadListenerLazy.value, 16
                )
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Lists every non-null action id of the workout as text, then the keys and then the values of
     * the workout's action pairs, each narrowed with toInt. Duplicates are kept. The same list
     * feeds the cache checks and the download.
     */
    fun videoIds(): ArrayList<String> {
        val list = ArrayList<String>()
        for (vo in workout().dataList) {
            if (vo != null) {
                list.add(vo.actionId.toString())
            }
        }

        val pairs = PlanConstants.actionPairs(workoutId)
        if (pairs.isNotEmpty()) {
            list.addAll(pairs.keys.map { it.toInt().toString() })
            list.addAll(pairs.values.map { it.toInt().toString() })
        }

        DebugLog.print(list.toString())
        return list
    }

    /**
     * The adapter, header view and plan info each come from a lazy, so repeated calls return the
     * same instance.
     */
    fun videoAdapter(): MyVideoInstructionAdapter {
        return adapterLazy.value
    }

    fun headerView(): View {
        return headerLazy.value
    }

    fun planInfo(): PlanDayInfo? {
        return planInfoLazy.value
    }

    /** The tip text of the list header (its size is adapted to the number of lines it wraps to). */
    fun getFloatingTipView(): TextView = headerView().findViewById(2131364009)

    fun workout(): WorkoutVo {
        return workoutVo
    }

    /**
     * Logs the start, then opens the exercise screen with request code 21, which onActivityResult
     * handles.
     */
    fun startWorkout() {
        val label: String? = if (WorkoutIds.isVideoWorkout(workoutId)) {
            val workoutLabel = CodeLabelHelper.workoutLabel(workoutId)
            // Video workouts log a label built from the workout label and dayIndex; other workouts
            // log the workout label alone.
            TextJoin.join(dayIndex, "", "", Builders.startWith(workoutLabel))
        } else {
            CodeLabelHelper.workoutLabel(workoutId)
        }
        if (EventConfig.tracker != null) {
            // The event name is capped at 40 characters and the value at 100 before both are
            // written to the file log. "exercise_start" has 14 characters, so it passes unchanged,
            // and a null label stays null.
            val name = "exercise_start".substring(0, Math.min(40, 14))
            val value = label?.substring(0, Math.min(100, label.length))
            val message = Concat.join("eventName: ", name, "; eventValue: ", value)
            FileLogger.instance?.write(4, "event", message)
        }
        ActivityLogger.listener?.onLog()
        if (TextUtils.isEmpty("exercise_start")) {
            AnalyticsLogger.log(this, "auto_analytics", null, true)
        } else {
            val bundle = Bundle()
            bundle.putString("exercise_start", label)
            AnalyticsLogger.log(this, "auto_analytics", bundle, true)
        }

        val exerciseIntent = ExerciseRouter.get().getExerciseIntent(this, workoutId, dayIndex)
        // The opening source is passed on so the exercise screen receives the same from value.
        exerciseIntent.putExtra(StringDecoder.decode("", ""), from.value)
        startActivityForResult(exerciseIntent, 21)
    }

    /**
     * Handles two request codes: 21 is the exercise screen started by startWorkout; 1133 returns
     * with RESULT_OK after videos may have changed.
     */
    @SuppressLint("StringFormatInvalid")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 21) {
            // Premium users with the flag off who have neither hidden the warm-up plan nor seen
            // the prompt get the warm-up prompt, launched in lifecycleScope so it is cancelled
            // with the activity.
            if (PremiumState.instance.isPremium() && !WorkoutIds.isFlagOn(DeviceFlags.warmUpFlag)) {
                if (!WorkoutSp.warmUpPlanHidden &&
                    !WorkoutSp.warmUpPromptShown
                ) {
                    lifecycleScope.launch(block = WarmUpPromptTask(this, null))
                }
            }

            // The result interstitial is offered after every return from the exercise screen,
            // whatever the result code.
            ResultInterstitial.get().show(this, ResultAdCallback(this, 3))
            if (resultCode == 101) {
                ToastHelper.show(this, downloadBinding.toastAnchor, getString(2131952838, ""))
            }
        } else if (requestCode == 1133 && resultCode == RESULT_OK) {
            videoAdapter().notifyDataSetChanged()
            // Only a bar that is not idle is reset, and only once the full video set is cached.
            if (downloadState != 0 &&
                VideoCacheChecks.isCached(this, videoIds(), WorkoutIds.isFlagOn(DeviceFlags.videoFlag))
            ) {
                updateState(0, 0)
            }
        }
    }

    /**
     * Back closes, in order, the exercise info fragment, then the download dialog, then the hint
     * popup. As long as hintPopup is set, back is consumed here even if its window is no longer
     * showing.
     */
    override fun onBackPressed() {
        if (exerciseInfoShowing) {
            val fragment = supportFragmentManager.findFragmentByTag(StringDecoder.decode("", ""))
            if (fragment is ExerciseInfoFragment) {
                fragment.close()
            }
            return
        }

        if (downloadDialogShowing) {
            val fragment = supportFragmentManager.findFragmentByTag(StringDecoder.decode("", ""))
            if (fragment is DownloadDialog) {
                fragment.close()
            }
            return
        }

        val popup = hintPopup
        if (popup != null) {
            val window = popup.popupWindow
            if (window.isShowing) {
                window.dismiss()
            }
            return
        }

        // When this screen is the task's root and MainActivity is not active, the main screen is
        // started before finishing, so back leads there instead of out of the app.
        if (isTaskRoot) {
            if (!MainActivity.isActive) {
                AnkoInternals.internalStartActivity(this, MainActivity::class.java, arrayOf())
                finish()
                return
            }
        }

        finish()
    }

    /**
     * Dismisses the hint window, drops the result ad callback and the shared interstitial cache,
     * and removes this day's download task from the registry.
     */
    override fun onDestroy() {
        super.onDestroy()
        val popup = hintPopup
        if (popup != null) {
            val window = popup.popupWindow
            if (window.isShowing) {
                window.dismiss()
            }
        }
        hintPopup = null
        ResultInterstitial.get().callback = null
        synchronized(InterstitialCache::class.java) {
            if (InterstitialCache.instance == null) {
                InterstitialCache.instance = InterstitialCache()
            }
        }
        // The shared InterstitialCache instance is null after this line, whatever the block above
        // created or found.
        InterstitialCache.instance = null
        val registry = DownloadRegistry.instance
        val info = planInfo()
        // Same key formula as in checkVideoDownload, so the task started there is the one removed.
        val key = if (info == null) 0L else WorkoutIds.cacheKey(info.index, info.id)
        synchronized(registry) {
            DownloadRegistry.tasks().remove(key)
        }
    }

    /**
     * Opens ExerciseInfoFragment on a deep copy of the workout, so edits made there do not touch
     * workoutVo until onReplace saves and reloads it.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val vo = workout()
        val dataList = workout().dataList
        // Every list entry must be non-null here, because of !!, unlike videoIds, which skips null
        // entries.
        val copied = vo.copy(dataList.map { WorkoutAdjustments.deepClone(it!!) })
        // Type 12 here matches the type that the event handler's close branch requires before it
        // removes this fragment.
        val infoFragment = ExerciseInfoFragment.newInstance(copied, dayIndex, position, 12)
        infoFragment.listener = object : ExerciseInfoFragment.ActionListener {
            override fun onStart() {
                val activity = this@MyWorkoutInstructionActivity
                // Starting from the info fragment goes through the start interstitial with its own
                // callback.
                StartInterstitial.get().show(activity, InfoStartCallback(activity, 3))
            }

            // Replaces the action at index in place. When the exercise changes, it removes the
            // nearest partner of the old exercise, adds a partner for the new one, saves the list,
            // reloads the workout, and refreshes the list, the header stats and the video
            // download.
            override fun onReplace(index: Int, newAction: ActionListVo) {
                val activity = this@MyWorkoutInstructionActivity
                activity.isEdited = false
                val data = activity.videoAdapter().data
                val current = data.getOrNull(index) as ActionListVo?
                if (current != null) {
                    val actionId = current.actionId
                    val newActionId = newAction.actionId
                    // The exercise library is loaded on first need and then reused.
                    if (ExerciseLibrary.cached == null) {
                        ExerciseLibrary.cached = ExerciseData.loadAll()
                    }
                    val oldExercise = ExerciseLibrary.cached!!.exerciseVoMap[actionId]
                    if (ExerciseLibrary.cached == null) {
                        ExerciseLibrary.cached = ExerciseData.loadAll()
                    }
                    val newExercise = ExerciseLibrary.cached!!.exerciseVoMap[newActionId]
                    // Copies the new action's fields into the existing entry, so its position in
                    // the list stays the same.
                    WorkoutAdjustments.copy(current, newAction, false)
                    if (newActionId != actionId) {
                        // Drop the partner action of the replaced exercise closest to this position
                        if (oldExercise != null) {
                            val pairedId = oldExercise.pairedActionIds.firstOrNull()
                            if (pairedId != null) {
                                // minDistance starts at data.size, which is larger than any real
                                // distance, and a strict less-than keeps the earlier of two
                                // equally near partners. With partners at index-2 and index+2, the
                                // one at index-2 is removed.
                                var nearest = -1
                                if (data.isNotEmpty()) {
                                    var minDistance = data.size
                                    for (i in 0 until data.size) {
                                        val item = data.getOrNull(i) as ActionListVo?
                                        if (item != null && item.actionId == pairedId) {
                                            val distance = Math.abs(i - index)
                                            if (distance < minDistance) {
                                                nearest = i
                                                minDistance = distance
                                            }
                                        }
                                    }
                                }
                                if (nearest >= 0) {
                                    data.removeAt(nearest)
                                }
                            }
                        }
                        // Insert the partner action of the new exercise
                        if (newExercise != null) {
                            val pairedId = newExercise.pairedActionIds.firstOrNull()
                            if (pairedId != null) {
                                val pairedVo = ActionListVo()
                                WorkoutAdjustments.copy(pairedVo, newAction, false)
                                pairedVo.actionId = pairedId
                                pairedVo.time = newAction.time
                                // The new partner goes in front of the replaced action. With ids
                                // [A, B, A'], replacing index 0 with D drops A' and gives [D', D,
                                // B]. If the removed partner sat before index, the replaced action
                                // has shifted down by one, so the partner lands after it: [A', A,
                                // B] becomes [D, D', B].
                                data.add(index, pairedVo)
                            }
                        }
                    }
                }

                // Saves the workout's action list, then clears the loader cache so the reload
                // reads what was just saved.
                WorkoutActionsSp.instance.saveActions(
                    activity.dayIndex, activity.workout().dataList, activity.workoutId
                )
                WorkoutLoader.clearCache(activity.dayIndex, activity.workoutId)
                activity.workoutVo = WorkoutLoader.load(activity.dayIndex, activity.workoutId)
                val videoAdapter = activity.videoAdapter()
                videoAdapter.workout = activity.workout()
                videoAdapter.setNewData(videoAdapter.workout.dataList)
                activity.updateHeaderStats()
                // The new actions may need videos that are not cached yet, so a download may start
                // here.
                activity.checkVideoDownload()
            }
        }
        val transaction = supportFragmentManager.beginTransaction()
        // The info fragment and the download dialog share this container, and a replace
        // transaction swaps out whichever one is there.
        transaction.replace(2131363221, infoFragment, StringDecoder.decode("", ""))
        transaction.commitAllowingStateLoss()
        // Set only after the commit call above; the close event's branch clears it.
        exerciseInfoShowing = true

        val eventName = StringDecoder.decode("", "")
        val detailLabel = CodeLabelHelper.detailLabel(dayIndex, workoutId)
        val number = position + 1
        val action = workout().dataList[position]
        val actionId = action?.actionId
        val builder = Builders.startWith(detailLabel)
        // The detail event's value combines the detail label, the 1-based position and the tapped
        // action's id. Position 0 is logged as 1.
        IntAppender.appendBetween(number, "", "", builder)
        EventReporter.report(
            this, eventName,
            builder.append(StringDecoder.decode("", "")).append(actionId)
                .append(StringDecoder.decode("", "")).toString()
        )
    }

    /**
     * Refreshes the progress and the idle bar, runs a pending start, opens a pending FAQ, then
     * shows the guide dialog or a tip unless prompts are skipped, and finally reloads the list
     * when the workout has custom actions.
     */
    override fun onResume() {
        super.onResume()
        progress = WorkoutProgressSp.getDayPercent(dayIndex, workoutId)
        // A running or failed download keeps its bar. Only an idle bar is redrawn with the new
        // progress.
        if (downloadState == 0) {
            updateState(0, 0)
        }

        if (startPending) {
            startWorkout()
            startPending = false
        }

        if (showFaqPending) {
            FAQDialogActivity.start(this)
            WorkoutSp.faqOpened = true
            showFaqPending = false
        }

        if (!skipPrompts) {
            val settings = WorkoutSettings.instance
            // The guide dialog wins over tips. Its pending flag is cleared before it shows, and
            // tips are offered only when no guide dialog is showing.
            if (settings.shouldShowGuide()) {
                settings.guidePending = false
                val dialog = GuideDialog(this)
                dialog.onAction = GuideDialogAction(this, 4)
                dialog.show()
            } else if (!GuideDialog.isShowing) {
                showTipPopupIfNeeded()
            }
        }

        // Workouts with custom actions get their list rebound on every resume, so actions changed
        // elsewhere appear.
        if ((CustomActions.instance.actionsFor(workoutId) as Collection<*>).isNotEmpty()) {
            val adapter = videoAdapter()
            adapter.workout = workout()
            adapter.setNewData(adapter.workout.dataList)
        }
    }

    override fun Handler_processImageLabelMessage(event: String, vararg args: Any) {
        // The hash narrows the branch and the exact string comparison after it confirms the event,
        // so two names with the same hash cannot trigger the wrong branch.
        when (event.hashCode()) {
            -1766876187 -> {
                if (event != StringDecoder.decode("", "")) {
                    return
                }
                // No arguments counts as type 0, and a first argument that is not an Int gives
                // null; both return without closing the fragment.
                val type: Int? = if (args.isEmpty()) 0 else args[0] as? Int
                if (type == null || type != 12) {
                    return
                }
                val fragment = supportFragmentManager.findFragmentByTag(StringDecoder.decode("", ""))
                if (fragment != null) {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.remove(fragment)
                    transaction.commitAllowingStateLoss()
                    exerciseInfoShowing = false
                    // Once the fragment is closed, a non-idle bar returns to the start button if
                    // every video is now cached.
                    if (downloadState != 0 &&
                        VideoCacheChecks.isCached(this, videoIds(), WorkoutIds.isFlagOn(DeviceFlags.videoFlag))
                    ) {
                        updateState(0, 0)
                        videoAdapter().notifyDataSetChanged()
                    }
                }
                // Once the warm-up menu has been seen, the menu item gets its other icon, undoing
                // the first icon set in onInitView.
                if (WorkoutSp.warmUpMenuSeen) {
                    getToolbar()?.menu?.findItem(2131363420)?.setIcon(2131231498)
                }
            }

            -1622108194 -> {
                if (event != StringDecoder.decode("", "")) {
                    return
                }
                // The first argument must be a Boolean; a missing or differently typed argument
                // throws.
                val changed = args[0] as Boolean
                val fragment = supportFragmentManager.findFragmentByTag(StringDecoder.decode("", ""))
                if (fragment != null) {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.remove(fragment)
                    transaction.commitAllowingStateLoss()
                    downloadDialogShowing = false
                }
                if (changed) {
                    updateState(0, 0)
                    isEdited = false
                    checkVideoDownload()
                    // Setting the adapter again makes the list rebind all rows.
                    getRecyclerView().adapter = videoAdapter()
                }
            }

            -1575261548 -> {
                if (event != StringDecoder.decode("", "")) {
                    return
                }
                // Reloads without clearing the loader cache, unlike the branch below, which clears
                // it first so that saved edits are read.
                workoutVo = WorkoutLoader.load(dayIndex, workoutId)
                val adapter = videoAdapter()
                adapter.workout = workout()
                adapter.setNewData(adapter.workout.dataList)
                videoAdapter().notifyDataSetChanged()
            }

            -375502798 -> {
                if (event != StringDecoder.decode("", "")) {
                    return
                }
                // Opens the edit screen for this workout and day through editLauncher, so the
                // result reaches EditResultCallback.
                val intent = Intent(this, MyWorkoutEditActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), 1)
                intent.putExtra(StringDecoder.decode("", ""), workoutId)
                intent.putExtra(StringDecoder.decode("", ""), dayIndex)
                editLauncher.launch(intent)
            }

            312163473 -> {
                if (event != StringDecoder.decode("", "")) {
                    return
                }
                WorkoutLoader.clearCache(dayIndex, workoutId)
                workoutVo = WorkoutLoader.load(dayIndex, workoutId)
                val adapter = videoAdapter()
                adapter.workout = workout()
                adapter.setNewData(adapter.workout.dataList)
                // The action count, duration and calories can change with the edit, so the header
                // stats are recomputed.
                updateHeaderStats()
            }

            1416762752 -> {
                if (event != StringDecoder.decode("", "")) {
                    return
                }
                try {
                    DebugLog.print(StringDecoder.decode("", ""))
                    AppSp.instance.markVideoRefresh()
                    // Switches the adapter to its other image loader and reattaches it so that
                    // every row rebinds.
                    videoAdapter().useGlideLoader = true
                    getRecyclerView().adapter = videoAdapter()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /** What the exercise popup's menu acts on: this screen. */
    class InstructionListener(val activity: MyWorkoutInstructionActivity)

    /**
     * Places the popup 15 dp from the left and 45 dp below the top of the visible frame. At
     * density 3 with a 72 px status bar, the offsets are x = 45 px and y = 135 + 72 = 207 px.
     */
    fun createExercisePopup() {
        val decorView = window.decorView
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        val top = rect.top
        val offsetY = DimenUtil.dpToPx(this, 45.0f) + top
        val offsetX = DimenUtil.dpToPx(this, 15.0f)
        val popup = ExercisePopup(decorView, workoutId, offsetX, offsetY)
        exercisePopup = popup
        popup.instructionListener = InstructionListener(this)
    }

    /**
     * Shows the start button, the download progress or the download error.
     */
    fun updateState(state: Int, percent: Int) {
        // Each call starts with the start, partly-done and progress layouts hidden, so at most one
        // of them shows. A state other than 0, 1 or 2 leaves all three hidden.
        downloadState = state
        startLayout.visibility = View.GONE
        rateLayout.visibility = View.GONE
        progressLayout.visibility = View.GONE
        startText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        if (state == 0) {
            // Idle with videos missing shows the download label and icon and immediately starts
            // the download, or marks the bar failed when offline.
            if (!VideoCacheChecks.isCached(this, videoIds(), WorkoutIds.isFlagOn(DeviceFlags.videoFlag))) {
                startLayout.visibility = View.VISIBLE
                startText.text = getString(2131952004)
                val drawable = ContextCompat.getDrawable(this, 2131231623)
                startText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                checkVideoDownload()
            } else if (WorkoutIds.isVideoWorkout(workoutId)) {
                val current = progress
                // A progress of, say, 40 shows the partly-done layout. 0 shows the start label and
                // 100 the other start label.
                if (current != 0 && current != 100) {
                    rateLayout.visibility = View.VISIBLE
                } else {
                    startLayout.visibility = View.VISIBLE
                    if (progress == 100) {
                        startText.text = getString(2131952646)
                    } else if (progress == 0) {
                        startText.text = getString(2131952729)
                    }
                }
            } else {
                startLayout.visibility = View.VISIBLE
                startText.text = getString(2131952729)
            }
        } else if (state == stateDownloading) {
            progressLayout.visibility = View.VISIBLE
            // The percent is capped at 100 for both the text and the bar, so 130 is shown as 100.
            val message = getString(
                2131952014,
                TextWrap.wrap(NumberFormats.format(Math.min(percent, 100)), "", "")
            )
            downloadBinding.progressText.text = message
            downloadBinding.progressBar.progress = Math.min(percent, 100)
        } else if (state == stateFailed) {
            startLayout.visibility = View.VISIBLE
            startText.text = getString(2131952637)
            val drawable = ContextCompat.getDrawable(this, 2131231624)
            startText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    /**
     * Plans with an ability test get one icon and label, all others the other pair.
     */
    fun showAbilityAction(hasAbilityTest: Boolean) {
        if (hasAbilityTest) {
            abilityIcon.setImageResource(2131231519)
            abilityText.setText(2131952031)
        } else {
            abilityIcon.setImageResource(2131231521)
            abilityText.setText(2131953086)
        }
    }

    /**
     * Returns at once for a null header. Otherwise it writes the dumbbell weight in the chosen
     * unit and the calories.
     */
    fun setDumbbellWeight(headerView: View?) {
        if (headerView == null) {
            return
        }
        val weightText = headerView.findViewById<TextView>(2131363882)
        // DumbbellSp is imported as an alias of UnitSettings.
        val weight = DumbbellSp.dumbbellWeight
        val unit = UnitSettings.instance.getWeightUnit()
        val converted = WeightUnits.convert(weight, unit)
        // setScale(1, 4) rounds half up to one decimal place, so 2.25 becomes 2.3.
        val weightValue = BigDecimal(converted).setScale(1, 4).toString()
        val unitLabel = WeightUnits.getWeightUnitLabel(unit)
        weightText.text = "$weightValue $unitLabel"

        val caloriesText = headerView.findViewById<TextView>(2131363988)
        // toInt drops any fraction, so 85.9 calories are shown as 85. This view is written by
        // updateHeaderStats too, and whichever call runs last sets its text; in onInitListeners
        // that is this method.
        val calories = TextJoin.join(WorkoutCalories.calories(workout()).toInt(), "", "", StringBuilder())
        val caloriesUnit = getString(2131951813)
        caloriesText.text = "$calories $caloriesUnit"
    }

    /**
     * Logs the card's display, then shows the warm-up card with its two buttons: one ignores the
     * warm-up plan, the other starts it.
     */
    fun showWarmUpPlan() {
        PremiumState.instance.logEvent(StringDecoder.decode("", ""))
        ActivityLogger.log(this, StringDecoder.decode("", ""), "")
        headerView().findViewById<View>(2131362596).visibility = View.VISIBLE
        headerView().findViewById<View>(2131362119).setOnClickListener(IgnoreWarmUpClickListener(this, 1))
        headerView().findViewById<View>(2131362120).setOnClickListener(StartWarmUpClickListener(this, 1))
    }

    /**
     * Does nothing once the activity is finishing or destroyed. It reuses the popup or creates
     * one, shows it, and posts the hint so it is placed after the popup's content is laid out.
     */
    fun showWarmUpPopup() {
        PremiumState.instance.logEvent(StringDecoder.decode("", ""))
        val onCancel = PopupCancelAction(1)
        val onPremium = AppSupplier(1)
        val onConfirm = ResultCallable(this, 2)
        if (!isFinishing && !isDestroyed) {
            if (exercisePopup == null) {
                createExercisePopup()
            }
            val popup = exercisePopup
            if (popup != null) {
                popup.show()
                val anchor = popup.popupWindow.contentView.findViewById<View>(2131363323)
                anchor.post(
                    ActionPopupRunnable(
                        anchor, this, popup, 2131952586, 2131951671, 2131951670, onCancel, onPremium, onConfirm
                    )
                )
            }
        }
    }

    /**
     * Shows the download dialog in the same container as the info fragment, passing the workout
     * id, and sets the flag that back handling and the dialog's close event use.
     */
    fun showDownloadDialog() {
        val id = workoutId
        val downloadDialog = DownloadDialog()
        val bundle = Bundle()
        bundle.putLong(StringDecoder.decode("", ""), id)
        downloadDialog.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(2131363221, downloadDialog, StringDecoder.decode("", ""))
        transaction.commitAllowingStateLoss()
        downloadDialogShowing = true
    }

    /**
     * When the start interstitial is marked as skipped, the workout starts at once; otherwise the
     * ad's callback starts it.
     */
    fun startWithAd(vo: WorkoutVo) {
        if (StartInterstitial.get().isSkipped) {
            startWorkout()
            return
        }
        StartInterstitial.get().show(this, StartWorkoutCallback(this, 4))
    }

    /**
     * Recomputes the header's duration, calories and action count from the current workout; the
     * count is dataList.size, null entries included.
     */
    fun updateHeaderStats() {
        headerView().findViewById<TextView>(2131364111).text =
            TimeFormat.format(WorkoutCalories.duration(workout()))
        headerView().findViewById<TextView>(2131363988).text =
            Builders.startWith(
                TextJoin.join(WorkoutCalories.calories(workout()).toInt(), "", "", StringBuilder())
            ).append(StringDecoder.decode("", "")).toString()
        val countText = headerView().findViewById<TextView>(2131364023)
        val size = workout().dataList.size
        val builder = StringBuilder()
        IntAppender.appendBetween(size, "", "", builder)
        countText.text = builder.append(StringDecoder.decode("", "")).toString()
    }
}
