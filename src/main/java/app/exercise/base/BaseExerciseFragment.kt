package app.exercise.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.process.view.CountDownView
import app.settings.CountdownSettings
import app.speaker.SpeakerHelper
import app.state.IntPair
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Base of the countdown pages of a running workout (the "get ready" page before an exercise and
 * the rest page between two). The page inflates [getLayoutId], finds its common views, counts its
 * countdown of [countdownLimit] seconds on the host's timer events ([onTimerEvent], one a second)
 * and calls [onCountdownFinish] when it reaches 0. The running workout ([sharedData]) comes from
 * the host activity ([ExerciseHost]).
 *
 * Subclasses fill in the hooks; some hooks have two names (the one each page uses), the first
 * name calls the second by default: [setupViews] -> [initFragment], [initContainer] ->
 * [setupContainer], [createAdapter] -> [createDataHolder].
 */
abstract class BaseExerciseFragment : Fragment(), View.OnClickListener {

    companion object {
        const val MODE_PLAYING = 0
        const val MODE_PAUSED = 1
        const val MODE_STOPPED = 2

        /** The shortest countdown, in seconds. */
        const val MIN_COUNTDOWN = 10

        /** Argument of a rest page (a page shown after an action), set by the host. */
        const val ARG_REST = "rest_page"
    }

    /** The running workout, from the host activity. */
    lateinit var sharedData: CountdownSettings

    /** Speaks the countdown; made by [createAdapter] when the view is created. */
    var speaker: SpeakerHelper? = null

    /** The inflated layout. */
    lateinit var rootLy: View

    /** The page's content: the layout's rootLayout when it has one, else the whole layout. */
    lateinit var contentLayout: View

    /** The countdown ring. */
    lateinit var countdownView: CountDownView

    /** The countdown ring (the name the rest page uses). */
    val countDownView: CountDownView
        get() = countdownView

    /** The page's title, hint and seconds texts, when the layout has them. */
    lateinit var titleView: TextView
    lateinit var hintView: TextView
    lateinit var timerView: View
    lateinit var tipsTv: TextView

    /** The bottom bar, the place of the ad, the skip and back buttons, when the layout has them. */
    lateinit var bottomLy: View
    lateinit var adLayout: ViewGroup
    lateinit var skipView: View
    var backView: View? = null

    /** The banner's place as it slides into the page (the name the slide-in helper uses). */
    val slideView: ViewGroup
        get() = adLayout

    /**
     * Seconds of the countdown and seconds left of it ([curSeconds] counts down from [totalSeconds];
     * the rest page shows it as its countdown and its "+20 s" raises it and [totalSeconds] by 20).
     */
    var totalSeconds = 0
    var curSeconds = 0
    val secondsLeft: Int
        get() = maxOf(curSeconds, 0)

    /** Playing, paused or stopped ([MODE_PLAYING], [MODE_PAUSED], [MODE_STOPPED]). */
    var currentMode = MODE_PLAYING
    val currentState: Int
        get() = currentMode
    val endState: Int
        get() = MODE_STOPPED

    /** The current action's id, or -1. */
    val actionId: Int
        get() = if (::sharedData.isInitialized) sharedData.currentActionId else -1

    /** True while the page is added to an activity that is not finishing. */
    val isFragAlive: Boolean
        get() {
            val host = activity
            return isAdded && host != null && !host.isFinishing
        }

    /**
     * Length of the countdown, in seconds. On a rest page ([ARG_REST], set by the host) it is the
     * rest the workout gives the action just done (the rest page adds the user's extra rest to it,
     * as ExercisePlayFragment2 does); on the ready page [MIN_COUNTDOWN].
     */
    open val countdownLimit: Int
        get() {
            if (arguments?.getBoolean(ARG_REST) != true || !::sharedData.isInitialized) return MIN_COUNTDOWN
            return sharedData.actionList.getOrNull(sharedData.currentIndex - 1)?.rest ?: MIN_COUNTDOWN
        }

    /** The layout of the page. */
    open fun getLayoutId(): Int = R.layout.exercise

    /** Finds a view of the page's layout. */
    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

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
        rootLy = view
        bindViews()
        totalSeconds = countdownLimit
        curSeconds = totalSeconds
        currentMode = MODE_PLAYING
        speaker = createAdapter()
        setupViews(savedInstanceState)
        if (view is ViewGroup) {
            initContainer(view)
        }
        setPlayerSize()
        updateCountDownStyle()
        updateHintText()
        startProgressAnimation(view.findViewById(R.id.progressBar), view as? ViewGroup)
        onInitEvents()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /** Finds the common views; subclasses find their own after calling this. */
    open fun bindViews() {
        val root = rootLy
        contentLayout = root.findViewById(R.id.rootLayout) ?: root
        root.findViewById<CountDownView>(R.id.countDownView)?.let { countdownView = it }
        root.findViewById<TextView>(R.id.titleText)?.let { titleView = it }
        root.findViewById<TextView>(R.id.hintText)?.let { hintView = it }
        root.findViewById<TextView>(R.id.tipsText)?.let { tipsTv = it }
        timerView = root.findViewById(R.id.secondsText) ?: root
        bottomLy = root.findViewById(R.id.rest_ly_bottom) ?: root
        root.findViewById<ViewGroup>(R.id.ad_place_holder)?.let { adLayout = it }
        if (!::adLayout.isInitialized && root is ViewGroup) {
            adLayout = root
        }
        root.findViewById<View>(R.id.rest_tv_next)?.let { skipView = it }
    }

    /** Sets the page up once its views are found. */
    open fun setupViews(savedInstanceState: Bundle?) {
        initFragment(savedInstanceState)
    }

    /** Sets the page up once its views are found (the name the rest page uses). */
    open fun initFragment(savedInstanceState: Bundle?) {
        if (::countdownView.isInitialized) {
            countdownView.setSpeed(totalSeconds)
            countdownView.setRemainTime(secondsLeft)
        }
    }

    /** Fills the page's container (the whole layout). */
    open fun initContainer(containerLy: ViewGroup) {
        setupContainer(containerLy)
    }

    /** Fills the page's container (the name the rest page uses). */
    open fun setupContainer(containerLy: ViewGroup) {}

    /** The speaker of the countdown. */
    open fun createAdapter(): SpeakerHelper? = createDataHolder()

    /** The speaker of the countdown (the name the rest page uses). */
    open fun createDataHolder(): SpeakerHelper? =
        if (::sharedData.isInitialized) SpeakerHelper(sharedData) else null

    /** Subscriptions and timers the page starts once it is set up. */
    open fun onInitEvents() {}

    /** Sizes the countdown ring. */
    open fun setPlayerSize() {}

    /** Styles the countdown ring and shows the seconds left. */
    open fun updateCountDownStyle() {
        if (::countdownView.isInitialized) {
            countdownView.setSpeed(totalSeconds)
            countdownView.setRemainTime(secondsLeft)
        }
    }

    /** Shows the hint under the title. */
    open fun updateHintText() {}

    /** Starts the page's progress bar. */
    open fun startProgressAnimation(progressbar: ProgressBar?, parent: ViewGroup?) {}

    /** The subtitle of the page. */
    open fun getSubtitle(): String = ""

    /** Adds time to the countdown (the rest page's "+20 s"). */
    open fun startCounting() {}

    /** Shows the button that skips the countdown. */
    open fun showSkipButton() {
        if (::skipView.isInitialized) {
            skipView.visibility = View.VISIBLE
            skipView.setOnClickListener(this)
        }
    }

    /** Pauses or resumes counting. */
    fun setTimerPaused(paused: Boolean) {
        if (currentMode == MODE_STOPPED) return
        currentMode = if (paused) MODE_PAUSED else MODE_PLAYING
    }

    /** Stops counting for good. */
    open fun cancelCountdown() {
        currentMode = MODE_STOPPED
        if (::countdownView.isInitialized) {
            countdownView.stop()
        }
    }

    /** One second of the host's timer: counts it unless paused or stopped. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onTimerEvent(event: IntPair?) {
        if (!isFragAlive || currentMode != MODE_PLAYING) return
        curSeconds--
        if (::countdownView.isInitialized) {
            countdownView.setSpeed(totalSeconds)
            countdownView.setRemainTime(secondsLeft)
        }
        val host = activity
        val talker = speaker
        if (host != null && talker != null) {
            // the ready and rest pages' speakers (StepNavigator, PageIndicatorAdapter) speak on onProgress
            talker.onProgress(host, secondsLeft, totalSeconds, false, false, false)
        }
        if (secondsLeft <= 0) {
            onCountdownFinish()
        }
    }

    /** The countdown reached 0: the page is done. */
    open fun onCountdownFinish() {
        onSkip()
    }

    /** Leaves the page for the next one. */
    open fun onSkip() {
        cancelCountdown()
        (activity as? ExerciseHost)?.toNextPage()
    }

    /** The back button of the page: the host handles it as its own back press. */
    open fun handleBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onClick(v: View) {
        if (::skipView.isInitialized && v === skipView) {
            onSkip()
        } else if (v === backView) {
            handleBack()
        }
    }

    /** Player hooks, called as the page pauses, resumes and goes away. */
    open fun pausePlayer() {}

    open fun resumePlayer() {}

    open fun releasePlayer() {}

    override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        resumePlayer()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        releasePlayer()
        super.onDestroyView()
    }
}
