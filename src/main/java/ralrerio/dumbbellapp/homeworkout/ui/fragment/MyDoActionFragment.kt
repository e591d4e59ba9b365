/*
 * Runs the screen for one exercise of a dumbbell workout. It plays the exercise video, counts
 * seconds or repetitions, drives the ring on the pause button and the top and total progress bars,
 * and offers like, bench-variant swap, rotation and previous/next controls. TimerEvent ticks reach
 * onTimerEvent, which plays the start countdown through onCountDownAnim and then calls
 * startVideoCount once the ready sound is spoken; for repetition exercises that method polls the
 * video position every 20 ms and turns each loop, or half loop for alternating moves, into one
 * rep. finishAction, nextAction, prevAction and the finish button dispose that poll and set
 * actionDone, which stops onPause and onStop from relabelling the pause button. showContinueLabel
 * and showPauseLabel always pair the button text with pausing or resuming the video, and
 * info-panel events pause and resume playback the same way.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.ui.base.event.EventManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.animation.PathInterpolatorCompat
import ralrerio.dumbbellapp.homeworkout.data.AppSp as ScreenSp
import app.util2.getWorkoutDay
import app.util2.getWorkoutId
import app.util2.isLandscape
import app.dumbbell.home.ui.fragment.DumbbellSoundHelper
import app.util2.TimeFormatUtils as TimeUtils
import app.home.workout.level.LevelHelper as WorkoutNameUtils
import app.workout.ui3.WeakDrawableImageSpan as CenterImageSpan
import app.tts2.TtsPreferences as SpUtils
import com.common.base.utils.tts.OnSpeakListener
import com.zaldadex.exercisevideodownloader.ExercisePlayView
import exercise.BaseExerciseActivity as WDoActionActivity
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import com.zaldadex.workout.framework.widget.WorkoutDialogManager
import app.util2.EventLogger as EventLog
import lib.workout.app.framework.MusicAppHelper as AppUtils
import com.zaldadex.workout.framework.feature.doaction.WorkoutDataProvider
import app.musicapps.AppChoiceItem as MusicAppInfo
import app.tables.ActionReplaceTable as BenchActionMap
import lib.workout.app.framework.data.MusicPreferences
import lib.common.app.global.settings.PlayOptions as VideoConfig
import lib.common.view.clickWithDebounce
import shared.helper.workout.WorkoutHelper
import com.cylalor.workouthelper.loadWorkoutVo
import com.cylalor.workouthelper.saveActionList
import v7.DimenUtil as DisplayUtils
import com.cylalor.workoutprocesslib.ProcessConfig
import app.settings.CountdownSettings as SharedData
import app.exercise.event.ActionFinishEvent as ChangeActionEvent
import app.state.ReadyState as CloseInfoEvent
import app.state.ActiveFlag as OpenInfoEvent
import app.state.StateBase as SwitchFragEvent
import com.cylalor.workoutprocesslib.event.TimerEvent
import com.cylalor.workoutprocesslib.sound.SoundHelper
import com.cylalor.workoutprocesslib.ui.BaseDoActionFragment
import com.cylalor.workoutprocesslib.view.DebugTipPop
import com.cylalor.workoutprocesslib.voice.VoiceHelper
import logging.AppLog as DebugLog
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.helper.LikeAndDislikeHelper
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity
import ralrerio.dumbbellapp.homeworkout.view.BtnProgressLayout
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlinx.android.synthetic.main.wp_fragment_do_action.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyDoActionFragment : BaseDoActionFragment() {
    lateinit var exerciseVideoView: ExercisePlayView
    private lateinit var pauseTv: TextView
    private lateinit var pauseBtnBg: View
    private lateinit var btnProgressBar: BtnProgressLayout
    private lateinit var dislikeIv: ImageView
    private lateinit var likeIv: ImageView
    private lateinit var totalProgressBar: ProgressBar
    private lateinit var changeInfoView: View
    private lateinit var tvWithBench: TextView
    private lateinit var tvNoBench: TextView
    /**
     * True once the action has been finished or skipped, so onPause and onStop no longer switch
     * the button to "continue"; initViews resets it for each new action.
     */
    private var actionDone: Boolean = false
    private var debugTipPop: DebugTipPop? = null
    /**
     * Set when the dislike icon is tapped and cleared only when showDislikeFeedback removes the
     * dislike fragment; while set, closing the info panel does not resume the video.
     */
    private var dislikeShowing: Boolean = false
    /**
     * Repetitions counted from video loops in startVideoCount; compared against the action's time
     * plus one to decide when the action ends.
     */
    private var tickCount = 0
    /**
     * Video length in milliseconds, read when video counting starts and again after a speed
     * change.
     */
    private var videoDuration = 0
    private var currentMusic: MusicAppInfo? = null
    /**
     * Video position seen on the previous 20 ms poll; each new sample is compared with it to
     * detect crossing a threshold or a wrap back to the start.
     */
    private var lastPosition = 0
    /**
     * Handle of the 20 ms position poll; disposed by every path that ends or leaves the action,
     * and by onDestroy.
     */
    private var timerSubscription: Disposable? = null
    /**
     * Request code of the pause screen; its result is matched against the three PAUSE_RESULT codes
     * in onActivityResult.
     */
    private val PAUSE_REQUEST_CODE = 1000
    private val PAUSE_RESULT_CLICK_CONTINUE_BUTTON = 1000
    private val PAUSE_RESULT_CLICK_GIVEUP_BUTTON = 1001
    private val PAUSE_RESULT_CLICK_OK_BUTTON = 1002
    /**
     * Request code of the speed picker, whose result carries the new play speed under
     * "RESULT_ARG_SPEED".
     */
    private val SPEED_REQUEST_CODE = 1001
    /**
     * Visibility of each child of actionLy, keyed by view id, captured before a layout change and
     * restored after it; children therefore need distinct ids.
     */
    private val savedVisibilities = mutableMapOf<Int, Int>()
    /**
     * Current video speed factor; also handed to the button ring so the ring advances at the same
     * rate as the video.
     */
    private var playSpeed: Float = 1f
    private val autoProgressMode = true
    /**
     * Counts every poll tick; the position is seeded only on the tick where this reads 0, which is
     * the first tick this fragment's poll ever emits, because the counter is never reset.
     */
    private val tickCounter = AtomicLong(0)
    /**
     * Private accessor used for every video call here; the JVM name keeps it from clashing with
     * the getter the public lateinit property already generates.
     */
    @JvmName("exerciseVideoViewOf")
    private fun getExerciseVideoView(): ExercisePlayView = exerciseVideoView

    /**
     * Every later method reads these lateinit fields, and reading one before assignment throws, so
     * this binding must run before initViews.
     */
    override fun findViews() {
        super.findViews()
        exerciseVideoView = findViewById(R.id.action_video) as ExercisePlayView
        pauseTv = findViewById(R.id.tv_pause) as TextView
        pauseBtnBg = findViewById(R.id.view_bg_pause_btn)
        btnProgressBar = findViewById(R.id.pause_btn_progress_bar) as BtnProgressLayout
        dislikeIv = findViewById(R.id.action_iv_dislike) as ImageView
        likeIv = findViewById(R.id.action_iv_like) as ImageView
        totalProgressBar = findViewById(R.id.action_total_progress) as ProgressBar
        changeInfoView = findViewById(R.id.actionChangeInfoView)
        tvWithBench = findViewById(R.id.tvWitchBench) as TextView
        tvNoBench = findViewById(R.id.tvNoBench) as TextView
    }

    /**
     * Sets up the action's controls: starts the video at the speed saved for this action, swaps
     * the plain progress bar for the button ring, wires pause, like, dislike, more, rotate, speed
     * and music controls, and shows the bench toggle when the workout's replace map covers the
     * action.
     */
    override fun initViews() {
        super.initViews()
        // A fresh action has not been finished, so pausing the fragment may again relabel the
        // pause button.
        actionDone = false
        getExerciseVideoView().playVideo(VideoConfig.useLocalVideo(), sharedData.currAction.actionId, VideoSpeedHelper.getSpeed(sharedData.currAction.actionId))
        actionProgressBar.setVisibility(View.GONE)
        btnProgressBar.setVisibility(View.VISIBLE)
        pauseBtnBg.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.no_color));
        pauseBtnBg.setOnClickListener { onPauseExercise() }
        // Only time-counted exercises size the ring here; video-counted ones do it in
        // startVideoCount, after the video duration is known.
        if (autoProgressMode) {
            if (sharedData.isCountByTime()) {
                setupBtnProgress()
            }
        } else {
            setupBtnProgress()
        }
        updateLikeDislikeIcons()
        dislikeIv.setOnClickListener {
            dislikeShowing = true
            // Dislike only pauses and marks the flag; showDislikeFeedback later resumes playback
            // and clears it.
            setPauseState(true)
            getExerciseVideoView().pauseVideo()
        }
        likeIv.setOnClickListener { updateLikeDislikeIcons() }
        // The synthetic view lookup needs an attached fragment, hence the isAdded guard.
        if (isAdded) {
            action_iv_more.setOnClickListener { showExitDialog() }
        }
        applyCutoutInsets()
        setupRotateButton()
        if (isViewAvailable()) {
            if (autoProgressMode) {
                // The speed controls appear only on Android 6.0 and newer; older devices keep the
                // default speed of 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val speed = VideoSpeedHelper.getSpeed(sharedData.currAction.actionId)
                    playSpeed = speed
                    getExerciseVideoView().setPlaySpeed(playSpeed)
                    view_speed_bg.visibility = View.VISIBLE
                    view_speed_icon_bg.visibility = View.VISIBLE
                    iv_speed.visibility = View.VISIBLE
                    view_speed_bg.setOnClickListener {
                        getExerciseVideoView().pauseVideo()
                    }
                    updateSpeedIcon()
                }
            }
        }
        updateBottomButtonsLayout()
        // Shows the icon of the saved music app, or the generic music icon when no saved app is
        // found.
        currentMusic = AppUtils.getMusicApp(MusicPreferences.getMusicPackage())
        val musicIv = action_iv_music
        if (currentMusic != null) musicIv?.setImageResource(currentMusic!!.iconRes)
        else musicIv?.setImageResource(R.drawable.icon_general_music)
        musicIv?.setOnClickListener {
            setPauseState(true)
            getExerciseVideoView().pauseVideo()
        }
        // Returning true marks the long press as handled, so it does not fall through to a normal
        // click.
        musicIv?.setOnLongClickListener {
            true
        }
        // The replace map pairs each original action id with its alternative; the current action's
        // id is looked up on both sides.
        val actionId = sharedData.getExercise().id
        val voiceActionIdMap = BenchActionMap.getMap(getWorkoutId())
        // An id found as a key still has its original form: with-bench is highlighted and tapping
        // no-bench swaps every such action to its mapped id.
        if (voiceActionIdMap.containsKey(actionId)) {
            tvWithBench.setVisibility(View.VISIBLE)
            tvNoBench.setVisibility(View.VISIBLE)
            updateBenchButtons(true);
            tvNoBench.setOnClickListener {
                replaceActionAndNotify(voiceActionIdMap)
            }
        }
        // reversed map: alternative action id -> original action id
        val oldVoiceAndActionIdMap = BenchActionMap.getMap(getWorkoutId()).entries.associateBy({ it.value }, { it.key })
        // An id found as a value is already the alternative: no-bench is highlighted and tapping
        // with-bench maps it back. If an id is both a key and a value, this later block sets the
        // final highlight.
        if (oldVoiceAndActionIdMap.containsKey(actionId)) {
            tvWithBench.setVisibility(View.VISIBLE)
            tvNoBench.setVisibility(View.VISIBLE)
            updateBenchButtons(false);
            tvWithBench.setOnClickListener {
                replaceActionAndNotify(oldVoiceAndActionIdMap)
            }
        }
    }

    /**
     * Highlights one of the two bench buttons: true gives with-bench the filled background and
     * white text and no-bench the outline with black text; false does the reverse.
     */
    fun updateBenchButtons(withBench: Boolean) {
        if (withBench) {
            tvWithBench.setBackgroundResource(R.drawable.bg_btn_with_bench_ripple)
            tvWithBench.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
            tvNoBench.setBackgroundResource(R.drawable.bg_btn_bench_stroke_ripple)
            tvNoBench.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
        } else {
            tvWithBench.setBackgroundResource(R.drawable.bg_btn_bench_stroke_ripple)
            tvWithBench.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
            tvNoBench.setBackgroundResource(R.drawable.bg_btn_with_bench_ripple)
            tvNoBench.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        }
    }

    /**
     * Ignores the passed bar and group and fills this layout's own total bar: max is the number of
     * actions and progress the current index, so the third of eight actions shows 2 of 8.
     */
    override fun initTotalProgress(bar: ProgressBar?, group: ViewGroup?) {
        // Posted so the values are set after the bar is laid out; the view check skips the update
        // if the view is already gone by then.
        totalProgressBar.post {
            if (isViewAvailable()) {
                totalProgressBar.max = sharedData.actionList.size
                totalProgressBar.progress = sharedData.currIndex
            }
        }
    }

    override fun setupContainer(containerLy: ViewGroup) {}

    override fun onResume() {
        super.onResume()
        // A stopped or paused exercise must not relabel, because showPauseLabel also resumes the video.
        if (currState == stopState || currState == pauseState) {
            return
        }
        showPauseLabel()
    }

    /**
     * Only an ExerciseActivity host can show the pause dialog; the label switch to "continue" also
     * pauses the video before the dialog opens.
     */
    override fun onPauseExercise() {
        if (isAdded) {
            if (activity is ExerciseActivity) {
                showContinueLabel()
                (activity as ExerciseActivity).showPauseDialog()
            }
        }
    }

    /**
     * Leaving the screen mid-action pauses the video and shows "continue"; once the action is done
     * the label is left alone.
     */
    override fun onPause() {
        super.onPause()
        if (!actionDone) showContinueLabel()
    }

    /**
     * After the base class resumes, the button ring restarts, but only when the start countdown is
     * over.
     */
    override fun resumeProgress() {
        super.resumeProgress()
        if (countDownSeconds <= 0) {
            // For video-counted actions the ring keeps its own position and simply restarts.
            if (isCountByVideo && !isCountDownMode) {
                if (!autoProgressMode) {
                    btnProgressBar.setCurrentProgress(timeCount - 1)
                }
            } else {
                // Otherwise the ring is placed from elapsed seconds; it is zero-based with a max
                // of time minus one, so 5 elapsed seconds puts it at 4.
                btnProgressBar.setCurrentProgress(elapsedTime - 1)
            }
            btnProgressBar.start()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun setupRotateButton() {
        val config = resources.configuration
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            action_iv_rotate.setImageResource(R.drawable.icon_exe_screen_a)
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            action_iv_rotate.setImageResource(R.drawable.icon_exe_screen_b)
        }
        action_iv_rotate.setOnClickListener {
            if (isAdded) {
                val currentConfig = resources.configuration
                if (currentConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    action_iv_rotate.setImageResource(R.drawable.icon_exe_screen_a)
                    // The chosen orientation is stored as 1 for portrait and 0 for landscape.
                    ScreenSp.setOrientation(1)
                } else if (currentConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    action_iv_rotate.setImageResource(R.drawable.icon_exe_screen_b)
                    ScreenSp.setOrientation(0)
                }
            }
        }
    }

    /**
     * Picks the speed icon by exact float match from 0.5 to 1.5 in steps of 0.1; any other value,
     * such as 0.75, shows the 1.0 icon.
     */
    fun updateSpeedIcon() {
        val speedIconId = when (playSpeed) {
            0.5f -> R.drawable.ic_icon_speed_05
            0.6f -> R.drawable.ic_icon_speed_06
            0.7f -> R.drawable.ic_icon_speed_07
            0.8f -> R.drawable.ic_icon_speed_08
            0.9f -> R.drawable.ic_icon_speed_09
            1f -> R.drawable.ic_icon_speed_10
            1.1f -> R.drawable.ic_icon_speed_11
            1.2f -> R.drawable.ic_icon_speed_12
            1.3f -> R.drawable.ic_icon_speed_13
            1.4f -> R.drawable.ic_icon_speed_14
            1.5f -> R.drawable.ic_icon_speed_15
            else -> R.drawable.ic_icon_speed_10
        }
        iv_speed.setImageResource(speedIconId)
    }

    /**
     * Shows the finish button and check only outside countdown mode, and sizes the pause button to
     * fit: 30% or 53% of the width in landscape or portrait with the finish button, 33% or 67%
     * without it.
     */
    fun updateBottomButtonsLayout() {
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (!isCountDownMode) {
            iv_check.visibility = View.VISIBLE
            btn_finish.visibility = View.VISIBLE
            (view_bg_pause_btn.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = if (isLandscape) 0.3f else 0.53f
        } else {
            iv_check.visibility = View.GONE
            btn_finish.visibility = View.GONE
            (view_bg_pause_btn.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = if (isLandscape) 0.33f else 0.67f
        }
        btn_finish.setOnClickListener {
            // Calls the base nextAction directly, so this class's "exe_click_next" log and its
            // dispose are skipped; the poll is disposed here instead.
            super.nextAction()
            if (autoProgressMode) timerSubscription?.dispose()
            actionDone = true
            // Logged as workout log name, 1-based action index, exercise id and speed text joined
            // by "->"; the first action is logged as index 1.
            EventLog.log(activity, "exe_click_done_v2", WorkoutNameUtils.getLogName(getWorkoutId(), getWorkoutDay()) + "->${sharedData.currIndex + 1}->${sharedData.currExercise.id}->${VideoSpeedHelper.getSpeedText(sharedData.currExercise.id)}")
        }
    }

    /**
     * Only debug builds show the tip popup, so only they dismiss it; the field is cleared so
     * showDebugTip creates a new one next time.
     */
    override fun dismissDebugTip() {
        if (ProcessConfig.isDebug) {
            if (debugTipPop != null && debugTipPop!!.isShowing) {
                debugTipPop!!.dismiss()
                debugTipPop = null
            }
        }
    }

    override fun enableRestTip(): Boolean {
        return false
    }

    override fun enableVideo(): Boolean {
        return true
    }

    /**
     * Sound cues come from the dumbbell helper bound to this action's shared data.
     */
    override fun createSoundHelper(): SoundHelper {
        return DumbbellSoundHelper(sharedData)
    }

    /**
     * Updates the counter text and the top bar's secondary progress, except while paused or after
     * the view is gone.
     */
    override fun refreshProgress() {
        if (currState == pauseState) {
            return
        }
        if (!isViewAvailable()) {
            return
        }
        if (sharedData.getCurrActionVo() != null) {
            // Time-counted actions show elapsed seconds; repetition actions show the reps counted
            // from video loops.
            updateProgressText(if (sharedData.isCountByTime()) elapsedTime else tickCount)
        }
        if (topProgressBar != null) {
            // Secondary progress is the elapsed share in percent plus the primary progress: 15 of
            // 30 seconds gives 50 on top of it. The action's time must be above zero for the
            // integer division.
            topProgressBar.secondaryProgress = elapsedTime * 100 / sharedData.getCurrActionVo().time + topProgressBar.progress
        }
    }

    /**
     * Counts repetitions from the video itself: polls the position every 20 ms, turns threshold
     * crossings into nodes 0 to 3, and counts a rep on node 0, plus node 2 for alternating moves.
     * Returns at once for time-counted actions.
     */
    override fun startVideoCount() {
        if (sharedData.isCountByTime()) return
        // The poll below captures this duration in a local value, so a later speed change updates
        // videoDuration but not the running poll's thresholds.
        videoDuration = getExerciseVideoView().getDuration().toInt()
        setupBtnProgress()
        val duration = videoDuration
        DebugLog.log("curPosition: " + duration)
        // emits 0..3 when the video passes its start, 700 ms, half and half + 700 ms marks
        timerSubscription = Flowable.interval(20, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it >= 0 }
                .map { tickCounter.getAndIncrement() }
                .doOnNext {
                    // Seeds the previous position on the very first tick, so the first comparison
                    // does not start from a stale value.
                    if (it == 0L) {
                        lastPosition = getExerciseVideoView().getCurrentPosition()
                    }
                }
                .map {
                    val curPosition = getExerciseVideoView().getCurrentPosition()
                    val half = duration / 2
                    val result: Int
                    // A position lower than the last one means the video looped back to the start;
                    // this is checked first, so a wrap is never reported as any other node.
                    if (curPosition >= 0 && lastPosition > curPosition) {
                        lastPosition = curPosition
                        result = 0
                    } else if (curPosition >= 700 && lastPosition < 700) {
                        lastPosition = curPosition
                        result = 1
                    } else if (lastPosition <= half && curPosition >= half) {
                        lastPosition = curPosition
                        result = 2
                    } else if (lastPosition + 1 <= half + 700 && curPosition >= half + 700) {
                        lastPosition = curPosition
                        result = 3
                    } else {
                        lastPosition = curPosition
                        result = -1
                    }
                    result
                }
                .filter { it != -1 }
                .distinctUntilChanged()
                .subscribe({ node ->
                    DebugLog.log("curPositionNode $node")
                    // Filtered and deduplicated nodes arrive here; a node repeated back-to-back
                    // without another node between is dropped, so such a pair counts once.
                    val exercise = sharedData.getExercise()
                    if (exercise != null && exercise.alternation) {
                        // Alternating moves count both the start of the loop and its midpoint,
                        // giving two reps per loop; other moves count one rep per loop.
                        if (node == 0 || node == 2) {
                            tickCount++
                            if (tickCount == 1) {
                                btnProgressBar.start()
                            }
                            // The action ends once the count reaches time plus one: with a time of
                            // 10 the eleventh counted node stops progress and finishes.
                            if (tickCount >= sharedData.getCurrActionVo().time + 1) {
                                stopProgress()
                                finishAction()
                            } else {
                                refreshProgress()
                                // When count sounds are on, the rep number is spoken if the
                                // speaker accepts that text.
                                if (MusicPreferences.isCountSoundOn()) {
                                    val currentActivity = activity!!
                                    val numberStr: String = tickCount.toString()
                                    if (VoiceHelper.speaker.canSpeak(currentActivity, numberStr, false)) {
                                        VoiceHelper.speaker.speak(currentActivity, numberStr, true, null, false)
                                    }
                                }
                            }
                        }
                    } else {
                        if (node == 0) {
                            tickCount++
                            if (tickCount == 1) {
                                btnProgressBar.start()
                            }
                            if (tickCount >= sharedData.getCurrActionVo().time + 1) {
                                stopProgress()
                                finishAction()
                            } else {
                                refreshProgress()
                                if (MusicPreferences.isCountSoundOn()) {
                                    val currentActivity = activity!!
                                    val numberStr: String = tickCount.toString()
                                    if (VoiceHelper.speaker.canSpeak(currentActivity, numberStr, false)) {
                                        VoiceHelper.speaker.speak(currentActivity, numberStr, true, null, false)
                                    }
                                }
                            }
                        }
                    }
                }, { it.printStackTrace() })
    }

    /**
     * Shows one step of the start countdown: the number fades in over 700 ms, fades out over the
     * next 300 ms and drops down over one second, then hides; the number is spoken unless muted.
     */
    override fun onCountDownAnim(i1: Int) {
        if (!isAdded) {
            return
        }
        Log.d("ActionFragment", "onCountDownAnim: " + i1)
        try {
            countDownTv.setText(i1.toString())
            countDownTv.setVisibility(View.VISIBLE)
            // A quarter of the screen height sets how far above its end point the number starts.
            val animationRange = activity!!.resources.displayMetrics.heightPixels / 4

            val fadeIn = AlphaAnimation(0f, 1f).apply {
                duration = 700
                interpolator = LinearInterpolator()
            }
            val fadeOut = AlphaAnimation(1f, 0f).apply {
                duration = 300
                interpolator = LinearInterpolator()
                startOffset = 700
            }

            val interpolator = PathInterpolatorCompat.create(0.07f, 0.9f, 0.8f, 0.3f)
            // Vertical movement in absolute pixels: with a 2000 px screen and 100 px text the
            // number moves from -450 to 100 while staying put horizontally.
            val translate = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.ABSOLUTE, countDownTv.textSize / 2 - animationRange,
                    Animation.ABSOLUTE, countDownTv.textSize
            ).apply {
                duration = 1000
                this.interpolator = interpolator
            }
            // false lets each child keep its own interpolator, so the fades stay linear while the
            // drop follows the curve.
            val animationSet = AnimationSet(false).apply {
                addAnimation(fadeIn)
                addAnimation(fadeOut)
                addAnimation(translate)
            }
            countDownTv.startAnimation(animationSet)
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    countDownTv.setVisibility(View.GONE)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Missing preferences count as not muted, since only an explicit true blocks speech.
        val preferences = SpUtils.getPreferences()
        if (preferences?.getBoolean("speaker_mute", false) != true) {
            // Zero is never spoken; only positive countdown numbers are.
            if (i1 > 0) {
                VoiceHelper.speaker.speakCountDown(activity!!, "" + i1.toString(), i1 == 3, null, false)
            }
        }
    }

    /**
     * Logs the automatic finish and stops the position poll before the base class finishes the
     * action; a failure in logging or disposal is printed and does not stop the finish.
     */
    override fun finishAction() {
        try {
            if (isAdded) {
                EventLog.log(activity, "exe_auto_done_v2", WorkoutNameUtils.getLogName(getWorkoutId(), getWorkoutDay()) + "->${sharedData.currIndex + 1}->${sharedData.currExercise.id}->${VideoSpeedHelper.getSpeedText(sharedData.currExercise.id)}")
            }
            timerSubscription?.dispose()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.finishAction()
        // Set after the base finish so the following pause and stop no longer relabel the button.
        actionDone = true
    }

    /**
     * Logs before calling the base class, so the index and exercise id recorded are those of the
     * action being left.
     */
    override fun nextAction() {
        if (isAdded) {
            EventLog.log(activity, "exe_click_next", WorkoutNameUtils.getLogName(getWorkoutId(), getWorkoutDay()) + "->${sharedData.currIndex + 1}->${sharedData.currExercise.id}->${VideoSpeedHelper.getSpeedText(sharedData.currExercise.id)}")
        }
        super.nextAction()
        timerSubscription?.dispose()
        actionDone = true
    }

    /**
     * Ends the current action, disposes the poll and logs, then posts the change-action event with
     * argument 2 instead of calling the base prevAction.
     */
    override fun prevAction() {
        actionDone = true
        timerSubscription?.dispose()
        if (isAdded) {
            EventLog.log(activity, "exe_click_prev", WorkoutNameUtils.getLogName(getWorkoutId(), getWorkoutDay()) + "->${sharedData.currIndex + 1}->${sharedData.currExercise.id}->${VideoSpeedHelper.getSpeedText(sharedData.currExercise.id)}")
        }
        EventBus.getDefault().post(ChangeActionEvent(2))
    }

    /**
     * Shows the exercise name followed by a question icon sized to the title text; the icon tint
     * follows the orientation while the text stays black.
     */
    override fun updateActionName() {
        if (!isAdded) return
        val actionTitleSize = resources.getDimensionPixelSize(R.dimen.action_title_size)
        val drawable = resources.getDrawable(R.drawable.icon_exe_question)
        drawable.setBounds(0, 0, actionTitleSize, actionTitleSize)

        if (isLandscape()) {
            drawable.setColorFilter(ContextCompat.getColor(activity!!, R.color.ic_skip_land_color), PorterDuff.Mode.MULTIPLY)
            actionNameTv.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
        } else {
            drawable.setColorFilter(ContextCompat.getColor(activity!!, R.color.ic_skip_color), PorterDuff.Mode.MULTIPLY)
            actionNameTv.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
        }
        val drawSpan = CenterImageSpan(drawable, 1)
        // Two spaces are appended and the last one is replaced by the icon span: "Curl" becomes
        // "Curl  " of length 6, with the span on index 5.
        val str = sharedData.getExercise().name + "  "
        val len = str.length
        val spStr = SpannableString(str)
        spStr.setSpan(drawSpan, len - 1, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        actionNameTv.text = spStr
        // Tapping the name posts the info-open event, which onSwitchFragEvent answers by pausing
        // the video.
        actionNameTv.clickWithDebounce { EventBus.getDefault().post(OpenInfoEvent()) }
    }

    /**
     * After the base class sets the skip buttons, dims the previous buttons on the first action
     * and restyles all four for the current orientation.
     */
    override fun updateSkipButtons() {
        super.updateSkipButtons()
        if (!isAdded) return

        // On the first action the previous buttons stay visible but cannot be clicked and are
        // drawn at 30% opacity.
        if (sharedData.currIndex == 0) {
            progressPreBtn.setVisibility(View.VISIBLE)
            bottomPreBtn.setVisibility(View.VISIBLE)
            progressPreBtn.setClickable(false)
            bottomPreBtn.setClickable(false)
            progressPreBtn.setAlpha(0.3f)
            bottomPreBtn.setAlpha(0.3f)
        }

        val orientation = resources.configuration.orientation
        val skipNextDrawable = resources.getDrawable(R.drawable.icon_exe_skip)
        val skipPreDrawable = resources.getDrawable(R.drawable.icon_exe_prev)
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape gives all four buttons 14 dp side padding, each keeping the vertical
            // padding of progressPreBtn.
            val padding = DisplayUtils.dp2px(activity, 14f)
            progressPreBtn.setPadding(padding, progressPreBtn.paddingTop, padding, progressPreBtn.paddingBottom)
            progressNextBtn.setPadding(padding, progressPreBtn.paddingTop, padding, progressPreBtn.paddingBottom)
            bottomPreBtn.setPadding(padding, progressPreBtn.paddingTop, padding, progressPreBtn.paddingBottom)
            bottomNextBtn.setPadding(padding, progressPreBtn.paddingTop, padding, progressPreBtn.paddingBottom)
            skipPreDrawable.setColorFilter(ContextCompat.getColor(activity!!, R.color.ic_skip_land_color), PorterDuff.Mode.MULTIPLY)
            skipNextDrawable.setColorFilter(ContextCompat.getColor(activity!!, R.color.ic_skip_land_color), PorterDuff.Mode.MULTIPLY)
            val textColor = ContextCompat.getColor(activity!!, R.color.ic_skip_land_color)
            tv_action_progress_next_btn.setTextColor(textColor)
            tv_action_progress_pre_btn.setTextColor(textColor)
            tv_action_btn_pre.setTextColor(textColor)
            tv_action_btn_next.setTextColor(textColor)
        } else {
            // Portrait removes all padding and uses the portrait tint for the icons and text.
            progressPreBtn.setPadding(0, 0, 0, 0)
            progressNextBtn.setPadding(0, 0, 0, 0)
            bottomPreBtn.setPadding(0, 0, 0, 0)
            bottomNextBtn.setPadding(0, 0, 0, 0)
            skipPreDrawable.setColorFilter(ContextCompat.getColor(activity!!, R.color.ic_skip_color), PorterDuff.Mode.MULTIPLY)
            skipNextDrawable.setColorFilter(ContextCompat.getColor(activity!!, R.color.ic_skip_color), PorterDuff.Mode.MULTIPLY)
            val textColor = ContextCompat.getColor(activity!!, R.color.ic_skip_color)
            tv_action_progress_next_btn.setTextColor(textColor)
            tv_action_progress_pre_btn.setTextColor(textColor)
            tv_action_btn_pre.setTextColor(textColor)
            tv_action_btn_next.setTextColor(textColor)
        }
        tv_action_progress_next_btn.setCompoundDrawablesWithIntrinsicBounds(skipNextDrawable, null, null, null)
        tv_action_progress_pre_btn.setCompoundDrawablesWithIntrinsicBounds(skipPreDrawable, null, null, null)
        tv_action_btn_pre.setCompoundDrawablesWithIntrinsicBounds(skipPreDrawable, null, null, null)
        tv_action_btn_next.setCompoundDrawablesWithIntrinsicBounds(skipNextDrawable, null, null, null)
    }

    /**
     * Writes the counter text: remaining time in countdown mode, "x time" while the start
     * countdown still runs, otherwise done over total.
     */
    override fun updateProgressText(i1: Int) {
        val time = sharedData.getCurrActionVo().time
        if (isCountDownMode) {
            // In countdown mode, 12 seconds done of 30 formats the remaining 18.
            actionProgressTv.text = TimeUtils.format(time - i1)
        } else if (countDownSeconds > 0) {
            // During the start countdown the target is shown as a count, such as "x 12".
            actionProgressTv.text = "x $time"
        } else {
            // The done count is capped at the total: 15 of 12 shows "12/12".
            val i = if (i1 > time) time else i1
            actionProgressTv.text = "$i/$time"
        }
    }

    // replace the current action and rebuild the shared data of the host activity
    private fun replaceActionAndNotify(idMap: Map<Int, Int>) {
        // Records the time spent so far before the action list changes.
        sharedData.recordTime(timeCount)
        // Every action of the plan that the tapped button's map names takes its alternative.
        for (vo in sharedData.workoutVo.dataList) idMap[vo.actionId]?.let { vo.actionId = it }
        // The changed list is saved first so the reload below reads the replaced actions.
        WorkoutHelper.getInstance().saveActionList(getWorkoutId(), getWorkoutDay(), sharedData.workoutVo.dataList)

        // Only a host of this activity type is given rebuilt shared data: the plan is reloaded,
        // wrapped in a new provider, initialised and given the old time and rest records before it
        // replaces the host's copy.
        if (activity is WDoActionActivity) {
            val doActionActivity = activity as WDoActionActivity
            val workoutVo = WorkoutHelper.getInstance().loadWorkoutVo(doActionActivity.workoutId, doActionActivity.workoutDay)
            val newSharedData = SharedData.create(doActionActivity, WorkoutDataProvider(doActionActivity, workoutVo))
            newSharedData.initData()
            newSharedData.recordTime(doActionActivity.sharedData.timeRecords)
            newSharedData.setRestRecords(doActionActivity.sharedData.restRecords)
            doActionActivity.sharedData = newSharedData
        }

        // Listeners are told after the new shared data is in place, so they read the replaced
        // actions.
        EventBus.getDefault().post(ChangeActionEvent())
        EventManager.Companion.getInstance().notify("replace_action_in_exercise")
    }

    /**
     * Stops the button ring as well, but only if it is running.
     */
    override fun stopProgress() {
        super.stopProgress()
        if (btnProgressBar.isRunning) {
            btnProgressBar.stop()
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun showDislikeFeedback() {
        // Resumes playback and restores the pause label, then removes any dislike fragment and
        // clears the flag only when such a fragment was found; state loss is allowed so the
        // removal does not fail once state is saved.
        if (!isAdded) return
        showPlayingState()
        val transaction = childFragmentManager.beginTransaction()
        val fragment = childFragmentManager.findFragmentByTag("DislikeFragment")
        if (fragment != null) {
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()
            dislikeShowing = false
        }
        // The feedback toast is shown whether or not a dislike fragment was found.
        AppUtils.showToast(activity, action_main_container, getString(R.string.toast_feedback_text, ""))
    }

    /**
     * Pauses for the quit dialog; dismissing the dialog by any route resumes playback.
     */
    private fun showExitDialog() {
        setPauseState(true)
        getExerciseVideoView().pauseVideo()
        WorkoutDialogManager(context).showQuitDialog().setOnDismissListener { showPlayingState() }
    }

    /**
     * Sets the like and dislike icons from the saved feedback of the current index: 0 neither, 1
     * like, 2 dislike; any other value leaves the icons as they were.
     */
    fun updateLikeDislikeIcons() {
        val feedback = LikeAndDislikeHelper.getState(sharedData.currIndex)
        when (feedback) {
            0 -> {
                likeIv.setImageResource(R.drawable.icon_exe_like_g)
                dislikeIv.setImageResource(R.drawable.icon_exe_dislike_g)
            }
            1 -> {
                likeIv.setImageResource(R.drawable.icon_exe_like_o)
                dislikeIv.setImageResource(R.drawable.icon_exe_dislike_g)
            }
            2 -> {
                likeIv.setImageResource(R.drawable.icon_exe_like_g)
                dislikeIv.setImageResource(R.drawable.icon_exe_dislike_o)
            }
        }
    }

    /**
     * On Android 9 and newer, moves the four cutout guidelines in by the display cutout's insets;
     * posted on the decor view so the window insets are available. Without a cutout nothing
     * changes.
     */
    fun applyCutoutInsets() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity?.window?.decorView?.let { view ->
                view.post {
                    val displayCutout = view.rootWindowInsets?.displayCutout
                    displayCutout?.let {
                        cutout_line_left?.setGuidelineBegin(it.safeInsetLeft)
                        cutout_line_right?.setGuidelineEnd(it.safeInsetRight)
                        cutout_line_top?.setGuidelineBegin(it.safeInsetTop)
                        cutout_line_bottom?.setGuidelineEnd(it.safeInsetBottom)
                    }
                }
            }
        }
    }

    /**
     * Debug builds only: creates the tip popup once below the video, raised by 70 dp, then fills
     * it with the tip text and current tips, each on a new line.
     */
    override fun showDebugTip() {
        if (ProcessConfig.isDebug) {
            if (debugTipPop == null) {
                debugTipPop = DebugTipPop(activity)
                debugTipPop?.showAsDropDown(getExerciseVideoView(), 0, -DisplayUtils.dp2px(activity!!, 70f))
            }
            val isNormalMode = !isCountDownMode && !isCountByVideo
            var tipStr = sharedData.tipText ?: ""
            if (tipStr.isNotEmpty()) {
                tipStr += "\n"
            }
            sharedData.currTips.forEach { tipStr += "\n$it" }
            debugTipPop?.let {
                // Outside countdown and video counting the tick count is appended after ">>".
                val message = tipStr + if (isNormalMode) " >>${timeCount}" else ""
                val etDebugTip = it.contentView.findViewById<TextView>(R.id.debug_tip_tv)
                etDebugTip.text = message
            }
            // In that normal mode debug builds finish the action on their own after 20 ticks.
            if (isNormalMode && timeCount >= 20) {
                finishAction()
            }
        }
    }

    /**
     * Same rule as onPause: until the action is done, stopping pauses the video and shows
     * "continue".
     */
    override fun onStop() {
        super.onStop()
        if (!actionDone) showContinueLabel()
    }

    /**
     * Releases the video and stops the position poll so no ticks reach this fragment after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        getExerciseVideoView().releaseVideo()
        if (autoProgressMode) {
            timerSubscription?.dispose()
        }
    }

    /**
     * Info panel events: opening pauses the action and video; closing resumes both, unless the
     * dislike flow is still showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFragEvent(event: SwitchFragEvent) {
        when (event) {
            is OpenInfoEvent -> {
                setPauseState(true)
                getExerciseVideoView().pauseVideo()
            }
            is CloseInfoEvent -> if (!dislikeShowing) {
                showPlayingState()
                getExerciseVideoView().resumeVideo()
            }
        }
    }

    /**
     * Handles one timer tick. While paused nothing happens; during the start countdown it animates
     * and returns; on the tick that ends the countdown it plays the ready sound and, once spoken,
     * starts video counting; then it advances the seconds and either counts down to the finish or
     * plays the count sound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onTimerEvent(event: TimerEvent) {
        try {
            // The early returns also skip the ring start at the end of this method.
            if (currState == pauseState) {
                return
            }
            // With 3 countdown seconds the first three ticks show 3, 2 and 1; the fourth tick
            // takes the branch below.
            if (countDownSeconds > 0) {
                onCountDownAnim(countDownSeconds)
                countDownSeconds--
                return
            } else if (countDownSeconds == 0) {
                // -1 marks the countdown as over, so this branch runs only once and later ticks
                // skip both countdown branches.
                countDownSeconds = -1
                countDownTv.visibility = View.GONE
                soundHelper.playReady(activity, object : OnSpeakListener {
                    override fun onSpeakDone(text: String) {
                        startVideoCount()
                    }
                })
            }

            // The end-of-countdown tick falls through and is also counted.
            timeCount++

            if (actionProgressBar != null && !actionProgressBar.isRunning) {
                actionProgressBar.start()
            }

            if (isCountDownMode) {
                // With a time of 30, elapsed seconds run from 0 up to 30, each with its sound; the
                // tick that finds 30 refreshes, stops and finishes.
                if (elapsedTime <= sharedData.getCurrActionVo().time - 1) {
                    refreshProgress()
                    elapsedTime++
                    soundHelper.playTime(activity, elapsedTime, isCountByVideo, isSpeakEnabled())
                } else {
                    refreshProgress()
                    stopProgress()
                    finishAction()
                }
            } else {
                // Outside countdown mode the sound helper plays the tick's count from the tick
                // total.
                soundHelper.playCount(activity, timeCount, isCountByVideo, needSpeakCount, isSpeakEnabled(), object : SoundHelper.OnCountListener {
                    override fun onCount(i1: Int) {
                        if (!autoProgressMode && isCountByVideo) {
                            elapsedTime = i1 - 1
                            refreshProgress()
                            if (i1 >= sharedData.getCurrActionVo().time + 1) {
                                stopProgress()
                                finishAction()
                            }
                        }
                    }
                })

                // The debug tip is refreshed only when the action is not counted by video.
                if (!isCountByVideo) {
                    showDebugTip()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // For time-counted actions the button ring starts once the plain progress bar has started,
        // and only if it is not already running.
        if (autoProgressMode) {
            if (sharedData.isCountByTime()) {
                if (!btnProgressBar.isRunning) {
                    if (actionProgressBar.hasStarted) {
                        btnProgressBar.start()
                    }
                }
            }
        } else {
            if (!btnProgressBar.isRunning) {
                if (actionProgressBar.hasStarted) {
                    btnProgressBar.start()
                }
            }
        }
    }

    /**
     * Sizes the button ring and resets it to 0. Video-counted actions get a max of the action's
     * time times the base video length in seconds, halved for alternating moves, minus one; others
     * get the time minus one.
     */
    fun setupBtnProgress() {
        if (autoProgressMode) {
            btnProgressBar.setAutoProgress(true)
            if (isCountByVideo && !isCountDownMode) {
                val originalDuring = getExerciseVideoView().getOriginalDuring()
                DebugLog.log("setPauseBtnProgressBar $videoDuration")
                // A 4000 ms base video with a time of 10 gives 4.0 and a max of 39; an alternating
                // move gives 2.0 and a max of 19.
                var times = originalDuring.toFloat() / if (sharedData.getExercise().alternation) 2000.0f else 1000.0f
                btnProgressBar.setMaxProgress((sharedData.getCurrActionVo().time * times).toInt() - 1)
            } else {
                btnProgressBar.setMaxProgress(sharedData.getCurrActionVo().time - 1)
            }
            // The ring follows the play speed only on Android 6.0 and newer, matching where the
            // speed controls appear.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                btnProgressBar.setSpeed(playSpeed)
            }
            btnProgressBar.setCurrentProgress(0)
        } else {
            btnProgressBar.setAutoProgress(true)
            if (isCountByVideo && !isCountDownMode) {
                btnProgressBar.setMaxProgress(sharedData.getCurrActionVo().time * 4)
            } else {
                btnProgressBar.setMaxProgress(sharedData.getCurrActionVo().time)
            }
            btnProgressBar.setCurrentProgress(0)
        }
    }

    /**
     * Clears the pause state and shows the pause label, which also resumes the video.
     */
    fun showPlayingState() {
        setPauseState(false)
        showPauseLabel()
    }

    /**
     * Sets the pause button to a "continue" label with a 24 dp icon in front and pauses the video;
     * the label step is skipped when the fragment is not added or the icon cannot be loaded.
     */
    fun showContinueLabel() {
        if (!isAdded) return
        val size = DisplayUtils.dp2px(activity, 24f)
        val drawable = resources.getDrawable(R.drawable.icon_exe_continue)

        if (drawable != null) {
            drawable.setBounds(0, 0, size, size)
            val drawSpan = CenterImageSpan(drawable, 1)
            // The label starts with two spaces and the icon replaces the first one, keeping one
            // space between icon and text.
            val str = "  " + getString(R.string.action_continue).uppercase()
            val spStr = SpannableString(str).apply {
                setSpan(drawSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            pauseTv.text = spStr
        }
        // The video is paused even if the icon could not be loaded.
        getExerciseVideoView().pauseVideo()
    }

    /**
     * Counterpart of showContinueLabel: same icon layout with the pause text, and it always
     * resumes the video.
     */
    fun showPauseLabel() {
        val size = DisplayUtils.dp2px(activity, 24f)
        val drawable = resources.getDrawable(R.drawable.icon_exe_pause)
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size)
            val drawSpan = CenterImageSpan(drawable, 1)
            val str = "  " + getString(R.string.pause).uppercase()
            val spStr = SpannableString(str).apply {
                setSpan(drawSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            pauseTv.text = spStr
        }
        getExerciseVideoView().resumeVideo()
    }

    /**
     * Handles the pause screen's choice and the speed picker's result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PAUSE_REQUEST_CODE) {
            when (resultCode) {
                // Continue posts the change-action event; every choice is logged with its number,
                // 1 to 3, in front.
                PAUSE_RESULT_CLICK_CONTINUE_BUTTON -> {
                    EventBus.getDefault().post(ChangeActionEvent())
                    EventLog.log(activity, "exe_pause_click_choice", "1->${WorkoutNameUtils.getLogName(getWorkoutId(), getWorkoutDay())}->${sharedData.currIndex + 1}->${sharedData.currExercise.id}")
                }
                PAUSE_RESULT_CLICK_GIVEUP_BUTTON -> {
                    // Give up reopens the pause dialog through onPauseExercise.
                    onPauseExercise()
                    EventLog.log(activity, "exe_pause_click_choice", "2->${WorkoutNameUtils.getLogName(getWorkoutId(), getWorkoutDay())}->${sharedData.currIndex + 1}->${sharedData.currExercise.id}")
                }
                PAUSE_RESULT_CLICK_OK_BUTTON -> {
                    EventLog.log(activity, "exe_pause_click_choice", "3->${WorkoutNameUtils.getLogName(getWorkoutId(), getWorkoutDay())}->${sharedData.currIndex + 1}->${sharedData.currExercise.id}")
                }
            }
        } else if (requestCode == SPEED_REQUEST_CODE) {
            // -1 is the Android result code for success; without extras nothing changes.
            if (resultCode == -1 && data != null) {
                val extras = data.extras
                if (extras != null) {
                    // A result without this key reads as 0.
                    val speed = extras.getFloat("RESULT_ARG_SPEED")
                    playSpeed = speed
                    getExerciseVideoView().setPlaySpeed(speed)
                    // The duration is read again because it can change with the speed.
                    videoDuration = getExerciseVideoView().getDuration().toInt()
                    // The button ring takes the new speed only outside countdown mode and on
                    // Android 6.0 and newer.
                    if (!isCountDownMode) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            btnProgressBar.setSpeed(speed)
                        }
                    }
                    updateSpeedIcon()
                }
            }
        }
    }

    /**
     * Reapplies the layout's constraints for the new orientation and reruns every
     * orientation-dependent step, keeping each child's visibility and the playing state.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Visibilities are saved first because applying a constraint set cloned from the layout
        // also applies the visibility stored in it.
        for (i in 0 until actionLy.getChildCount()) {
            val childView = actionLy.getChildAt(i)
            savedVisibilities[childView.getId()] = childView.getVisibility()
        }
        if (isAdded) {
            val constraintSet = ConstraintSet()
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Both orientations clone the same layout; they differ in background colour and in
                // text gravity, left for landscape and centred for portrait.
                constraintSet.clone(activity, R.layout.wp_fragment_do_action)
                constraintSet.applyTo(actionLy)
                actionLy.setBackgroundResource(R.color.no_color)
                action_progress_tv.gravity = Gravity.LEFT
                action_progress_tv.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
                action_tv_action_name.gravity = Gravity.LEFT
                action_tv_alternation.setTextColor(ContextCompat.getColor(activity!!, R.color.gray_888))
            } else {
                constraintSet.clone(activity, R.layout.wp_fragment_do_action)
                constraintSet.applyTo(actionLy)
                actionLy.setBackgroundResource(R.color.white)
                action_progress_tv.gravity = Gravity.CENTER
                action_progress_tv.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
                action_tv_action_name.gravity = Gravity.CENTER
                action_tv_alternation.setTextColor(ContextCompat.getColor(activity!!, R.color.gray_888))
            }
            updateActionName()
            // Puts back each saved visibility so views hidden or shown during the action stay that
            // way.
            for (entry in savedVisibilities) {
                actionLy?.findViewById<View>(entry.key)?.visibility = entry.value
            }
            try {
                // Only a running action resumes its video; both video calls are posted so they run
                // after the new layout pass.
                if (currState == runState) {
                    getExerciseVideoView().post { getExerciseVideoView().resumeVideo() }
                }
                getExerciseVideoView().post { getExerciseVideoView().requestLayout() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // These steps read the new orientation, so they run after the constraints are applied.
            updateSkipButtons()
            applyCutoutInsets()
            setupRotateButton()
            updateBottomButtonsLayout()
        }
    }
}
