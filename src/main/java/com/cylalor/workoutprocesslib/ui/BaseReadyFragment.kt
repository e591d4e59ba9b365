package com.cylalor.workoutprocesslib.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.process.view.CountDownView
import app.exercise.base.BaseExerciseFragment
import app.exercise.base.ExerciseHost
import app.settings.CountdownSettings
import app.speaker.SpeakerHelper
import app.state.IntPair
import com.cylalor.workoutprocesslib.event.TimerEvent
import lib.base.process.status.ProcessStatus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Base of the "get ready" page before an exercise, under the short member names the older ready
 * page ([ralrerio.dumbbellapp.homeworkout.ui.fragment.MyReadyFragment]) calls. It is the
 * countdown page of the running player ([BaseExerciseFragment]): each short name is the member of
 * that page that does the same job, as listed below.
 *
 * Views and state: [o] the running workout, [y] the countdown ring, [B] the title, [C] the name of
 * the exercise to come, [H] the skip button, [M] the page's layout, [u] the state (playing,
 * paused or stopped), [r_2] the playing state and [t] the stopped state.
 *
 * Hooks: [y] finds the views, [B] sets the page up, [F] fills the container, [I] ends the
 * countdown (on to the exercise), [J] starts the page's subscriptions, [K] the speaker of the
 * countdown, [L] styles the countdown ring, [M] starts the progress bar, [N] sizes the ring, [O]
 * shows the exercise's name, [u] stops counting and [G] pauses or resumes counting.
 */
abstract class BaseReadyFragment : BaseExerciseFragment() {

    /** The running workout. */
    val o: CountdownSettings
        get() = sharedData

    /** The countdown ring. */
    val y: CountDownView
        get() = countdownView

    /** The title of the page. */
    val B: TextView
        get() = titleView

    /** The name of the exercise to come. */
    val C: TextView
        get() = hintView

    /** The skip button. */
    val H: View
        get() = skipView

    /** The page's layout. */
    val M: View
        get() = contentLayout

    /** Playing, paused or stopped. */
    val u: Int
        get() = currentState

    /** The playing state. */
    val r_2: Int
        get() = MODE_PLAYING

    /** The stopped state. */
    val t: Int
        get() = endState

    override fun getLayoutId(): Int = R.layout.wp_fragment_ready

    /** Finds a view of the page's layout. */
    fun x(id: Int): View? = rootLy.findViewById(id)

    override fun bindViews() {
        super.bindViews()
        y()
    }

    /** Finds the page's own views; called once the common views are found. */
    open fun y() {}

    override fun initFragment(savedInstanceState: Bundle?) {
        super.initFragment(savedInstanceState)
        ProcessStatus.current = ProcessStatus.READY
        B()
    }

    /** Sets the page up once its views are found. */
    open fun B() {}

    override fun setupContainer(containerLy: ViewGroup) {
        F(containerLy)
    }

    /** Fills the page's container. */
    open fun F(containerLy: ViewGroup) {}

    override fun onCountdownFinish() {
        I()
    }

    /** The countdown is over (or skipped): on to the exercise. */
    open fun I() {
        u()
        (activity as? ExerciseHost)?.toNextPage()
    }

    override fun onSkip() {
        I()
    }

    override fun onInitEvents() {
        J()
    }

    /** Starts what the page listens to once it is set up. */
    open fun J() {}

    override fun createAdapter(): SpeakerHelper? = K()

    /** The speaker of the countdown. */
    open fun K(): SpeakerHelper? = super.createAdapter()

    override fun updateCountDownStyle() {
        L()
    }

    /** Styles the countdown ring and shows the seconds left. */
    open fun L() {
        super.updateCountDownStyle()
    }

    override fun startProgressAnimation(progressbar: ProgressBar?, parent: ViewGroup?) {
        M()
    }

    /** Starts the page's progress bar. */
    open fun M() {}

    override fun setPlayerSize() {
        N()
    }

    /** Sizes the countdown ring. */
    open fun N() {}

    override fun updateHintText() {
        O()
    }

    /** Shows the name of the exercise to come. */
    open fun O() {}

    override fun cancelCountdown() {
        u()
    }

    /** Stops counting for good. */
    open fun u() {
        super.cancelCountdown()
    }

    /** Pauses ([paused] true) or resumes counting. */
    fun G(paused: Boolean) {
        setTimerPaused(paused)
    }

    /** One second of the host's timer: handed on as a [TimerEvent]. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onTimerEvent(event: IntPair?) {
        onTimerEvent(TimerEvent(curSeconds + 1))
    }

    /** One second of the countdown: counts it (see [BaseExerciseFragment.onTimerEvent]). */
    open fun onTimerEvent(event: TimerEvent) {
        super.onTimerEvent(null)
    }
}
