package workout

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.data.vo.ActionFrames
import app.exercise.base.BaseExerciseFragment
import app.image.ImagePlayer
import app.speaker.SpeakerHelper

/**
 * The countdown page of a running workout ([BaseExerciseFragment]) under the names the rest page
 * built on it uses: each hook of this class is called by the base's hook of the same role
 * ([findViews] by [bindViews], [initViews] by [initFragment], [setupCountdown] by
 * [updateCountDownStyle], [startTimer] by [startCounting], [onCompleteAction] by
 * [onCountdownFinish], ...), and its fields are the base's fields under those names.
 */
abstract class WorkoutFragmentBase : BaseExerciseFragment() {

    /** Seconds left of the countdown ([curSeconds]). */
    var count: Int
        get() = curSeconds
        set(value) {
            curSeconds = value
        }

    /** Seconds of the countdown ([totalSeconds]). */
    var accumulated: Int
        get() = totalSeconds
        set(value) {
            totalSeconds = value
        }

    /** The state in which the page no longer plays ([endState]). */
    val lastState: Int
        get() = endState

    /** The place of the banner on the page ([adLayout]). */
    val contentView: ViewGroup
        get() = adLayout

    /** The place of the banner on the page (the name the banner's helpers use). */
    val bannerView: ViewGroup
        get() = adLayout

    /** The button that leaves the countdown ([backView]), when the layout has one. */
    val actionButton: View?
        get() = backView

    /** The line that names the exercise to come ([tipsTv]). */
    val descriptionView: TextView
        get() = tipsTv

    /** Finds the page's own views, after the common ones. */
    open fun findViews() {}

    override fun bindViews() {
        super.bindViews()
        findViews()
    }

    /** Sets the page up once its views are found. */
    open fun initViews(savedInstanceState: Bundle?) {
        super.initFragment(savedInstanceState)
    }

    override fun initFragment(savedInstanceState: Bundle?) {
        initViews(savedInstanceState)
    }

    /** Fills the page's container (the whole layout). */
    open fun onContainerReady(containerLy: ViewGroup) {}

    override fun setupContainer(containerLy: ViewGroup) {
        onContainerReady(containerLy)
    }

    /** Starts the page's progress bar. */
    open fun onProgressReady(progressBar: ProgressBar?, view: ViewGroup?) {}

    override fun startProgressAnimation(progressbar: ProgressBar?, parent: ViewGroup?) {
        onProgressReady(progressbar, parent)
    }

    /** The title of the page. */
    open fun getTitle(): String = ""

    override fun getSubtitle(): String = getTitle()

    /** The badge of the page (a drawable), 0 for none. */
    open fun getIconRes(): Int = 0

    /** The speaker of the countdown. */
    open fun createViewModel(): SpeakerHelper? = createDataHolder()

    override fun createAdapter(): SpeakerHelper? = createViewModel()

    /** The countdown reached 0. */
    open fun onCompleteAction() {
        super.onCountdownFinish()
    }

    override fun onCountdownFinish() {
        onCompleteAction()
    }

    /** Styles the countdown ring and shows the seconds left. */
    open fun setupCountdown() {
        super.updateCountDownStyle()
    }

    override fun updateCountDownStyle() {
        setupCountdown()
    }

    /** Adds time to the countdown (the "+20 s" button). */
    open fun startTimer() {}

    override fun startCounting() {
        startTimer()
    }

    /** Length of the countdown, in seconds. */
    open fun getAdjustedCount(): Int = super.countdownLimit

    override val countdownLimit: Int
        get() = getAdjustedCount()

    /** Shows the button that skips the countdown. */
    open fun showSkip() {
        super.showSkipButton()
    }

    override fun showSkipButton() {
        showSkip()
    }

    /** Leaves the countdown for the next page. */
    fun skip() {
        onSkip()
    }

    /** Pauses ([paused] true) or resumes the countdown. */
    fun pausePlayer(paused: Boolean) {
        setTimerPaused(paused)
    }

    /** A player of [record]'s pictures, or null when there are none. */
    open fun createRecord(record: ActionFrames?): ImagePlayer? {
        val context = context ?: return null
        if (record == null || record.frames.isEmpty()) return null
        val player = ImagePlayer(context)
        player.setActionFrames(record)
        return player
    }
}
