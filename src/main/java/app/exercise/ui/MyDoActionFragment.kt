/*
 * Runs one exercise screen. PlayViewBinder checks that every required child exists, initViews
 * fills the view fields, and onInitView loads the action's video, restores saved progress and tip
 * state and wires the controls. Each onTimerEvent tick first counts down, then either advances
 * currentProgress to the action's time in time mode or passes totalSeconds to the voice player.
 * For untimed actions, startTimer polls the video position every 20 ms. Holding and resuming pair
 * setPaused with the play view and the play/pause label, and navigating or finishing an action
 * logs an event, stops timerDisposable and sets isActionDone.
 */
package app.exercise.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.actionplayview.ActionPlayView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.process.view.ProgressLayout
import com.zaldadex.exercisevideodownloader.ExercisePlayView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import databinding.FragmentDoActionBinding
import app.views.ViewLookup
import ralrerio.dumbbellapp.homeworkout.view.BtnProgressLayout
import strings.StringDecoder
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.util.Log
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import app.musicapps.AppChoiceItem
import app.adapters.ConsumerAdapter
import app.adapters.FunctionAdapter
import app.adapters.PredicateAdapter
import app.adapters.SpeakCallbackAdapter
import app.util2.EventLogger
import by.kirich1409.viewbindingdelegate.viewBinding as ViewBindingProperty
import app.support.GenderSettings as ChoiceConfig
import app.support.WorkoutAppList as ChoiceItems
import app.consumer.ConsumerWrapper
import logconfig.LogConfig as DebugHelper
import ui.ToastUtil as DebugToast
import app.dialogs.PickerDialogs
import app.display.DimenUtils
import app.dispatch.ClickHandler
import app.dispatch.CloseClickLambda
import app.dispatch.MenuClickLambda
import app.dispatch.ProgressConsumer
import app.dispatch.ResultFilter
import app.dispatch.SkipClickLambda
import app.dispatch.SwitchRunnable2
import app.exercise.base.BaseActionFragment
import app.exercise.callbacks.LayoutRestoreRunnable
import app.exercise.callbacks.OverlayClickFunction
import app.exercise.data.DoActionSharedData
import app.exercise.databinding.DoActionBinding
import app.exercise.event.ActionFinishEvent
import app.state.ActiveFlag as SwitchAwayEvent
import app.state.ReadyState as SwitchBackEvent
import app.state.StateBase as SwitchFragEvent
import app.state.IntPair as TimerEvent
import app.exercise.voice.ActionVoicePlayer
import app.format.FormatFinisher
import app.text.FormatHelper
import app.format.FormatJoiner
import text.FormatterUtils
import logging.AppLog
import app.mapping.MapperAdapter
import app.params.decodeString
import app.settings.ActionClickListener2
import app.settings.ActionClickListener3
import app.settings.ActionFunction
import app.settings.ActionRunnable2
import app.settings.DialogClickListener
import app.settings.MultiClickListener
import app.sound.SoundSettings
import app.speaker.SpeakerHelper
import app.strings.ConcatHelper
import app.numbers.NumberText
import app.tables.ActionListStore
import app.tables.ActionReplaceTable
import app.tips.TipsHelper
import app.tracking.FeatureTracker
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ClickActionListener
import app.ui.listeners.ClickDispatchListener
import app.util.CommonUtils
import app.util2.ActivityExtKt
import app.util2.CodeLabelHelper
import app.util2.TimeFormatUtils
import v7.ViewUtils
import app.action.WorkoutCache
import app.workout.ui3.WeakDrawableImageSpan
import com.zaldadex.workout.framework.data.WorkoutSp
import exercise.BaseExerciseActivity as WDoActionActivity
import com.zaldadex.workout.framework.feature.doaction.WorkoutDataProvider
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.helper.LikeAndDislikeHelper
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * 为 [MyDoActionFragment] 绑定视图的 [Function1]：
 * 逐个查找必需的子视图，缺少任何一个时抛出带资源名的异常。
 */
class PlayViewBinder : Function1<androidx.fragment.app.Fragment, FragmentDoActionBinding> {
    /**
     * Looks up each required child by id and returns a binding only when all are present; the
     * binding is built from eleven of them, and the rest are checked for presence only. The first
     * lookup is cast but not checked, so a missing view with that id does not stop binding.
     */
    override fun invoke(fragment: androidx.fragment.app.Fragment): FragmentDoActionBinding {
        // requireView throws IllegalStateException when the fragment has no view yet, so binding
        // works only between onCreateView and onDestroyView.
        val view = fragment.requireView()
        ViewLookup.findChildViewById<View>(2131361869, view) as ImageButton?
        var id = 2131361870
        // each required child is looked up in turn; a missing one ends the loop with its id
        bind@ do {
            if ((ViewLookup.findChildViewById<View>(id, view) as FloatingActionButton?) == null) break@bind
            id = 2131361871
            if ((ViewLookup.findChildViewById<View>(id, view) as LinearLayout?) == null) break@bind
            id = 2131361872
            if ((ViewLookup.findChildViewById<View>(id, view) as LinearLayout?) == null) break@bind
            id = 2131361876
            if ((ViewLookup.findChildViewById<View>(id, view) as FloatingActionButton?) == null) break@bind
            id = 2131361878
            if ((ViewLookup.findChildViewById<View>(id, view) as ActionPlayView?) == null) break@bind
            id = 2131361883
            if ((ViewLookup.findChildViewById<View>(id, view) as ImageView?) == null) break@bind
            id = 2131361884
            if ((ViewLookup.findChildViewById<View>(id, view) as ImageView?) == null) break@bind
            id = 2131361885
            if ((ViewLookup.findChildViewById<View>(id, view) as ImageView?) == null) break@bind
            id = 2131361886
            if ((ViewLookup.findChildViewById<View>(id, view) as ImageView?) == null) break@bind
            id = 2131361887
            if ((ViewLookup.findChildViewById<View>(id, view) as ImageView?) == null) break@bind
            id = 2131361888
            if ((ViewLookup.findChildViewById<View>(id, view) as ImageView?) == null) break@bind
            id = 2131361889
            if ((ViewLookup.findChildViewById<View>(id, view) as ImageView?) == null) break@bind
            id = 2131361890
            if ((ViewLookup.findChildViewById<View>(id, view) as ImageView?) == null) break@bind
            // A root that is not a ConstraintLayout fails here with ClassCastException instead of
            // the resource-name exception.
            view as ConstraintLayout
            id = 2131361903
            if ((ViewLookup.findChildViewById<View>(id, view) as ProgressLayout?) == null) break@bind
            id = 2131361904
            if ((ViewLookup.findChildViewById<View>(id, view) as LinearLayout?) == null) break@bind
            id = 2131361906
            if ((ViewLookup.findChildViewById<View>(id, view) as LinearLayout?) == null) break@bind
            id = 2131361907
            if ((ViewLookup.findChildViewById<View>(id, view) as TextView?) == null) break@bind
            id = 2131361916
            if ((ViewLookup.findChildViewById<View>(id, view) as ProgressBar?) == null) break@bind
            id = 2131361918
            if ((ViewLookup.findChildViewById<View>(id, view) as AppCompatTextView?) == null) break@bind
            id = 2131361919
            if ((ViewLookup.findChildViewById<View>(id, view) as AppCompatTextView?) == null) break@bind
            id = 2131361920
            if ((ViewLookup.findChildViewById<View>(id, view) as TextView?) == null) break@bind
            id = 2131361924
            if ((ViewLookup.findChildViewById<View>(id, view) as ExercisePlayView?) == null) break@bind
            id = 2131362151
            // Views the binding needs are kept through the elvis operator, which also breaks out
            // when the lookup is null.
            val firstView = (ViewLookup.findChildViewById<View>(id, view) as View?) ?: break@bind
            id = 2131362324
            if ((ViewLookup.findChildViewById<View>(id, view) as Guideline?) == null) break@bind
            id = 2131362325
            if ((ViewLookup.findChildViewById<View>(id, view) as Guideline?) == null) break@bind
            id = 2131362326
            if ((ViewLookup.findChildViewById<View>(id, view) as Guideline?) == null) break@bind
            id = 2131362327
            if ((ViewLookup.findChildViewById<View>(id, view) as Guideline?) == null) break@bind
            id = 2131362625
            val firstFrame = (ViewLookup.findChildViewById<View>(id, view) as FrameLayout?) ?: break@bind
            id = 2131363043
            if ((ViewLookup.findChildViewById<View>(id, view) as ImageView?) == null) break@bind
            id = 2131363086
            if ((ViewLookup.findChildViewById<View>(id, view) as ImageView?) == null) break@bind
            id = 2131363102
            if ((ViewLookup.findChildViewById<View>(id, view) as ImageView?) == null) break@bind
            id = 2131363453
            if ((ViewLookup.findChildViewById<View>(id, view) as BtnProgressLayout?) == null) break@bind
            id = 2131363458
            val secondFrame = (ViewLookup.findChildViewById<View>(id, view) as FrameLayout?) ?: break@bind
            id = 2131363838
            if ((ViewLookup.findChildViewById<View>(id, view) as ProgressBar?) == null) break@bind
            id = 2131363955
            if ((ViewLookup.findChildViewById<View>(id, view) as AppCompatTextView?) == null) break@bind
            id = 2131363956
            if ((ViewLookup.findChildViewById<View>(id, view) as AppCompatTextView?) == null) break@bind
            id = 2131363962
            if ((ViewLookup.findChildViewById<View>(id, view) as AppCompatTextView?) == null) break@bind
            id = 2131363963
            if ((ViewLookup.findChildViewById<View>(id, view) as AppCompatTextView?) == null) break@bind
            id = 2131363871
            val labelText = (ViewLookup.findChildViewById<View>(id, view) as TextView?) ?: break@bind
            id = 2131363906
            if ((ViewLookup.findChildViewById<View>(id, view) as TextView?) == null) break@bind
            id = 2131364068
            if ((ViewLookup.findChildViewById<View>(id, view) as AppCompatTextView?) == null) break@bind
            id = 2131363939
            if ((ViewLookup.findChildViewById<View>(id, view) as TextView?) == null) break@bind
            id = 2131364159
            val secondView = (ViewLookup.findChildViewById<View>(id, view) as View?) ?: break@bind
            id = 2131364175
            val thirdView = (ViewLookup.findChildViewById<View>(id, view) as View?) ?: break@bind
            id = 2131364185
            val thirdFrame = (ViewLookup.findChildViewById<View>(id, view) as FrameLayout?) ?: break@bind
            id = 2131364186
            val fourthView = (ViewLookup.findChildViewById<View>(id, view) as View?) ?: break@bind
            id = 2131364204
            val fifthView = (ViewLookup.findChildViewById<View>(id, view) as View?) ?: break@bind
            id = 2131364211
            val sixthView = (ViewLookup.findChildViewById<View>(id, view) as View?) ?: break@bind
            id = 2131364212
            val seventhView = (ViewLookup.findChildViewById<View>(id, view) as View?) ?: break@bind
            return FragmentDoActionBinding(
                firstView, firstFrame, secondFrame,
                labelText, secondView, thirdView, thirdFrame, fourthView,
                fifthView, sixthView, seventhView
            )
        } while (false)
        // Reached only through a break. For example, if the lookup for 2131361871 returns null, id
        // was set to that value just before, so its resource name is the one reported;
        // getResourceName throws Resources.NotFoundException for an id the resources do not know.
        val resourceName = view.resources.getResourceName(id)
        // The exception message ends with that resource name.
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }
}


/**
 * Holds the per-action state shared by lifecycle callbacks, timer events and click listeners;
 * onInitView reads the lateinit views assigned by initViews, so initViews must have run first or
 * access throws UninitializedPropertyAccessException.
 */
open class MyDoActionFragment : BaseActionFragment() {

    /**
     * Bundle keys written by onSaveInstanceState and read back in onInitView for savedProgress and
     * isShowingTip.
     */
    companion object {
        @JvmField
        val KEY_PROGRESS: String = decodeString("", "")

        @JvmField
        val KEY_SHOWING_TIP: String = decodeString("", "")
    }

    lateinit var ivCloseButton: ImageView
    lateinit var speedClickArea: View
    lateinit var speedDivider: View
    lateinit var speedIcon: ImageView
    lateinit var orientationButton: ImageView
    lateinit var ivReplay: ImageView
    lateinit var ivSkipButton: ImageView
    /**
     * Set by skipToNext, onActionFinished, onNext and onPrevious and reset by onInitView; while it
     * is false, onPause and onStop switch the button to its paused label, which also pauses the
     * video.
     */
    var isActionDone = false
    /**
     * Cleared by dismissTipFragment once the tagged child fragment is removed; while true, a
     * SwitchBackEvent does not resume the action.
     */
    var isDialogShowing = false
    /**
     * Saved under KEY_SHOWING_TIP. While true, dismissTipFragment, ExerciseDismissListener and a
     * SwitchBackEvent leave the action held, and a restored true value brings back the pause
     * overlay.
     */
    var isShowingTip = false

    /** Whether the dimming layer is over the page (while a tip holds the action). */
    var isOverlayShown: Boolean
        get() = isShowingTip
        set(value) {
            // Writes straight into isShowingTip, so both names share one state, including what is
            // saved and what blocks resuming.
            isShowingTip = value
        }
    /**
     * Restored from KEY_PROGRESS; for untimed actions updateProgress shows it as the time text,
     * and setupProgressLayout uses it as the starting position when it is above zero.
     */
    var savedProgress = 0
    /**
     * Read from the play view in startTimer and after a speed result; startTimer passes it to
     * PositionStateMapper as the segment length.
     */
    var videoDuration = 0
    lateinit var exercisePlayView: ExercisePlayView
    /**
     * Created on the first showSpeedDialog and reused afterwards; onConfigurationChanged reopens
     * its dialog if it was showing.
     */
    var speedDialogHelper: PickerDialogs? = null
    lateinit var videoContainer: View
    lateinit var ivDislike: ImageView
    var currentFavorite: AppChoiceItem? = null
    lateinit var ivLike: ImageView
    var pendingCount = 0
    /**
     * The 20 ms polling subscription from startTimer. dispose() leaves the reference set and
     * nothing here sets it back to null, so once one subscription exists, the null check in
     * onTimerEvent no longer starts another; startTimer disposes the old one before replacing it.
     */
    var timerDisposable: Disposable? = null
    lateinit var tvPlayPause: TextView
    lateinit var btnProgressLayout: BtnProgressLayout
    lateinit var progressBar: ProgressBar
    lateinit var tvSwitchLeft: TextView
    lateinit var tvSwitchRight: TextView
    lateinit var tvTitle: TextView
    lateinit var tvSpeedBottomLeft: TextView
    lateinit var tvSpeedBottomRight: TextView
    lateinit var ivFavorite: ImageView
    lateinit var ivHint: ImageView
    lateinit var hintArea: View
    lateinit var guidelineTop: Guideline
    lateinit var guidelineBottom: Guideline
    lateinit var guidelineStart: Guideline
    lateinit var guidelineEnd: Guideline
    lateinit var tvCounterTop: TextView
    lateinit var tvCounterBottom: TextView
    lateinit var tvSpeedLabel: TextView

    /**
     * Bound lazily from requireView on first access, so it is usable only while the view exists.
     */
    val binding: DoActionBinding by ViewBindingProperty { fragment: MyDoActionFragment ->
        DoActionBinding.bind(fragment.requireView())
    }

    /**
     * onActivityResult handles result codes 1000, 1001 and 1002 for this request code;
     * REQUEST_SPEED results apply only with RESULT_OK and extras.
     */
    val REQUEST_FINISH = 1000
    val REQUEST_SPEED = 1001
    /**
     * Maps child id to visibility. It is filled just before a ConstraintSet is applied on a
     * configuration change and replayed afterwards, because applying the set also resets each
     * child's visibility. Children without an id all share the View.NO_ID key, so only the last
     * one's value is kept.
     */
    val childVisibilities = LinkedHashMap<Int, Int>()
    /**
     * Current playback speed, also fed to btnProgressLayout and to updateSpeedIcon; it stays 1.0
     * until a per-action speed or a speed result replaces it.
     */
    var playSpeed = 1.0f
    val autoProgressEnabled = true
    val sequenceIndex = AtomicLong(0L)

    /**
     * Calls the base onNext directly rather than this class's override, so the skip tracking in
     * onNext does not run. It logs its own event with the action's 1-based index, id and speed
     * label.
     */
    fun skipToNext() {
        super.onNext()
        if (autoProgressEnabled) {
            timerDisposable?.dispose()
        }
        isActionDone = true
        val host = activity
        val eventName = decodeString("", "")
        val workoutId = ActivityExtKt.getWorkoutId(this)
        val label = CodeLabelHelper.getIndexedLabel(ActivityExtKt.getExerciseIndex(this), workoutId)
        val shared = sharedData
        // Position is logged from 1: currentIndex 0 is logged as 1.
        val index = shared.currentIndex + 1
        val actionId = shared.currentExercise.id
        val speedLabel = VideoSpeedHelper.getSpeedLabel(actionId)
        val builder = FormatterUtils.start(label)
        FormatHelper.append(index, "", "", builder)
        FormatHelper.append(actionId, "", "", builder)
        EventLogger.log(host, eventName, ConcatHelper.joinAll("", "", speedLabel, builder))
    }

    /**
     * Stops btnProgressLayout after the base progress, and only when it is running, so a call
     * while it is stopped leaves it untouched.
     */
    final override fun stopProgress() {
        super.stopProgress()
        val layout = btnProgressLayout
        if (layout.isRunning) {
            layout.stop()
        }
    }

    /**
     * Binds every lateinit view field by id after the base views; a missing or wrongly typed view
     * makes its cast throw.
     */
    final override fun initViews() {
        super.initViews()
        exercisePlayView = findViewById(2131361924) as ExercisePlayView
        tvPlayPause = findViewById(2131364068) as TextView
        videoContainer = findViewById(2131364175)
        btnProgressLayout = findViewById(2131363453) as BtnProgressLayout
        ivDislike = findViewById(2131361884) as ImageView
        ivLike = findViewById(2131361887) as ImageView
        progressBar = findViewById(2131361916) as ProgressBar
        val layout = findViewById(2131361851) as LinearLayout
        tvSwitchLeft = findViewById(2131363939) as TextView
        tvSwitchRight = findViewById(2131363906) as TextView
        tvTitle = findViewById(2131363962) as TextView
        tvSpeedBottomLeft = findViewById(2131361918) as TextView
        tvSpeedBottomRight = findViewById(2131361919) as TextView
        ivFavorite = findViewById(2131361889) as ImageView
        ivHint = findViewById(2131363043) as ImageView
        hintArea = findViewById(2131362151) as View
        guidelineTop = findViewById(2131362325) as Guideline
        guidelineBottom = findViewById(2131362326) as Guideline
        guidelineStart = findViewById(2131362327) as Guideline
        guidelineEnd = findViewById(2131362324) as Guideline
        tvCounterTop = findViewById(2131363963) as TextView
        tvCounterBottom = findViewById(2131363956) as TextView
        tvSpeedLabel = findViewById(2131363955) as TextView
        ivCloseButton = findViewById(2131361885) as ImageView
        speedClickArea = findViewById(2131364211) as View
        speedDivider = findViewById(2131364212) as View
        speedIcon = findViewById(2131363102) as ImageView
        orientationButton = findViewById(2131361890) as ImageView
        ivReplay = findViewById(2131361888) as ImageView
        ivSkipButton = findViewById(2131361883) as ImageView
    }

    final override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        isActionDone = false
        // A failure while loading the video is printed and swallowed, so the rest of the screen is
        // still set up; the speed passed in is the one stored for this action id.
        try {
            val playView = exercisePlayView
            val available = CommonUtils.isFlagEnabled(ChoiceConfig.current)
            val actionId = sharedData.currAction.actionId
            playView.loadVideo(actionId, VideoSpeedHelper.getSpeedById(actionId), available)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The base progressLayout is hidden and btnProgressLayout takes its place on screen;
        // onTimerEvent still reads the hidden layout's running state.
        progressLayout.visibility = View.GONE
        btnProgressLayout.visibility = View.VISIBLE
        videoContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), 2131100721))
        videoContainer.setOnClickListener(ActionClickListener(this, 2))
        if (savedInstanceState != null) {
            savedProgress = savedInstanceState.getInt(KEY_PROGRESS, 0)
            val progress = savedProgress
            // The restored progress is drawn only when followVideo is true and isTimeMode is
            // false.
            if (followVideo && !isTimeMode) {
                updateTimeText(progress)
            }
            isShowingTip = savedInstanceState.getBoolean(KEY_SHOWING_TIP, false)
            // A tip that was showing when state was saved comes back held: overlay visible,
            // counting paused and the paused label shown.
            if (isShowingTip) {
                binding.pauseOverlay.visibility = View.VISIBLE
                setPaused(true)
                showPlayingLabal()
                // Pauses the play view once more, 50 ms after posting, through the view's message
                // queue, on top of the pause done by showPlayingLabal.
                var paused = false
                val pauseTask = Runnable {
                    if (!paused) {
                        paused = true
                        exercisePlayView.pause()
                    }
                }
                exercisePlayView.postDelayed(pauseTask, 50L)
            }
        }
        // With auto progress on, only timed actions set up the progress ring here; untimed ones do
        // it in startTimer once the video duration is known.
        val autoProgress = autoProgressEnabled
        if (autoProgress) {
            if (sharedData.isTimedExercise()) {
                setupProgressLayout()
            }
        } else {
            setupProgressLayout()
        }
        updateLikeButtons()
        ivDislike.setOnClickListener(DialogClickListener(this, 3))
        ivLike.setOnClickListener(ClickActionListener(this, 3))
        // The replay button gets its listener only while the fragment is attached.
        if (isAdded) {
            ivReplay.setOnClickListener(ClickDispatchListener(this, 1))
        }
        setupCutoutLayout()
        updateOrientationButton()
        // Speed controls appear only for actions with a video; the stored speed for the action is
        // applied to the play view before the icon is chosen from it.
        if (hasVideo() && autoProgress) {
            val actionId = sharedData.currAction.actionId
            playSpeed = VideoSpeedHelper.getSpeedById(actionId)
            val speed = playSpeed
            exercisePlayView.setPlaySpeed(speed)
            speedClickArea.visibility = View.VISIBLE
            speedDivider.visibility = View.VISIBLE
            speedIcon.visibility = View.VISIBLE
            speedClickArea.setOnClickListener(ClickHandler(this, 4))
            updateSpeedIcon()
        }
        updateLayoutByOrientation()
        // If no plan matches WorkoutSp.planId, currentFavorite stays null and the fallback icon is
        // shown.
        val item = ChoiceItems.findWorkoutById(WorkoutSp.planId)
        currentFavorite = item
        if (item != null) {
            ivFavorite.setImageResource(item.iconRes)
        } else {
            ivFavorite.setImageResource(2131231673)
        }
        ivFavorite.setOnClickListener(MultiClickListener(this, 4))
        ivFavorite.setOnLongClickListener(OwnerLongClickListener(this))
        // The switch tabs appear when the current exercise can be replaced, styled with
        // updateCountdownToggle(true). For example, with a replace map {12 to 34} and current id
        // 12, tapping the right tab rewrites every action with id 12 in the workout list to 34 and
        // saves the list.
        val actionId = sharedData.getCurrExercise(false).id
        val replaceMap = ActionReplaceTable.getReplaceMap(ActivityExtKt.getWorkoutId(this))
        if (replaceMap.containsKey(actionId)) {
            tvSwitchLeft.visibility = View.VISIBLE
            tvSwitchRight.visibility = View.VISIBLE
            updateCountdownToggle(true)
            tvSwitchRight.setOnClickListener(ActionIdRemapClickListener(this, replaceMap))
        }
        // Reverse lookup: replacement id -> original id
        val restoreMap = ActionReplaceTable.getReplaceMap(ActivityExtKt.getWorkoutId(this))
            .entries.associate { (key, value) -> value to key }
        // Here the current id is a replacement, so the tabs are styled with false and the left tab
        // restores the original id. When several originals map to one replacement, associate keeps
        // the last pair. An id that is both a key and a value gets both listeners, and this second
        // toggle call sets the final style.
        if (restoreMap.containsKey(actionId)) {
            tvSwitchLeft.visibility = View.VISIBLE
            tvSwitchRight.visibility = View.VISIBLE
            updateCountdownToggle(false)
            tvSwitchLeft.setOnClickListener(ActionIdRestoreClickListener(this, restoreMap))
        }
        ViewUtils.setDebouncedClick(ivCloseButton, 600L, CloseClickLambda(this, 3))
        ViewUtils.setDebouncedClick(ivSkipButton, 600L, SkipClickLambda(this, 2))
        ViewUtils.setDebouncedClick(binding.pauseOverlay, 600L, OverlayClickFunction(this, 2))
        val menuButton = binding.menuButton
        menuButton.visibility = View.GONE
        ViewUtils.setDebouncedClick(menuButton, 600L, MenuClickLambda(this, 2))
        // Shows the workout info id and name in a toast only when DebugHelper.app is set; any
        // Throwable from reading the info or showing it is logged and ignored.
        try {
            val workoutInfoId = sharedData.getWorkoutInfo().id
            val workoutInfoName = sharedData.getWorkoutInfo().name
            val text = decodeString("", "") + workoutInfoId + decodeString("", "") + workoutInfoName
            val app = DebugHelper.app
            if (app != null) {
                DebugToast.show(app, text)
            }
        } catch (e: Throwable) {
            AppLog.e(e)
        }
    }

    /**
     * Empty, so this fragment adds nothing to containerLy.
     */
    final override fun initContainer(containerLy: ViewGroup) {
    }

    /**
     * For REQUEST_FINISH, result 1000 posts an ActionFinishEvent, 1001 opens the exit screen and
     * 1002 only logs. Each of the three logs the label, 1-based index and action id; other result
     * codes do nothing.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_FINISH) {
            when (resultCode) {
                1000 -> {
                    EventBus.getDefault().post(ActionFinishEvent())
                    val host = activity
                    val eventName = decodeString("", "")
                    val workoutId = ActivityExtKt.getWorkoutId(this)
                    val label = CodeLabelHelper.getIndexedLabel(ActivityExtKt.getExerciseIndex(this), workoutId)
                    val shared = sharedData
                    val index = shared.currentIndex + 1
                    val actionId = shared.currentExercise.id
                    val builder = StringBuilder()
                    FormatJoiner.prepend("", "", label, builder)
                    FormatHelper.append(index, "", "", builder)
                    EventLogger.log(host, eventName, FormatFinisher.finish(actionId, "", "", builder))
                }
                1001 -> {
                    openExitActivity()
                    val host = activity
                    val eventName = decodeString("", "")
                    val workoutId = ActivityExtKt.getWorkoutId(this)
                    val label = CodeLabelHelper.getIndexedLabel(ActivityExtKt.getExerciseIndex(this), workoutId)
                    val shared = sharedData
                    val index = shared.currentIndex + 1
                    val actionId = shared.currentExercise.id
                    val builder = StringBuilder()
                    FormatJoiner.prepend("", "", label, builder)
                    FormatHelper.append(index, "", "", builder)
                    EventLogger.log(host, eventName, FormatFinisher.finish(actionId, "", "", builder))
                }
                1002 -> {
                    val host = activity
                    val eventName = decodeString("", "")
                    val workoutId = ActivityExtKt.getWorkoutId(this)
                    val label = CodeLabelHelper.getIndexedLabel(ActivityExtKt.getExerciseIndex(this), workoutId)
                    val shared = sharedData
                    val index = shared.currentIndex + 1
                    val actionId = shared.currentExercise.id
                    val builder = StringBuilder()
                    FormatJoiner.prepend("", "", label, builder)
                    FormatHelper.append(index, "", "", builder)
                    EventLogger.log(host, eventName, FormatFinisher.finish(actionId, "", "", builder))
                }
                else -> {
                }
            }
        } else if (requestCode == REQUEST_SPEED && resultCode == -1 && data != null) {
            // A speed result applies only with RESULT_OK (-1) and extras; getFloat returns 0 when
            // the key is absent, and that 0 is then applied as the speed.
            val extras = data.extras
            if (extras != null) {
                val speed = extras.getFloat(decodeString("", ""))
                playSpeed = speed
                exercisePlayView.setPlaySpeed(speed)
                // The duration is read again after the speed is set, and the progress ring gets
                // the new speed only when isTimeMode is false.
                videoDuration = exercisePlayView.getDuration().toInt()
                if (!isTimeMode) {
                    btnProgressLayout.setSpeed(speed)
                }
                updateSpeedIcon()
            }
        }
    }

    final override fun initProgressBar(bar: ProgressBar?, group: ViewGroup?) {
        // Both arguments are ignored; the work is posted to progressBar, so it runs on the main
        // thread after the current message.
        progressBar.post(SwitchRunnable2(this, 4))
    }

    /**
     * Acts only when attached to an ExerciseActivity; the paused label is shown first, which also
     * pauses the video, and then the host opens its exit screen.
     */
    final override fun openExitActivity() {
        if (isAdded && activity is ExerciseActivity) {
            showPlayingLabal()
            (activity as ExerciseActivity).openExitActivity()
        }
    }

    final override fun startProgress() {
        super.startProgress()
        // Nothing happens until the countdown has ended. With auto progress on, count mode that
        // follows the video only starts the ring at its current position; otherwise the ring is
        // placed one behind the current progress, e.g. currentProgress 5 puts it at 4.
        if (countdown <= 0) {
            if (followVideo && !isTimeMode) {
                if (!autoProgressEnabled) {
                    btnProgressLayout.setCurrentProgress(totalSeconds - 1)
                }
            } else {
                btnProgressLayout.setCurrentProgress(currentProgress - 1)
            }
            btnProgressLayout.start()
        }
    }

    final override fun createVoicePlayer(): ActionVoicePlayer {
        // The voice player reads the same sharedData as this fragment.
        return DoActionVoicePlayer(sharedData)
    }

    /**
     * Skips finished actions and actions without video; the time text uses currentProgress for
     * timed exercises and savedProgress otherwise.
     */
    final override fun updateProgress() {
        if (currentState == stateFinished) {
            return
        }
        if (!hasVideo()) {
            return
        }
        if (sharedData.getAction(false) != null) {
            updateTimeText(if (sharedData.isTimedExercise()) currentProgress else savedProgress)
        }
        val bar = totalProgressView
        if (bar != null) {
            val progress = bar.progress
            // Secondary progress adds the current action's share of 100 to the primary progress,
            // using integer division: time 30, currentProgress 15 and progress 200 give 15 * 100 /
            // 30 + 200 = 250. A time of 0 throws ArithmeticException.
            bar.secondaryProgress = currentProgress * 100 / sharedData.currAction.time + progress
        }
    }

    final override fun startTimer() {
        // Timed exercises are counted by onTimerEvent alone; only untimed ones poll the video.
        if (sharedData.isTimedExercise()) {
            return
        }
        videoDuration = exercisePlayView.getDuration().toInt()
        setupProgressLayout()
        val duration = videoDuration
        AppLog.d(FormatFinisher.finish(duration, "", "", StringBuilder()))
        // Any earlier subscription is disposed before the new one is stored, so this method leaves
        // at most one polling chain live.
        timerDisposable?.dispose()
        // Every 20 ms on the main thread, a tick passes TickPredicate, is mapped and handed to
        // ActionFunction. PositionStateMapper then turns the play position into a state code,
        // using the duration captured above. Only results that pass ResultFilter(1) reach
        // ProgressConsumer, and ticks arriving without downstream demand are dropped.
        timerDisposable = Flowable.interval(20L, 20L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter(TickPredicate(this))
            .map(FunctionAdapter(DispatchFunction(1, this), 3))
            .doOnNext(ConsumerAdapter(ActionFunction(this, 2), 4))
            .map(MapperAdapter(PositionStateMapper(this, duration), 4))
            .filter(PredicateAdapter(ResultFilter(1)))
            .onBackpressureDrop()
            .subscribe(ConsumerWrapper(ProgressConsumer(this, 2)), FunctionConsumer(ErrorIgnoringFunction()))
    }

    @OptIn(DelicateCoroutinesApi::class)
    final override fun onDestroy() {
        super.onDestroy()
        try {
            // Dispatchers.Main queues the destroy to run after onDestroy returns, in GlobalScope,
            // so it is not cancelled with the fragment. The try only catches failures to launch,
            // not exceptions thrown by destroy itself.
            GlobalScope.launch(Dispatchers.Main) {
                exercisePlayView.destroy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (autoProgressEnabled) {
            timerDisposable?.dispose()
        }
    }

    /**
     * Shows one countdown number: it fades in over 700 ms, fades out over the next 300 ms and
     * moves for 1000 ms, then hides itself. The number is spoken unless sound is muted or the
     * count is 0 or less.
     */
    final override fun showCountdown(count: Int) {
        if (!isAdded) {
            return
        }
        Log.d(decodeString("", ""), decodeString("", "") + count)
        try {
            tvCountdown.text = count.toString()
            tvCountdown.visibility = View.VISIBLE
            // The start position is a quarter of the screen height above the view. With
            // heightPixels 2000 and textSize 100, the view moves vertically from 50 - 500 = -450
            // px to 100 px and not at all horizontally.
            val offset = requireContext().resources.displayMetrics.heightPixels / 4
            val fadeIn: Animation = AlphaAnimation(0.0f, 1.0f)
            fadeIn.duration = 700L
            fadeIn.interpolator = LinearInterpolator()
            val fadeOut: Animation = AlphaAnimation(1.0f, 0.0f)
            fadeOut.duration = 300L
            fadeOut.interpolator = LinearInterpolator()
            fadeOut.startOffset = 700L
            val moveUp: Animation = TranslateAnimation(
                1, 0.0f, 1, 0.0f, 0, tvCountdown.textSize / 2 - offset, 0,
                tvCountdown.textSize
            )
            moveUp.duration = 1000L
            moveUp.interpolator = PathInterpolatorCompat.create(0.07f, 0.9f, 0.8f, 0.3f)
            val set = AnimationSet(false)
            set.addAnimation(fadeIn)
            set.addAnimation(fadeOut)
            set.addAnimation(moveUp)
            tvCountdown.startAnimation(set)
            set.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    tvCountdown.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationStart(animation: Animation) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!SoundSettings.isMuted() && count > 0) {
            // The third argument is true only for a count of 3.
            SpeakerHelper.speak(requireContext(), "" + count, count == 3, null, false)
        }
    }

    final override fun onActionFinished() {
        // The log is written only while attached, and any exception in logging or disposing is
        // printed; the base method still runs and isActionDone is set either way.
        try {
            if (isAdded) {
                val host = activity
                val eventName = decodeString("", "")
                val workoutId = ActivityExtKt.getWorkoutId(this)
                val label = CodeLabelHelper.getIndexedLabel(ActivityExtKt.getExerciseIndex(this), workoutId)
                val shared = sharedData
                val index = shared.currentIndex + 1
                val actionId = shared.currentExercise.id
                val speedLabel = VideoSpeedHelper.getSpeedLabel(actionId)
                EventLogger.log(
                    host, eventName,
                    label + decodeString("", "") + index + decodeString("", "") + actionId +
                        decodeString("", "") + speedLabel
                )
            }
            timerDisposable?.dispose()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onActionFinished()
        isActionDone = true
    }

    final override fun onNext() {
        if (isAdded) {
            val host = activity
            val eventName = decodeString("", "")
            val workoutId = ActivityExtKt.getWorkoutId(this)
            val label = CodeLabelHelper.getIndexedLabel(ActivityExtKt.getExerciseIndex(this), workoutId)
            val shared = sharedData
            val index = shared.currentIndex + 1
            val actionId = shared.currentExercise.id
            val speedLabel = VideoSpeedHelper.getSpeedLabel(actionId)
            val builder = FormatterUtils.start(label)
            FormatHelper.append(index, "", "", builder)
            FormatHelper.append(actionId, "", "", builder)
            EventLogger.log(host, eventName, ConcatHelper.joinAll("", "", speedLabel, builder))
        }
        // A skip is counted in AppSp only for workouts that CommonUtils.isTracked accepts; the log
        // goes first, then the base navigation, then the timer stops.
        if (CommonUtils.isTracked(ActivityExtKt.getWorkoutId(this))) {
            AppSp.onActionSkipped()
        }
        super.onNext()
        timerDisposable?.dispose()
        isActionDone = true
    }

    final override fun onPrevious() {
        // Unlike onNext, the timer stops and isActionDone is set before logging. Instead of base
        // navigation, an ActionFinishEvent with type 2 is posted on the default EventBus.
        isActionDone = true
        timerDisposable?.dispose()
        if (isAdded) {
            val host = activity
            val eventName = decodeString("", "")
            val workoutId = ActivityExtKt.getWorkoutId(this)
            val label = CodeLabelHelper.getIndexedLabel(ActivityExtKt.getExerciseIndex(this), workoutId)
            val shared = sharedData
            val index = shared.currentIndex + 1
            val actionId = shared.currentExercise.id
            val speedLabel = VideoSpeedHelper.getSpeedLabel(actionId)
            val builder = FormatterUtils.start(label)
            FormatHelper.append(index, "", "", builder)
            FormatHelper.append(actionId, "", "", builder)
            EventLogger.log(host, eventName, ConcatHelper.joinAll("", "", speedLabel, builder))
        }
        val bus = EventBus.getDefault()
        val event = ActionFinishEvent(0)
        event.type = 2
        bus.post(event)
    }

    /**
     * Appends two spaces to the exercise name and puts the icon span on the last one: for "Squat"
     * the text is 7 characters and the span covers index 6 to 7. The text color is the same in
     * both orientations; only the icon tint differs.
     */
    final override fun updateActionName() {
        if (!isAdded) {
            return
        }
        val size = resources.getDimensionPixelSize(2131165267)
        val drawable = resources.getDrawable(2131231636)
        drawable.setBounds(0, 0, size, size)
        if (ActivityExtKt.isLandscape(this)) {
            drawable.setColorFilter(ContextCompat.getColor(requireContext(), 2131100033), PorterDuff.Mode.MULTIPLY)
            tvActionName.setTextColor(ContextCompat.getColor(requireContext(), 2131099714))
        } else {
            drawable.setColorFilter(ContextCompat.getColor(requireContext(), 2131100032), PorterDuff.Mode.MULTIPLY)
            tvActionName.setTextColor(ContextCompat.getColor(requireContext(), 2131099714))
        }
        val span = WeakDrawableImageSpan(drawable, 1)
        val text = sharedData.getCurrExercise(false).name + "  "
        val length = text.length
        val spannable = SpannableString(text)
        spannable.setSpan(span, length - 1, length, 17)
        tvActionName.text = spannable
        ViewUtils.setDebouncedClick(tvActionName, 3000L, ExerciseNameClickFunction(this))
    }

    /**
     * Picks one of three texts. Time mode shows the remaining time, e.g. time 30 and progress 12
     * format 30 - 12 = 18. During the countdown only the total is shown. Otherwise progress is
     * capped at the total, so progress 35 of 30 reads as 30 followed by 30.
     */
    final override fun updateTimeText(progress: Int) {
        val time = sharedData.currAction.time
        if (isTimeMode) {
            tvTime.text = TimeFormatUtils.formatDuration(time - progress)
        } else if (countdown > 0) {
            tvTime.text = decodeString("", "") + time
        } else {
            val current = if (progress > time) time else progress
            tvTime.text = NumberText.builder(current).append(decodeString("", "")).append(time).toString()
        }
    }

    final override fun updateNavigation() {
        super.updateNavigation()
        if (!isAdded) {
            return
        }
        // On the first action, the previous controls stay in place at 30 % opacity and stop taking
        // clicks; the text label is made invisible while the button stays visible.
        if (sharedData.currentIndex == 0) {
            btnPrevious.visibility = View.VISIBLE
            tvPrevious.visibility = View.INVISIBLE
            btnPrevious.isClickable = false
            tvPrevious.isClickable = false
            btnPrevious.alpha = 0.3f
            tvPrevious.alpha = 0.3f
        }
        // Orientation 2 is landscape: horizontal padding is removed and all four controls take
        // btnPrevious's vertical padding, while portrait clears padding entirely. Icons and texts
        // are tinted per orientation.
        val orientation = resources.configuration.orientation
        val titleIcon = resources.getDrawable(2131231640)
        val counterIcon = resources.getDrawable(2131231635)
        if (orientation == 2) {
            btnPrevious.setPadding(0, btnPrevious.paddingTop, 0, btnPrevious.paddingBottom)
            btnNext.setPadding(0, btnPrevious.paddingTop, 0, btnPrevious.paddingBottom)
            tvPrevious.setPadding(0, btnPrevious.paddingTop, 0, btnPrevious.paddingBottom)
            tvNext.setPadding(0, btnPrevious.paddingTop, 0, btnPrevious.paddingBottom)
            val color = ContextCompat.getColor(requireContext(), 2131100033)
            val mode = PorterDuff.Mode.MULTIPLY
            titleIcon.setColorFilter(color, mode)
            counterIcon.setColorFilter(ContextCompat.getColor(requireContext(), 2131100033), mode)
            tvTitle.setTextColor(ContextCompat.getColor(requireContext(), 2131100033))
            tvCounterTop.setTextColor(ContextCompat.getColor(requireContext(), 2131100033))
            tvCounterBottom.setTextColor(ContextCompat.getColor(requireContext(), 2131100033))
            tvSpeedLabel.setTextColor(ContextCompat.getColor(requireContext(), 2131100033))
        } else {
            btnPrevious.setPadding(0, 0, 0, 0)
            btnNext.setPadding(0, 0, 0, 0)
            tvPrevious.setPadding(0, 0, 0, 0)
            tvNext.setPadding(0, 0, 0, 0)
            val color = ContextCompat.getColor(requireContext(), 2131100032)
            val mode = PorterDuff.Mode.MULTIPLY
            titleIcon.setColorFilter(color, mode)
            counterIcon.setColorFilter(ContextCompat.getColor(requireContext(), 2131100032), mode)
            tvTitle.setTextColor(ContextCompat.getColor(requireContext(), 2131100032))
            tvCounterTop.setTextColor(ContextCompat.getColor(requireContext(), 2131100032))
            tvCounterBottom.setTextColor(ContextCompat.getColor(requireContext(), 2131100032))
            tvSpeedLabel.setTextColor(ContextCompat.getColor(requireContext(), 2131100032))
        }
        // One title drawable serves tvTitle and tvSpeedLabel, and one counter drawable serves both
        // counters, so each pair shares a single color filter; the drawables are fetched afresh on
        // every call.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(titleIcon, null, null, null)
        tvCounterTop.setCompoundDrawablesWithIntrinsicBounds(counterIcon, null, null, null)
        tvCounterBottom.setCompoundDrawablesWithIntrinsicBounds(counterIcon, null, null, null)
        tvSpeedLabel.setCompoundDrawablesWithIntrinsicBounds(titleIcon, null, null, null)
    }

    final override fun onPause() {
        super.onPause()
        if (!isActionDone) {
            showPlayingLabal()
        }
    }

    /**
     * true gives the left tab the first background and text color and the right tab the second;
     * false swaps them. onInitView passes true for an original action and false for a replaced
     * one, and the switch listeners call it before rewriting the ids.
     */
    fun updateCountdownToggle(isLeft: Boolean) {
        if (isLeft) {
            tvSwitchLeft.setBackgroundResource(2131230935)
            tvSwitchLeft.setTextColor(ContextCompat.getColor(requireContext(), 2131100890))
            tvSwitchRight.setBackgroundResource(2131230906)
            tvSwitchRight.setTextColor(ContextCompat.getColor(requireContext(), 2131099714))
        } else {
            tvSwitchLeft.setBackgroundResource(2131230906)
            tvSwitchLeft.setTextColor(ContextCompat.getColor(requireContext(), 2131099714))
            tvSwitchRight.setBackgroundResource(2131230935)
            tvSwitchRight.setTextColor(ContextCompat.getColor(requireContext(), 2131100890))
        }
    }

    final override fun onResume() {
        // Resuming shows the running label and plays the video, unless the action was held when
        // the page left.
        super.onResume()
        if (currentState == statePaused) {
            return
        }
        showStartState()
    }

    @SuppressLint("StringFormatInvalid")
    fun dismissTipFragment() {
        if (!isAdded) {
            return
        }
        // The tagged child fragment, if any, is removed with commitAllowingStateLoss, so this does
        // not throw after state has been saved. The tip is shown whether or not one was removed,
        // and the action resumes only when no tip is held.
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        val fragment = childFragmentManager.findFragmentByTag(decodeString("", ""))
        if (fragment != null) {
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()
            isDialogShowing = false
        }
        TipsHelper.showTip(activity, rootLayout, getString(2131952838, ""))
        if (isShowingTip) {
            return
        }
        showStartStateAndClose()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_PROGRESS, savedProgress)
        outState.putBoolean(KEY_SHOWING_TIP, isShowingTip)
    }

    fun showStartStateAndClose() {
        // Clears the pause and shows the running label, which plays the video.
        setPaused(false)
        showStartState()
    }

    /** The same, under the name the merged click lambda (app.dispatch.ViewClickLambda) calls. */
    fun finishActionStart() = showStartStateAndClose()

    // Converts a count of seconds into progress units based on the video length
    fun scaleByDuration(value: Int): Int {
        val originalDuring = exercisePlayView.getOriginalDuring()
        val during: Float
        val divisor: Float
        if (sharedData.getCurrExercise(false).alternation) {
            during = originalDuring.toFloat()
            divisor = 2000.0f
        } else {
            during = originalDuring.toFloat()
            divisor = 1000.0f
        }
        // Scales by the original video length, halved for alternating exercises: originalDuring
        // 4000 turns 30 into 30 * 4 = 120, or 30 * 2 = 60 with alternation. The product is
        // truncated toward zero.
        return (value * (during / divisor)).toInt()
    }

    final override fun onStop() {
        super.onStop()
        if (!isActionDone) {
            showPlayingLabal()
        }
    }

    fun updateLikeButtons() {
        // Icons follow the like state stored for the current index: 1 changes the like icon, 2 the
        // dislike icon, and 0 shows both in their base form. Any other value leaves them as they
        // are.
        val likeState = LikeAndDislikeHelper.getLikeState(sharedData.currentIndex)
        when (likeState) {
            0 -> {
                ivLike.setImageResource(2131231631)
                ivDislike.setImageResource(2131231629)
            }
            1 -> {
                ivLike.setImageResource(2131231632)
                ivDislike.setImageResource(2131231629)
            }
            2 -> {
                ivLike.setImageResource(2131231631)
                ivDislike.setImageResource(2131231630)
            }
        }
    }

    fun setupCutoutLayout() {
        // displayCutout exists only from API 28, so older versions skip this, as does a missing
        // activity or window. The task is posted to the decor view instead of run inline.
        if (Build.VERSION.SDK_INT >= 28) {
            val decorView = activity?.window?.decorView
            if (decorView != null) {
                decorView.post(ActionRunnable(0, this, decorView))
            }
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The visibility of every direct child is recorded first, because applying a ConstraintSet
        // also applies the visibility stored in it.
        val childCount = rootLayout.childCount
        val map = childVisibilities
        for (i in 0 until childCount) {
            val child = rootLayout.getChildAt(i)
            map[child.id] = child.visibility
        }
        if (isAdded) {
            // Both orientations clone the same constraint layout. They differ in background, and
            // in gravity 3 (left) versus 17 (center) for the time and speed texts.
            if (newConfig.orientation == 2) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(activity, 2131559143)
                constraintSet.applyTo(rootLayout)
                rootLayout.setBackgroundResource(2131100721)
                tvTime.gravity = 3
                tvTime.setTextColor(ContextCompat.getColor(requireContext(), 2131099714))
                tvSpeedBottomLeft.gravity = 3
                tvSpeedBottomRight.setTextColor(ContextCompat.getColor(requireContext(), 2131099998))
            } else {
                val constraintSet = ConstraintSet()
                constraintSet.clone(activity, 2131559143)
                constraintSet.applyTo(rootLayout)
                rootLayout.setBackgroundResource(2131100890)
                tvTime.gravity = 17
                tvTime.setTextColor(ContextCompat.getColor(requireContext(), 2131099714))
                tvSpeedBottomLeft.gravity = 17
                tvSpeedBottomRight.setTextColor(ContextCompat.getColor(requireContext(), 2131099998))
            }
            updateActionName()
            // Restore the visibility the children had before the new constraints were applied
            for ((id, visibility) in map) {
                val root = rootLayout
                val view = root?.findViewById<View>(id)
                view?.visibility = visibility
            }
            try {
                // The play-state task is posted only while playing; the layout restore task is
                // posted in every state.
                if (currentState == statePlaying) {
                    exercisePlayView.post(ActionRunnable2(this, 2))
                }
                exercisePlayView.post(LayoutRestoreRunnable(this, 2))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            updateNavigation()
            setupCutoutLayout()
            updateOrientationButton()
            updateLayoutByOrientation()
            // A speed dialog that was showing is dismissed and its reference cleared, then a new
            // one is opened through showSpeedDialog, which also pauses the action.
            val helper = speedDialogHelper
            if (helper != null) {
                val dialog = helper.dialog
                if (dialog != null && dialog.isShowing) {
                    val current = speedDialogHelper
                    if (current != null) {
                        val shown = current.dialog
                        if (shown != null && shown.isShowing) {
                            shown.dismiss()
                            current.dialog = null
                        }
                    }
                    showSpeedDialog()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFragEvent(event: SwitchFragEvent) {
        // Switching away always pauses; switching back resumes only when neither a dialog nor a
        // tip holds the action.
        if (event is SwitchAwayEvent) {
            setPaused(true)
            exercisePlayView.pause()
        } else if (event is SwitchBackEvent && !isDialogShowing && !isShowingTip) {
            showStartStateAndClose()
            exercisePlayView.play()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onTimerEvent(event: TimerEvent) {
        // Each tick runs in order: nothing after finishing, then the countdown, then starting the
        // poll, then the count. With countdown 3, three ticks show 3, 2 and 1. The fourth finds 0,
        // sets -1, plays the start cue and counts its first second. The fifth sees -1 and starts
        // the poll for untimed actions.
        try {
            if (currentState == stateFinished) {
                return
            }
            val count = countdown
            if (count > 0) {
                showCountdown(count)
                // Returning here also skips the ring check after the try block.
                countdown--
                return
            }
            if (count == -1 && timerDisposable == null) {
                startTimer()
            }
            if (countdown == 0) {
                countdown = -1
                tvCountdown.visibility = View.GONE
                voicePlayer.playStart(activity, DelegatingCallbacks(this))
            }
            totalSeconds++
            val layout = progressLayout
            if (layout != null && !layout.isRunning) {
                layout.start()
            }
            if (isTimeMode) {
                // Time mode counts up to the action's time and finishes on the following tick:
                // with time 30, ticks at progress 0 to 29 raise it to 30 and speak each count, and
                // the tick that finds 30 stops progress and finishes the action.
                if (currentProgress <= sharedData.currAction.time - 1) {
                    updateProgress()
                    currentProgress++
                    sharedData.progress = currentProgress
                    voicePlayer.playCount(activity, currentProgress, isSoundOn())
                } else {
                    updateProgress()
                    stopProgress()
                    onActionFinished()
                }
            } else {
                // Untimed actions only pass the elapsed totalSeconds to the voice player;
                // currentProgress is not advanced here.
                voicePlayer.playProgress(
                    activity, totalSeconds, followVideo, voiceHintEnabled, isSoundOn(),
                    SpeakCallbackAdapter(this, 3)
                )
            }
        } catch (e: Exception) {
            // Exceptions from a tick are printed, so the ring check below still runs.
            e.printStackTrace()
        }
        // The button ring is restarted whenever the hidden base layout runs but the ring does not;
        // with auto progress on, this applies to timed actions only.
        if (autoProgressEnabled) {
            if (sharedData.isTimedExercise()) {
                val layout = btnProgressLayout
                if (!layout.isRunning && progressLayout.isRunning) {
                    layout.start()
                }
            }
        } else {
            val layout = btnProgressLayout
            if (!layout.isRunning && progressLayout.isRunning) {
                layout.start()
            }
        }
    }

    fun updateLayoutByOrientation() {
        // The video takes a share of the constrained height: 0.53 in portrait and 0.3 in landscape
        // in count mode, where the hint is shown, and 0.67 and 0.33 in time mode, where it is
        // hidden.
        val isLandscape = resources.configuration.orientation == 2
        if (!isTimeMode) {
            ivHint.visibility = View.VISIBLE
            hintArea.visibility = View.VISIBLE
            val layoutParams = videoContainer.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentHeight = if (isLandscape) 0.3f else 0.53f
        } else {
            ivHint.visibility = View.GONE
            hintArea.visibility = View.GONE
            val layoutParams = videoContainer.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentHeight = if (isLandscape) 0.33f else 0.67f
        }
        hintArea.setOnClickListener(ActionClickListener3(this, 2))
    }

    fun setupProgressLayout() {
        // With auto progress on, count mode that follows the video sizes the ring in scaled units
        // and other modes in seconds, both ending one below the total. Time 10 with originalDuring
        // 4000 gives a maximum of 40 - 1 = 39, or 9 in seconds.
        if (autoProgressEnabled) {
            btnProgressLayout.setAutoProgress(true)
            if (followVideo && !isTimeMode) {
                AppLog.d(FormatFinisher.finish(videoDuration, "", "", StringBuilder()))
                btnProgressLayout.setMaxProgress(scaleByDuration(sharedData.currAction.time) - 1)
            } else {
                btnProgressLayout.setMaxProgress(sharedData.currAction.time - 1)
            }
            btnProgressLayout.setSpeed(playSpeed)
            // A saved position above zero restarts the ring one second back, scaled: savedProgress
            // 5 with the same video sets 4 * 4 = 16 and skips the reset to 0.
            if (followVideo && !isTimeMode) {
                val progress = savedProgress
                if (progress > 0) {
                    btnProgressLayout.setCurrentProgress(scaleByDuration(progress - 1))
                    return
                }
            }
            btnProgressLayout.setCurrentProgress(0)
        } else {
            btnProgressLayout.setAutoProgress(true)
            if (followVideo && !isTimeMode) {
                btnProgressLayout.setMaxProgress(sharedData.currAction.time * 4)
            } else {
                btnProgressLayout.setMaxProgress(sharedData.currAction.time)
            }
            btnProgressLayout.setCurrentProgress(0)
        }
    }

    /** Goes on with the held action: counting and its video. */
    fun resumeAction() {
        if (!isAdded) {
            return
        }
        setPaused(false)
        exercisePlayView.play()
    }

    // The play/pause button of the page (app.ui.listeners.ActionClickListener mode 2).
    /** Whether the user held the action with the button (not the page going to the background). */
    var isPausedByUser = false

    /** Whether the progress changed while the action was held and must be redrawn. */
    var pendingRefresh = false

    /** The state of the action ([currentState]) and the held state ([statePaused]), from which the button resumes. */
    val currentStatus: Int
        get() = currentState
    val targetStatus: Int
        get() = statePaused

    /** Whether the page is attached, so the button may act. */
    fun O(): Boolean = isAdded

    /** Redraws the progress of the action. */
    fun refresh() {
        pendingRefresh = false
        updateProgress()
    }

    /** Goes on with the action ([resumeAction]). */
    fun resume() = resumeAction()

    /** Holds the action: counting and its video. */
    fun pause() {
        setPaused(true)
        exercisePlayView.pause()
    }

    /** Shows the button's label for the held state (true) or the running state (false). */
    fun T0(paused: Boolean) {
        // Both labels also drive the video: the paused label pauses it and the running label plays
        // it.
        if (paused) showPlayingLabal() else showStartState()
    }

    fun showPlayingLabal() {
        if (!isAdded) {
            return
        }
        // The icon is 24 dp square, and its image span covers the label's first character, which
        // is drawn as the icon instead; an empty label makes setSpan throw
        // IndexOutOfBoundsException. Once attached, the video is paused in every case.
        val size = DimenUtils.dp(activity, 24.0f)
        val drawable = resources.getDrawable(2131231628)
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size)
            val span = WeakDrawableImageSpan(drawable, 1)
            val label = getString(2131951653).uppercase(Locale.ROOT)
            val text = "" + label
            val spannable = SpannableString(text)
            spannable.setSpan(span, 0, 1, 17)
            tvPlayPause.text = spannable
        }
        exercisePlayView.pause()
    }

    fun showStartState() {
        // Same layout as showPlayingLabal but with the running label, and it then plays the video.
        // It has no isAdded check, so calling it while detached makes resources and getString
        // throw IllegalStateException.
        val size = DimenUtils.dp(activity, 24.0f)
        val drawable = resources.getDrawable(2131231634)
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size)
            val span = WeakDrawableImageSpan(drawable, 1)
            val label = getString(2131952541).uppercase(Locale.ROOT)
            val text = "" + label
            val spannable = SpannableString(text)
            spannable.setSpan(span, 0, 1, 17)
            tvPlayPause.text = spannable
        }
        exercisePlayView.play()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun updateOrientationButton() {
        // Only portrait (1) and landscape (2) change the icon; the click listener is set for any
        // orientation.
        when (resources.configuration.orientation) {
            1 -> orientationButton.setImageResource(2131231639)
            2 -> orientationButton.setImageResource(2131231638)
        }
        orientationButton.setOnClickListener(ActionClickListener2(this, 2))
    }

    fun updateSpeedIcon() {
        // Exact float matches map speeds 0.5 to 1.5, in steps of 0.1, to their icons; any other
        // value, such as 1.25 or 2.0, shows the 1.0 icon.
        val speed = playSpeed
        val iconRes =
            if (speed == 0.5f) 2131231506
            else if (speed == 0.6f) 2131231507
            else if (speed == 0.7f) 2131231508
            else if (speed == 0.8f) 2131231509
            else if (speed == 0.9f) 2131231510
            else if (speed == 1.0f) 2131231511
            else if (speed == 1.1f) 2131231512
            else if (speed == 1.2f) 2131231513
            else if (speed == 1.3f) 2131231514
            else if (speed == 1.4f) 2131231515
            else if (speed == 1.5f) 2131231516
            else 2131231511
        speedIcon.setImageResource(iconRes)
    }

    fun showSpeedDialog() {
        // Holds the action before the dialog opens; when the dialog closes,
        // ExerciseDismissListener resumes the action and refreshes the favorite icon. A null
        // dialog gets no listener, so the action stays held.
        setPaused(true)
        exercisePlayView.pause()
        if (speedDialogHelper == null) {
            val ctx = context
            val helper = PickerDialogs()
            helper.context = ctx
            speedDialogHelper = helper
        }
        val helper = speedDialogHelper
        if (helper != null) {
            val dialog = helper.showMusicAppDialog()
            dialog?.setOnDismissListener(ExerciseDismissListener(this))
        }
    }

    fun recordFinishedAction() {
        // Stores the elapsed seconds and saves the action list as it stands, including ids
        // rewritten by the switch listeners, before any reload.
        sharedData.setTotalTime(totalSeconds)
        val workoutId = ActivityExtKt.getWorkoutId(this)
        val day = ActivityExtKt.getExerciseIndex(this)
        val dataList: List<ActionListVo> = sharedData.workoutVo.dataList
        ActionListStore.saveActions(day, dataList, workoutId)
        // When the host is a WDoActionActivity, the workout is loaded again and its shared data
        // replaced, keeping total and rest time. A load failure is logged and finishes the
        // activity, but it only leaves this block, so the event and tracking below still run.
        run reload@{
            if (activity is WDoActionActivity) {
                val doActionActivity = activity as WDoActionActivity
                val workoutVo: WorkoutVo
                try {
                    val id = doActionActivity.workoutId
                    workoutVo = WorkoutCache.getWorkout(doActionActivity.workoutDay, id)
                } catch (e: Exception) {
                    AppLog.tree.e(e, decodeString("", ""))
                    doActionActivity.finish()
                    return@reload
                }
                val newData = DoActionSharedData.create(WorkoutDataProvider(workoutVo, doActionActivity))
                newData.init()
                newData.setTotalTime(doActionActivity.sharedData.totalTime)
                newData.setRestTime(doActionActivity.sharedData.restTime)
                doActionActivity.sharedData = newData
            }
        }
        EventBus.getDefault().post(ActionFinishEvent())
        FeatureTracker.instance.track(decodeString("", ""))
    }
}
