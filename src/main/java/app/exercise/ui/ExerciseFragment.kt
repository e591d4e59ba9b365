/*
 * Runs the exercise step of a workout on top of WorkoutFragmentBase: it plays the current action's
 * video, shows the exercise name with an icon, a formatted count and a countdown, and writes a log
 * line when the step is skipped or the timer is started. startTimer and speedHandler share the
 * count, accumulated and running fields: startTimer sets a target 20 above count, the handler
 * raises count toward it one message at a time, and then it pushes the new total into the
 * countdown view. Configuration changes re-apply the constraint set while keeping each child's
 * visibility, then re-tint the texts and the icon for the new orientation. EventBus events pause
 * or resume the player.
 */
package app.exercise.ui

import actions.FragmentAction
import analytics.ActivityLogger
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.data.vo.ActionFrames
import androidx.lifecycle.process.view.CountDownView
import androidx.viewbinding.ViewBindings
import app.ads3.NativeAdCache
import app.callbacks.RunnableTask
import com.zaldadex.exercisevideodownloader.ExercisePlayView
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import app.util.CommonUtils
import appcontext.AppContextHolder
import databinding.FragmentWorkoutBinding
import app.debug.actions.DebugClickHandler
import app.binding.FragmentBindingDelegate as ViewBindingDelegate
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity
import app.image.ImagePlayer
import java.util.Locale
import app.speaker.SpeakerHelper
import app.speaker.SpeakerHelper as BaseViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.params.decodeString
import progress.ProgressTask
import app.workout.ui3.WeakDrawableImageSpan
import app.state.ActiveFlag
import app.state.IntPair
import app.state.ReadyState
import app.state.StateBase
import app.support.GenderSettings
import app.util2.CodeLabelHelper
import app.util2.TimeFormatUtils
import app.util2.ViewVisibilityState
import app.util2.getExerciseIndex
import app.util2.getExerciseTime
import v7.DimenUtil
import views.GuidelineUtils
import views.runDelayedClick
import workout.WorkoutFragmentBase

class ExerciseFragment : WorkoutFragmentBase() {

    /**
     * Holds child visibilities across onConfigurationChanged: they are saved before the constraint
     * set is applied and restored after it.
     */
    private val constraintSetHelper = ViewVisibilityState()

    /**
     * Amount added per startTimer call, both to the count-up target and to the accumulated
     * countdown total.
     */
    private val stepSpeed = 20
    /**
     * True from startTimer until speedHandler reaches its target, so a second call while counting
     * up is ignored.
     */
    private var running = false

    /**
     * Built by BindingFactory from the fragment's view, so it is only usable once that view
     * exists, as in initViews.
     */
    private val binding by ViewBindingDelegate(BindingFactory())

    /**
     * The lateinit views below are assigned in findViews and must not be read before it has run.
     */
    private lateinit var headerTitleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var counterView: TextView
    private lateinit var clockTextView: TextView
    private lateinit var countText: TextView
    private lateinit var guideline: Guideline
    private lateinit var playView: ExercisePlayView

    // Checks every required child of the layout and throws with the id of the first missing one.
    class BindingFactory : (Fragment) -> FragmentWorkoutBinding {
        /**
         * Each lookup sets id before testing it, so when a check fails and leaves the run block
         * early, id still names the missing view and the code falls through to the throw below.
         */
        override fun invoke(fragment: Fragment): FragmentWorkoutBinding {
            val view = fragment.requireView()
            var id = R.id.exercise_video_view
            run {
                if (ViewBindings.findChildViewById<ExercisePlayView>(view, id) == null) return@run
                id = 2131362324
                if (ViewBindings.findChildViewById<Guideline>(view, id) == null) return@run
                id = 2131362325
                if (ViewBindings.findChildViewById<Guideline>(view, id) == null) return@run
                id = 2131362326
                if (ViewBindings.findChildViewById<Guideline>(view, id) == null) return@run
                id = R.id.guidelineVertical_3
                if (ViewBindings.findChildViewById<Guideline>(view, id) == null) return@run
                id = 2131363054
                if (ViewBindings.findChildViewById<ImageView>(view, id) == null) return@run
                id = 2131363055
                if (ViewBindings.findChildViewById<ImageView>(view, id) == null) return@run
                id = R.id.flow_1
                val flow1 = ViewBindings.findChildViewById<Layer>(view, id) ?: return@run
                id = R.id.ic_action_settings
                val icActionSettings = ViewBindings.findChildViewById<View>(view, id) ?: return@run
                id = 2131363558
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@run
                id = 2131363559
                if (ViewBindings.findChildViewById<CountDownView>(view, id) == null) return@run
                // The root must be a ConstraintLayout here, otherwise this cast throws
                // ClassCastException rather than the missing-view error.
                view as ConstraintLayout
                id = 2131363564
                if (ViewBindings.findChildViewById<CardView>(view, id) == null) return@run
                id = R.id.progress_bar
                if (ViewBindings.findChildViewById<ProgressBar>(view, id) == null) return@run
                id = 2131363566
                if (ViewBindings.findChildViewById<LinearLayout>(view, id) == null) return@run
                id = R.id.timer_14
                if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@run
                id = R.id.counter_12
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@run
                id = 2131363570
                if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@run
                id = R.id.cow
                if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@run
                // Optional view, not present in every layout variant.
                ViewBindings.findChildViewById<Space>(view, 2131363691)
                id = 2131363692
                if (ViewBindings.findChildViewById<Space>(view, id) == null) return@run
                id = 2131363695
                if (ViewBindings.findChildViewById<Space>(view, id) == null) return@run
                id = 2131363697
                if (ViewBindings.findChildViewById<Space>(view, id) == null) return@run
                id = R.id.tv_step_number
                if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@run
                id = R.id.tv_container_header
                if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@run
                id = 2131364084
                if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@run
                // Only the layer and the settings view go into the binding; the other lookups only
                // prove those children exist.
                return FragmentWorkoutBinding(flow1, icActionSettings)
            }
            // Turns the failing id into its resource name for the exception message.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException(decodeString("", "") + resourceName)
        }
    }

    override fun findViews() {
        super.findViews()
        countText = findViewById(R.id.tv_step_number) as TextView
        guideline = findViewById(R.id.guidelineVertical_3) as Guideline
        playView = findViewById(R.id.exercise_video_view) as ExercisePlayView
        findViewById(R.id.progress_bar) as ProgressBar
        headerTitleView = findViewById(R.id.tv_container_header) as TextView
        subtitleView = findViewById(R.id.cow) as TextView
        counterView = findViewById(R.id.counter_12) as TextView
        clockTextView = findViewById(R.id.timer_14) as TextView
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_workout_v2
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Clears any count-up state left from a previous view, so the first startTimer call is not
        // ignored.
        running = false
        updateProgressIcon()
        updateCounter()
        binding.flowCowgirl.runDelayedClick(3000L, DebugClickHandler(this, 3))
        // The slide-in runnable is posted only when showNativeAd reports an ad and the fragment is
        // still attached; it gets the orientation at the time of posting.
        if (NativeAdCache.getInstance().showNativeAd(activity, contentView) && isAdded) {
            contentView.post(SlideInRunnable2(this, resources.configuration.orientation))
        }
        // The listener is set whether or not an ad was shown above.
        NativeAdCache.getInstance().listener = BannerVisibilityCallback(this)
        GuidelineUtils.update(guideline, true)
        applyFullscreen()
        // The action button writes a log line and then calls the base skip directly, the same path
        // the countdown end uses.
        actionButton?.setOnClickListener {
            ActivityLogger.log(AppContextHolder.get(), decodeString("", ""), buildLogMessage())
            super.skip()
        }
        // A failure to load the video is only printed, so the rest of the screen still works
        // without it; the action id picks both the video and its speed.
        try {
            playView.loadVideo(
                sharedData.currentAction.actionId,
                VideoSpeedHelper.getSpeedById(sharedData.currentAction.actionId), CommonUtils.isFlagEnabled(GenderSettings.current)
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onContainerReady(containerLy: ViewGroup) {
    }

    override fun onProgressReady(progressBar: ProgressBar?, view: ViewGroup?) {
        // Posting defers the progress task until the progress bar has been attached and the
        // current pass has finished.
        progressBar?.post(ProgressTask(1, this, progressBar))
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getIconRes(): Int {
        return R.drawable.vector_workout_ready_badge
    }

    override fun createViewModel(): BaseViewModel {
        return SpeakerHelper(sharedData)
    }

    override fun onPause() {
        super.onPause()
        // onPause resets the player while onStop only pauses it, so resuming starts from a reset
        // player.
        playView.reset()
    }

    override fun onStop() {
        super.onStop()
        playView.pause()
    }

    /**
     * Runs onInitEvents first; the exit screen opens only when the fragment is still added and
     * hosted by ExerciseActivity.
     */
    override fun onCompleteAction() {
        onInitEvents()
        val activity = activity
        if (isAdded && activity is ExerciseActivity) {
            activity.openExitActivity()
        }
    }

    override fun setupCountdown() {
        super.setupCountdown()
        // When the countdown runs out, a log line is written and the step is skipped just as with
        // the action button.
        countDownView?.setOnCountdownEndListener {
            ActivityLogger.log(AppContextHolder.get(), decodeString("", ""), buildLogMessage())
            super.skip()
        }
    }


    // Counts up one step per 16 ms until the target value, then extends the countdown.
    private val speedHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // msg.obj carries the target set by startTimer. Example: count 5 gives target 25, so
            // twenty more messages 16 ms apart raise count to 25, about 320 ms, and the text shows
            // each value before it is incremented.
            val speed = msg.obj as Int
            countText.text = TimeFormatUtils.formatDuration(count)
            // Once count equals the target, the total grows by stepSpeed. Example: accumulated 40
            // and count 25 give speed 60 and remaining time 35. The player is then resumed and
            // running cleared.
            if (count != speed) {
                count += 1
                val extraMsg = obtainMessage()
                extraMsg.obj = speed
                this.sendMessageDelayed(extraMsg, 16)
            } else {
                val newSpeed = accumulated + stepSpeed
                accumulated = newSpeed
                countDownView.setSpeed(newSpeed)
                countDownView.setRemainTime(newSpeed - count)
                pausePlayer(false)
                running = false
            }
        }
    }

    override fun startTimer() {
        // Guards against stacking a second message chain onto one already running.
        if (running) return
        running = true
        // The video is paused while counting up and resumed by speedHandler at the end.
        pausePlayer(true)
        if (isAdded) {
            // The first message is sent at once; the later ones follow every 16 ms from
            // handleMessage.
            speedHandler
                .obtainMessage()
                .apply {
                    this.obj = count + stepSpeed
                    speedHandler.sendMessage(this)
                }
        }
        // The log line is written even when the fragment is not added and no count-up was started.
        ActivityLogger.log(AppContextHolder.get(), decodeString("", ""), buildLogMessage())
    }

    override fun getAdjustedCount(): Int {
        // Adds the stored rest time to the base value and never returns less than 10. Examples:
        // base 3 with rest 5 gives 8, raised to 10; base 20 with rest 10 gives 30.
        val baseCount = super.getAdjustedCount()
        val adjusted = baseCount + WorkoutSp.restTime
        return if (adjusted < 10) 10 else adjusted
    }

    override fun showSkip() {
        skipView.apply {
            visibility = View.VISIBLE
            // The fragment itself handles the click through its View.OnClickListener
            // implementation.
            setOnClickListener(this@ExerciseFragment)
        }
    }

    fun buildLogMessage(): String {
        // Joins three parts: an indexed label from the exercise index and time, the formatted
        // current index, and the action id of the entry at currentIndex - 1. Any exception, such
        // as currentIndex 0 indexing -1, gives an empty string.
        try {
            val exerciseTime = getExerciseTime()
            val first = CodeLabelHelper.getIndexedLabel(getExerciseIndex(), exerciseTime)
            val second = String.format(
                Locale.ENGLISH,
                decodeString("", ""),
                sharedData.currentIndex
            )
            val third =
                sharedData.actionList[sharedData.currentIndex - 1]?.actionId
            return first + decodeString("", "") + second + decodeString("", "") + third
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    fun applyFullscreen() {
        // API 28 is the level that added display cutout support; older versions skip this. Posting
        // to the decor view runs the guideline adjustment after the window view is set up, and
        // nothing happens without an activity or window.
        if (Build.VERSION.SDK_INT >= 28) {
            val activity = activity
            val window = activity?.window
            val decorView = if (activity == null || window == null) null else window.decorView
            decorView?.post(GuidelineCutoutRunnable(guideline, decorView))
        }
    }

    override fun onResume() {
        super.onResume()
        // The video is restarted only when the state changed since the last recorded one.
        if (lastState == currentState) return
        playView.play()
    }

    fun updateProgressIcon() {
        if (!isAdded) return
        val context = activity ?: return
        // The icon is 20 dp square. It is tinted only in landscape and keeps the drawable's own
        // color in portrait.
        val px = DimenUtil.dpToPx(context, 20f)
        val drawable = resources.getDrawable(R.drawable.vector_ic_back_exercise)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            drawable.setTint(resources.getColor(R.color.color_whitef4f4))
        }
        drawable.setBounds(0, 0, px, px)
        val imageSpan = WeakDrawableImageSpan(drawable, 1)
        // Three spaces are appended and the span covers only the last one. Example: "Squat"
        // becomes "Squat   " of length 8, and the span from 7 to 8 draws the icon in place of the
        // final space, two spaces after the name.
        val text = sharedData
            .getCurrExercise(false)
            .name + "   "
        val start = text.length
        val end = text.length
        val spannable = SpannableString(text)
        spannable.setSpan(imageSpan, start - 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        descriptionView.text = spannable
    }

    fun updateCounter() {
        if (!isAdded) return
        // Shows count in the same format speedHandler uses.
        countText.text = TimeFormatUtils.formatDuration(count)
    }

    override fun createRecord(record: ActionFrames?): ImagePlayer? {
        return super.createRecord(record)
    }


    /**
     * Delivered on the main thread; the counter is redrawn after the base class has handled the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onTimerEvent(event: IntPair?) {
        super.onTimerEvent(event)
        updateCounter()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isAdded) return
        // Applying a ConstraintSet resets child visibility to what the layout declares, so the
        // current visibilities are saved first and restored after.
        constraintSetHelper.saveVisibility(rootLy as ViewGroup)
        // Both branches clone the same layout and differ only in the colors given to the four
        // texts.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ConstraintSet().apply {
                clone(activity, R.layout.fragment_workout_v2)
                applyTo(rootLy as ConstraintLayout)
            }
            headerTitleView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorWhite
                )
            )
            subtitleView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_E7E7E7
                )
            )
            counterView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorWhite
                )
            )
            clockTextView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorWhite
                )
            )
        } else {
            ConstraintSet().apply {
                clone(activity, R.layout.fragment_workout_v2)
                applyTo(rootLy as ConstraintLayout)
            }
            headerTitleView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_100
                )
            )
            subtitleView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_100
                )
            )
            counterView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_100
                )
            )
            clockTextView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_100
                )
            )
        }
        // After the constraints change, the guideline, the fullscreen adjustment and the icon tint
        // are redone for the new orientation.
        GuidelineUtils.update(guideline, true)
        constraintSetHelper.restoreVisibility(rootLy as ViewGroup)
        applyFullscreen()
        playView.post(FragmentAction(this, 3))
        updateProgressIcon()
    }

    /**
     * ActiveFlag pauses playback; ReadyState resumes it and restarts the video only when the
     * fragment is resumed; other StateBase events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFragEvent(event: StateBase) {
        if (event is ActiveFlag) {
            pausePlayer(true)
        } else if (event is ReadyState) {
            pausePlayer(false)
            if (isResumed) {
                playView.play()
            }
        }
    }
}
