package com.cylalor.workoutprocesslib.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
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
 * Base of the rest page between two exercises, under the short member names the older rest page
 * ([ralrerio.dumbbellapp.homeworkout.ui.fragment.MyRestFragment]) calls. It is the countdown page
 * of the running player ([BaseExerciseFragment]): each short name is the member of that page that
 * does the same job, as listed below.
 *
 * Views and state: [o] the running workout, [y] the countdown ring, [z] seconds counted, [C]
 * seconds of the rest, [E] the page's layout, [F] the banner's place, [G] the title (the next
 * exercise's name), [H] the bottom card, [I] the skip button, [D] the back button, [u] the state
 * (playing, paused or stopped) and [t] the stopped state.
 *
 * Hooks: [y] finds the views, [B] sets the page up, [F] fills the container, [H] starts the
 * progress bar, [I] ends the rest (the countdown reached 0 or skip), [J] updates the hint, [K]
 * the subtitle, [L] the page's background, [M] the speaker of the countdown, [N] the length of
 * the rest in seconds, [O] adds time, [P] starts the page's subscriptions, [Q] shows the skip
 * button, [u] stops counting and [G] pauses or resumes counting.
 */
abstract class BaseRestFragment : BaseExerciseFragment() {

    /** The running workout. */
    val o: CountdownSettings
        get() = sharedData

    /** The countdown ring. */
    val y: CountDownView
        get() = countdownView

    /** Seconds left of the rest. */
    var z: Int
        get() = curSeconds
        set(value) {
            curSeconds = value
        }

    /** Seconds of the rest. */
    var C: Int
        get() = totalSeconds
        set(value) {
            totalSeconds = value
        }

    /** The page's layout. */
    val E: ConstraintLayout
        get() = (contentLayout as? ConstraintLayout) ?: (rootLy as ConstraintLayout)

    /** The place of the banner. */
    val F: ViewGroup
        get() = adLayout

    /** The title: the name of the next exercise. */
    val G: TextView
        get() = titleView

    /** The bottom card. */
    val H: View
        get() = bottomLy

    /** The skip button. */
    val I: View
        get() = skipView

    /** The back button, when the layout has one. */
    val D: View?
        get() = backView

    /** Playing, paused or stopped. */
    val u: Int
        get() = currentState

    /** The stopped state. */
    val t: Int
        get() = endState

    override fun getLayoutId(): Int = R.layout.wp_fragment_rest

    /** Finds a view of the page's layout. */
    fun x(id: Int): View? = rootLy.findViewById(id)

    override fun bindViews() {
        super.bindViews()
        rootLy.findViewById<TextView>(R.id.rest_tv_action_name)?.let { titleView = it }
        rootLy.findViewById<View>(R.id.rest_ly_bottom)?.let { bottomLy = it }
        rootLy.findViewById<View>(R.id.rest_tv_next)?.let { skipView = it }
        rootLy.findViewById<ViewGroup>(R.id.ad_place_holder)?.let { adLayout = it }
        y()
    }

    /** Finds the page's own views; called once the common views are found. */
    open fun y() {}

    override fun initFragment(savedInstanceState: Bundle?) {
        super.initFragment(savedInstanceState)
        ProcessStatus.current = ProcessStatus.REST
        val background = L()
        if (background != 0) {
            rootLy.setBackgroundResource(background)
        }
        B()
    }

    /** Sets the page up once its views are found. */
    open fun B() {}

    override fun setupContainer(containerLy: ViewGroup) {
        F(containerLy)
    }

    /** Fills the page's container. */
    open fun F(containerLy: ViewGroup) {}

    override fun startProgressAnimation(progressbar: ProgressBar?, parent: ViewGroup?) {
        val group = parent ?: (rootLy as? ViewGroup) ?: return
        H(progressbar ?: rootLy.findViewById(R.id.rest_progress_bar), group)
    }

    /** Shows the workout's progress in [p]. */
    open fun H(p: ProgressBar?, group: ViewGroup) {}

    override fun onCountdownFinish() {
        I()
    }

    /** The rest is over (its countdown reached 0 or it was skipped): on to the next exercise. */
    open fun I() {
        u()
        (activity as? ExerciseHost)?.toNextPage()
    }

    override fun onSkip() {
        I()
    }

    override fun updateHintText() {
        J()
    }

    /** Shows the hint of the page. */
    open fun J() {}

    override fun getSubtitle(): String = K()

    /** The subtitle of the page. */
    open fun K(): String = ""

    /** The page's background (a drawable resource, 0 for none). */
    open fun L(): Int = 0

    override fun createDataHolder(): SpeakerHelper? = M()

    /** The speaker of the rest's countdown. */
    open fun M(): SpeakerHelper? = super.createDataHolder()

    override val countdownLimit: Int
        get() = N()

    /** Length of the rest, in seconds. */
    open fun N(): Int = maxOf(MIN_COUNTDOWN, restSecondsOf(sharedData))

    override fun startCounting() {
        O()
    }

    /** Adds time to the rest. */
    open fun O() {}

    override fun onInitEvents() {
        P()
    }

    /** Starts what the page listens to once it is set up. */
    open fun P() {}

    override fun showSkipButton() {
        Q()
    }

    /** Shows the button that skips the rest. */
    open fun Q() {
        super.showSkipButton()
    }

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

    /** One second of the rest: counts it (see [BaseExerciseFragment.onTimerEvent]). */
    open fun onTimerEvent(event: TimerEvent) {
        super.onTimerEvent(null)
    }

    private fun restSecondsOf(data: CountdownSettings): Int {
        // the rest after an action is the rest time its workout gives that action
        val previous = data.actionList.getOrNull(data.currentIndex - 1) ?: return MIN_COUNTDOWN
        return if (previous.rest > 0) previous.rest else MIN_COUNTDOWN
    }
}
