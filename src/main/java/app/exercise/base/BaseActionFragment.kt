package app.exercise.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.process.view.ProgressLayout
import app.exercise.voice.ActionVoicePlayer
import app.settings.CountdownSettings
import app.state.IntPair
import app.tts.ConsentManager
import exercise.BaseExerciseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Base of the exercise page of a running workout. The page shows the current action of
 * [sharedData] (the running workout, from the host [ExerciseHost]); after a short spoken countdown
 * ([countdown] seconds) it counts the host's timer events ([onTimerEvent], one a second): a timed
 * action ([isTimeMode]) ends when [currentProgress] reaches its time, a counted one when the user
 * goes on ([onNext]). The voice comes from [createVoicePlayer].
 */
abstract class BaseActionFragment : Fragment() {

    /** States of the page. */
    val statePlaying = 0
    val statePaused = 1
    val stateFinished = 2

    /** The running workout, from the host activity. */
    lateinit var sharedData: CountdownSettings

    /** The running workout (the names the page's helpers use). */
    val workoutData: CountdownSettings
        get() = sharedData
    val actionData: CountdownSettings
        get() = sharedData

    lateinit var voicePlayer: ActionVoicePlayer

    /** Playing, paused or finished. */
    var currentState = statePlaying

    /** Seconds of the spoken countdown before the action starts; -1 once it has run. */
    var countdown = 3

    /** Seconds spent on the action. */
    var totalSeconds = 0

    /** Seconds done of a timed action. */
    var currentProgress = 0

    /** The last video position (ms) the progress of a counted action was taken at. */
    var pausedTime = 0

    /** A counted action follows its video: the repetitions are counted with it. */
    var followVideo = true

    /** Whether hints are said during a counted action. */
    var voiceHintEnabled = true

    /** The page's views (looked up in [initViews]). */
    lateinit var rootLayout: ConstraintLayout
    lateinit var btnPrevious: View
    lateinit var btnNext: View
    lateinit var tvPrevious: TextView
    lateinit var tvNext: TextView
    lateinit var tvTime: TextView
    lateinit var tvCountdown: TextView
    lateinit var tvActionName: TextView
    lateinit var progressLayout: ProgressLayout
    var totalProgressView: ProgressBar? = null

    /** The current action is done for a time, not a number of repetitions. */
    val isTimeMode: Boolean
        get() = sharedData.isTimedExercise()

    open fun getLayoutId(): Int = R.layout.wp_fragment_do_action

    /** Finds a view of the page's layout. */
    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    /** Whether counts may be said (speech not muted). */
    fun isSoundOn(): Boolean {
        val context = context ?: return false
        return !ConsentManager.isMuted(context)
    }

    /** Whether the current exercise has a video to follow. */
    fun hasVideo(): Boolean = sharedData.getExercise(false)?.videoUrl?.isNotEmpty() == true

    /**
     * Pauses or resumes counting. The page counts the host's timer events (the exercise page's own
     * onTimerEvent only stops once the action is finished), so the host's timer is held with it
     * (until the host shows another page).
     */
    fun setPaused(paused: Boolean) {
        if (currentState == stateFinished) return
        currentState = if (paused) statePaused else statePlaying
        holdHostTimer(paused)
        if (paused) stopProgress() else if (countdown <= 0) startProgress()
    }

    /** Holds ([hold]) or releases the host's timer. */
    private fun holdHostTimer(hold: Boolean) {
        (activity as? BaseExerciseActivity)?.isPaused = hold
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val host = context as? ExerciseHost
        if (host != null) {
            sharedData = host.countdownSettings
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        voicePlayer = createVoicePlayer()
        currentState = statePlaying
        currentProgress = if (savedInstanceState == null) 0 else sharedData.progress
        onInitView(savedInstanceState)
        if (view is ViewGroup) {
            initContainer(view)
        }
        initProgressBar(totalProgressView, view as? ViewGroup)
        updateActionName()
        updateNavigation()
        updateTimeText(currentProgress)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /** Finds the page's views; subclasses find their own after calling this. */
    open fun initViews() {
        val root = requireView()
        (root as? ConstraintLayout)?.let { rootLayout = it }
        // The back and forward buttons of the page (ids 2131361871 and 2131361872, which the older
        // player's click handler sends to the previous and the next action).
        root.findViewById<View>(R.id.voice_settings_view_3)?.let { btnPrevious = it; it.setOnClickListener { onPrevious() } }
        root.findViewById<View>(R.id.voice_settings_view_4)?.let { btnNext = it; it.setOnClickListener { onNext() } }
        root.findViewById<TextView>(R.id.wp_fragment_do_action_text_view)?.let { tvActionName = it }
        root.findViewById<TextView>(R.id.wp_fragment_do_action_text_view_2)?.let { tvTime = it }
        root.findViewById<TextView>(R.id.tv_pause)?.let { tvCountdown = it }
        root.findViewById<TextView>(R.id.tvWitchBench)?.let { tvPrevious = it }
        root.findViewById<TextView>(R.id.tvNoBench)?.let { tvNext = it }
        root.findViewById<ProgressLayout>(R.id.wp_fragment_do_action_progress_layout)?.let { progressLayout = it }
        totalProgressView = root.findViewById(R.id.action_total_progress)
    }

    /** Sets the page up once its views are found. */
    open fun onInitView(savedInstanceState: Bundle?) {}

    /** Fills the page's container (the whole layout). */
    open fun initContainer(containerLy: ViewGroup) {}

    /** Shows how far the workout is: one hundredth per action. */
    open fun initProgressBar(bar: ProgressBar?, group: ViewGroup?) {
        if (bar == null) return
        bar.max = sharedData.actions.size * 100
        bar.progress = sharedData.currentIndex * 100
    }

    /** The voice of the page. */
    open fun createVoicePlayer(): ActionVoicePlayer = ActionVoicePlayer(sharedData)

    /** Shows the current action's name. */
    open fun updateActionName() {
        if (!::tvActionName.isInitialized) return
        tvActionName.text = sharedData.getExercise(false)?.name ?: ""
    }

    /** Shows the time left of a timed action, or the repetitions of a counted one. */
    open fun updateTimeText(progress: Int) {
        if (!::tvTime.isInitialized) return
        val time = sharedData.getAction(false)?.time ?: 0
        tvTime.text = if (isTimeMode) {
            val left = maxOf(time - progress, 0)
            String.format("%02d:%02d", left / 60, left % 60)
        } else {
            time.toString()
        }
    }

    /** The previous button works from the second action on. */
    open fun updateNavigation() {
        val hasPrevious = sharedData.currentIndex > 0
        if (::btnPrevious.isInitialized) {
            btnPrevious.isEnabled = hasPrevious
            btnPrevious.alpha = if (hasPrevious) 1f else 0.3f
        }
    }

    /** Shows a second of the spoken countdown. */
    open fun showCountdown(count: Int) {
        if (!::tvCountdown.isInitialized) return
        tvCountdown.text = count.toString()
        tvCountdown.visibility = View.VISIBLE
    }

    /** The action starts being counted. */
    open fun startTimer() {
        startProgress()
    }

    open fun startProgress() {
        if (::progressLayout.isInitialized) progressLayout.start()
    }

    open fun stopProgress() {
        if (::progressLayout.isInitialized) progressLayout.stop()
    }

    /** Shows the progress of a timed action. */
    open fun updateProgress() {
        updateTimeText(currentProgress)
        if (::progressLayout.isInitialized) {
            progressLayout.setMaxProgress(sharedData.getAction(false)?.time ?: 1)
            progressLayout.setCurrentProgress(currentProgress)
        }
    }

    /** The action is done: the host goes on to the next page. */
    open fun onActionFinished() {
        currentState = stateFinished
        stopProgress()
        sharedData.progress = 0
        (activity as? ExerciseHost)?.toNextPage()
    }

    /** The user skipped to what follows. */
    open fun onNext() {
        onActionFinished()
    }

    /** The user went back to the previous action. */
    open fun onPrevious() {
        currentState = stateFinished
        stopProgress()
    }

    /** The user leaves the workout. */
    open fun openExitActivity() {}

    /** One second of the host's timer. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onTimerEvent(event: IntPair) {
        if (!isAdded || currentState != statePlaying) return
        if (countdown > 0) {
            showCountdown(countdown)
            countdown--
            return
        }
        if (countdown == 0) {
            countdown = -1
            if (::tvCountdown.isInitialized) tvCountdown.visibility = View.GONE
            startTimer()
            voicePlayer.playStart(activity, null)
        }
        totalSeconds++
        if (isTimeMode) {
            currentProgress++
            sharedData.progress = currentProgress
            updateProgress()
            voicePlayer.playCount(activity, currentProgress, isSoundOn())
            if (currentProgress >= (sharedData.getAction(false)?.time ?: 0)) {
                onActionFinished()
            }
        } else {
            voicePlayer.playProgress(activity, totalSeconds, followVideo, voiceHintEnabled, isSoundOn(), null)
        }
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        stopProgress()
        super.onDestroyView()
    }
}
