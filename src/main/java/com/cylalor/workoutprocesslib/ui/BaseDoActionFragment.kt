package com.cylalor.workoutprocesslib.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.process.view.ProgressLayout
import app.exercise.base.BaseActionFragment
import app.exercise.voice.ActionVoicePlayer
import app.state.IntPair
import com.cylalor.workoutprocesslib.event.TimerEvent
import com.cylalor.workoutprocesslib.sound.SoundHelper
import lib.base.process.status.ProcessStatus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Base of the exercise page, under the member names the older exercise page
 * ([ralrerio.dumbbellapp.homeworkout.ui.fragment.MyDoActionFragment]) calls. It is the exercise
 * page of the running player ([BaseActionFragment]): each name below is the member of that page
 * that does the same job.
 *
 * State: [currState] is [runState], [pauseState] or [stopState]; [countDownSeconds] the spoken
 * countdown before the action; [timeCount] the seconds spent on it; [elapsedTime] the seconds done
 * of a timed action; [isCountDownMode] the action is timed; [isCountByVideo] a counted action
 * follows its video; [needSpeakCount] the repetitions are said.
 *
 * Hooks: [findViews] finds the page's own views, [initTotalProgress] shows the workout's
 * progress, [setupContainer] fills the container, [refreshProgress] shows a counted second,
 * [updateProgressText] the time or repetitions, [updateSkipButtons] the previous and next
 * buttons, [onCountDownAnim] a second of the countdown, [startVideoCount] starts counting a
 * repetition action (once the start is said), [resumeProgress] starts the progress bar,
 * [finishAction] ends the action, [nextAction] / [prevAction] go on or back,
 * [onPauseExercise] pauses, [createSoundHelper] gives the page's voice.
 */
abstract class BaseDoActionFragment : BaseActionFragment() {

    /** The playing state. */
    val runState: Int
        get() = statePlaying

    /** The paused state. */
    val pauseState: Int
        get() = statePaused

    /** The stopped (finished) state. */
    val stopState: Int
        get() = stateFinished

    /** Playing, paused or stopped. */
    var currState: Int
        get() = currentState
        set(value) {
            currentState = value
        }

    /** Seconds of the spoken countdown before the action; -1 once it has run. */
    var countDownSeconds: Int
        get() = countdown
        set(value) {
            countdown = value
        }

    /** Seconds spent on the action. */
    var timeCount: Int
        get() = totalSeconds
        set(value) {
            totalSeconds = value
        }

    /** Seconds done of a timed action. */
    var elapsedTime: Int
        get() = currentProgress
        set(value) {
            currentProgress = value
        }

    /** The current action is done for a time. */
    val isCountDownMode: Boolean
        get() = isTimeMode

    /** A counted action follows its video. */
    val isCountByVideo: Boolean
        get() = followVideo

    /** Whether the repetitions are said. */
    val needSpeakCount: Boolean
        get() = voiceHintEnabled

    /** The page's views. */
    val actionLy: ConstraintLayout
        get() = rootLayout
    val actionNameTv: TextView
        get() = tvActionName
    val actionProgressTv: TextView
        get() = tvTime
    val countDownTv: TextView
        get() = tvCountdown
    val actionProgressBar: ProgressLayout
        get() = progressLayout
    /** The back and forward buttons beside the progress bar (ids 2131361904 and 2131361906, the
     *  second pair the older player's click handler sends to the previous and the next action). */
    val progressPreBtn: View
        get() = view?.findViewById<View>(R.id.voice_settings_view_10) ?: btnPrevious
    val progressNextBtn: View
        get() = view?.findViewById<View>(R.id.voice_settings_view_12) ?: btnNext
    val bottomPreBtn: View
        get() = btnPrevious
    val bottomNextBtn: View
        get() = btnNext

    /** The bar of the whole workout's progress (percent). */
    lateinit var topProgressBar: ProgressBar

    /** The voice of the page. */
    val soundHelper: SoundHelper
        get() = voicePlayer as SoundHelper

    override fun initViews() {
        super.initViews()
        // The exercise is on screen (the ready and rest pages set their own status).
        ProcessStatus.current = ProcessStatus.EXERCISE
        val root = requireView()
        topProgressBar = root.findViewById(R.id.progress_bar)
            ?: ProgressBar(root.context, null, android.R.attr.progressBarStyleHorizontal)
        root.findViewById<View>(R.id.voice_settings_view_10)?.setOnClickListener { onPrevious() }
        root.findViewById<View>(R.id.voice_settings_view_12)?.setOnClickListener { onNext() }
        findViews()
    }

    /** Finds the page's own views; called once the common views are found. */
    open fun findViews() {}

    /** Whether the page still has its views. */
    fun isViewAvailable(): Boolean = isAdded && view != null

    /** Whether counts may be said. */
    fun isSpeakEnabled(): Boolean = isSoundOn()

    /** Pauses ([paused] true) or resumes counting. */
    fun setPauseState(paused: Boolean) {
        setPaused(paused)
    }

    override fun initProgressBar(bar: ProgressBar?, group: ViewGroup?) {
        initTotalProgress(bar, group)
    }

    /** Shows how far the workout is. */
    open fun initTotalProgress(bar: ProgressBar?, group: ViewGroup?) {
        super.initProgressBar(bar, group)
    }

    override fun initContainer(containerLy: ViewGroup) {
        setupContainer(containerLy)
    }

    /** Fills the page's container. */
    open fun setupContainer(containerLy: ViewGroup) {}

    override fun createVoicePlayer(): ActionVoicePlayer = createSoundHelper()

    /** The voice of the page. */
    open fun createSoundHelper(): SoundHelper = SoundHelper(sharedData)

    override fun updateProgress() {
        refreshProgress()
    }

    /** Shows a counted second of a timed action. */
    open fun refreshProgress() {
        super.updateProgress()
    }

    override fun updateTimeText(progress: Int) {
        updateProgressText(progress)
    }

    /** Shows the time left or the repetitions. */
    open fun updateProgressText(i1: Int) {
        super.updateTimeText(i1)
    }

    override fun updateNavigation() {
        updateSkipButtons()
    }

    /** Shows the previous and next buttons. */
    open fun updateSkipButtons() {
        super.updateNavigation()
    }

    override fun showCountdown(count: Int) {
        onCountDownAnim(count)
    }

    /** Shows a second of the countdown. */
    open fun onCountDownAnim(i1: Int) {
        super.showCountdown(i1)
    }

    override fun startTimer() {
        super.startTimer()
        startVideoCount()
    }

    /** Starts counting a repetition action along its video (the page's own counter). */
    open fun startVideoCount() {}

    override fun startProgress() {
        resumeProgress()
    }

    /** Starts (or resumes) the progress bar. */
    open fun resumeProgress() {
        super.startProgress()
    }

    override fun onActionFinished() {
        finishAction()
    }

    /** The action is done: on to what follows. */
    open fun finishAction() {
        super.onActionFinished()
    }

    override fun onNext() {
        nextAction()
    }

    /** The user goes on to what follows. */
    open fun nextAction() {
        super.onNext()
    }

    override fun onPrevious() {
        prevAction()
    }

    /** The user goes back to the previous action. */
    open fun prevAction() {
        super.onPrevious()
    }

    /** The user pauses the exercise. */
    open fun onPauseExercise() {
        setPauseState(true)
    }

    /** Whether a rest hint is shown. */
    open fun enableRestTip(): Boolean = true

    /** Whether the page plays the exercise's video. */
    open fun enableVideo(): Boolean = hasVideo()

    /** Shows the debug hint (debug builds only). */
    open fun showDebugTip() {}

    /** Hides the debug hint. */
    open fun dismissDebugTip() {}

    /** One second of the host's timer: handed on as a [TimerEvent]. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onTimerEvent(event: IntPair) {
        onTimerEvent(TimerEvent(totalSeconds + 1))
    }

    /** One second of the exercise: counts it (see [BaseActionFragment.onTimerEvent]). */
    open fun onTimerEvent(event: TimerEvent) {
        super.onTimerEvent(IntPair())
    }
}
