/*
 * Runs one exercise page. It binds the page's views, loads the current action's video into the
 * play view, keeps an elapsed-time label in step with curSeconds, and moves the activity to the
 * next page when the countdown finishes. Timer ticks and fragment-switch events arrive through
 * EventBus on the main thread, and a switch event pauses or resumes the timer and the video.
 * startCounting and countHandler share curSeconds, totalSeconds and countingStarted: the handler
 * counts the label up by speedIncrement seconds and only then extends totalSeconds and unpauses
 * the timer. On rotation the page re-applies ConstraintSets and text styling, with a save and
 * restore of child visibilities around that work.
 */
package app.exercise.ui

import androidx.core.content.ContextCompat as ColorCompat
import app.exercise.base.BaseExerciseFragment
import app.ads3.AdStatusListener
import app.ads3.NativeAdCache
import app.debug.actions.ActionRunnable
import app.dispatch.InsetsRunnable
import app.dispatch.MultiRunnable2
import app.params.decodeString
import app.speaker.SpeakerHelper
import app.state.ActiveFlag
import app.state.IntPair
import app.state.ReadyState
import app.state.StateBase
import app.support.GenderSettings
import app.ui.listeners.ActionClickListener
import app.util.CommonUtils
import app.util2.CodeLabelHelper
import app.util2.TimeFormatUtils
import app.util2.ViewVisibilityState
import app.util2.getExerciseIndex
import app.util2.getExerciseTime
import app.video.FontLoader
import app.workout.ui3.WeakDrawableImageSpan
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.content.res.Configuration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import com.zaldadex.exercisevideodownloader.ExercisePlayView
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import analytics.ActivityLogger
import v7.DimenUtil
import v7.ViewUtils

class ExercisePlayFragment2 : BaseExerciseFragment() {

    lateinit var counterText: TextView
    lateinit var unitText: TextView
    lateinit var timeText: TextView
    lateinit var caloriesText: TextView
    lateinit var elapsedText: TextView
    lateinit var progressBar: ProgressBar
    lateinit var speedHintView: View
    lateinit var pauseButton: View
    lateinit var contentView: View
    lateinit var infoBar: ConstraintLayout
    lateinit var playView: ExercisePlayView
    lateinit var guideline: Guideline


    /**
     * Set while the count-up animation runs. startCounting returns early while it is true, and the
     * handler's final step clears it, so a second call cannot start a parallel animation.
     */
    private var countingStarted = false

    override fun createDataHolder(): SpeakerHelper {
        return PageIndicatorAdapter(sharedData)
    }

    override fun bindViews() {
        super.bindViews()
        elapsedText = findViewById(R.id.tv_counter) as TextView
        contentView = findViewById(R.id.content_ly) as View
        playView = findViewById(R.id.play_view) as ExercisePlayView
        guideline = findViewById(R.id.guideline_top) as Guideline
        pauseButton = findViewById(R.id.start_stop_btn) as View
        speedHintView = findViewById(R.id.hint) as View
        progressBar = findViewById(R.id.progressbar) as ProgressBar
        caloriesText = findViewById(R.id.tv_calories) as TextView
        timeText = findViewById(R.id.tv_time) as TextView
        counterText = findViewById(R.id.tv_counter_value) as TextView
        unitText = findViewById(R.id.unit_text) as TextView
        infoBar = findViewById(R.id.info_bar) as ConstraintLayout
    }

    /**
     * Holds the child visibilities recorded in onConfigurationChanged until they are put back
     * after the ConstraintSets are applied.
     */
    private val layoutHelper = ViewVisibilityState()

    override fun initFragment(savedInstanceState: Bundle?) {
        super.initFragment(savedInstanceState)
        // Cleared on every init so a freshly set up page can start counting.
        countingStarted = false
        if (isFragAlive) {
            // Posted to the content view, so it runs from the main queue after this method
            // returns, not during setup.
            contentView.post(MultiRunnable2(this, 2))
        }
        updateTipText()
        updateCounterText()

        bottomLy.setOnClickListener(null)
        ViewUtils.setThrottleClick(
            pauseButton,
            600L
        ) { }

        // When an ad is shown at once, the hint and slide-in run now; otherwise they wait for the
        // listener's error callback below.
        val isHasAd = NativeAdCache.getInstance().showNativeAd(activity, adLayout)
        if (isHasAd) {
            showLandscapeHint()
        }

        // The cache is a shared singleton, so this listener replaces any earlier one. The
        // isFragAlive check matters because the callback can arrive after this page is gone.
        NativeAdCache.getInstance().listener =
            object : AdStatusListener {
                override fun onAdLoadError(errorCode: Int) {
                    if (isFragAlive) {
                        showSkipButton()
                        showLandscapeHint()
                    }
                }

                override fun onAdLoadSuccess() {
                }
            }
        applyDisplayCutout()

        backView?.setOnClickListener(ActionClickListener(this, 3))
        // A failure while loading the video is printed and swallowed, so the rest of the page
        // still comes up.
        try {
            val isFemale = CommonUtils.isFlagEnabled(GenderSettings.gender)
            val actionId = sharedData.currAction.actionId
            playView.loadVideo(
                actionId, VideoSpeedHelper.getSpeedById(actionId), isFemale
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setupContainer(containerLy: ViewGroup) {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_page_exercise_v1
    }

    override fun startProgressAnimation(progressbar: ProgressBar?, parent: ViewGroup?) {
        // Posting defers the call until the progress bar's queued work, including layout, has run.
        progressbar?.post { toggleAlarmAndProgressAnimation(progressbar) }
    }

    private fun toggleAlarmAndProgressAnimation(progressbar: ProgressBar) {
    }

    override fun onCountdownFinish() {
        // The countdown is cancelled first. The page change then happens only while the fragment
        // is alive and hosted by ExerciseActivity.
        cancelCountdown()
        if (isFragAlive && activity is ExerciseActivity) {
            (activity as ExerciseActivity).toNextPage()
        }
    }

    // 逐步增加当前秒数直到目标值，然后延长倒计时
    private val countHandler = object : Handler(Looper.getMainLooper()) {
        // Each message carries the target second count in obj. The label shows curSeconds, which
        // then moves up one and the same target is re-sent after 16 ms. Once curSeconds equals the
        // target, totalSeconds grows by speedIncrement, the countdown view gets the new total and
        // remaining time, and the timer resumes. Example: curSeconds 30 and totalSeconds 60 give
        // target 50, then twenty steps of about 16 ms, then totalSeconds 80 and a remaining time
        // of 80 - 50 = 30.
        override fun handleMessage(msg: Message) {
            val reachedTime = msg.obj as Int
            val currentTime = reachedTime

            elapsedText.text = TimeFormatUtils.formatDuration(curSeconds)
            if (curSeconds != currentTime) {
                curSeconds++

                val message = obtainMessage()
                message.obj = reachedTime
                sendMessageDelayed(message, 16)
            } else {
                totalSeconds += speedIncrement

                countDownView.setSpeed(totalSeconds)

                countDownView.setRemainTime(totalSeconds - curSeconds)
                // Unpausing here and clearing countingStarted lets the regular timer run again and
                // allows a later startCounting call.
                setTimerPaused(false)
                countingStarted = false
            }
        }
    }


    /**
     * Seconds added to both the elapsed count and the total by each startCounting call.
     */
    private val speedIncrement = 20

    override val countdownLimit: Int
        get() {
            // Adds the rest-time setting to the base limit and floors the result at 10, so a sum
            // of 7 returns 10 and a sum of 25 returns 25.
            val limit = super.countdownLimit + WorkoutSp.restTime
            return if (limit < 10) 10 else limit
        }

    override fun getSubtitle(): String {
        return ""
    }

    override fun startCounting() {
        if (countingStarted) {
            return
        }

        countingStarted = true
        // The timer stays paused while the label counts up, so regular ticks don't move curSeconds
        // under the animation. countHandler unpauses it at the end.
        setTimerPaused(true)
        val reachedTime = curSeconds + speedIncrement
        val msg = countHandler.obtainMessage()
        msg.obj = reachedTime
        // Sent without delay, so the first step runs on the next pass of the main looper.
        countHandler.sendMessage(msg)

        // Logs the page's indexed label, the current index and the action id at the previous list
        // position. The safe call leaves a null id, which the builder appends as the text "null".
        if (isFragAlive) {
            val context = activity
            val tag = decodeString("", "")
            val time = getExerciseTime(this)
            val label = CodeLabelHelper.getIndexedLabel(getExerciseIndex(this), time)
            val index = sharedData.currIndex
            val prevActionId = sharedData.actionList[index - 1]?.actionId
            val builder = StringBuilder(label)
            builder.append("").append(index).append("")
            ActivityLogger.log(context, tag, builder.append(decodeString("", "")).append(prevActionId).toString())
        }
    }

    override fun showSkipButton() {
        skipView.visibility = View.VISIBLE
        // Clicks on the skip view go to this fragment's own onClick.
        skipView.setOnClickListener(this)
    }

    private fun applyDisplayCutout() {
        // Cutout insets exist only from Android P, so older versions skip this. The runnable is
        // posted to the decor view, so it runs later from the queue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val decorView = activity?.window?.decorView
            if (decorView != null) {
                decorView.post(InsetsRunnable(1, this, decorView))
            }
        }
    }


    override fun pausePlayer() {
        super.pausePlayer()
        playView.pause()
    }

    override fun resumePlayer() {
        super.resumePlayer()
        // A page that has reached endState keeps its video stopped even when resumed.
        if (currentState == endState) {
            return
        }
        playView.play()
    }

    override fun releasePlayer() {
        super.releasePlayer()
        playView.destroy()
    }

    fun updateTipText() {
        if (!isFragAlive) {
            return
        }
        val context = activity?: return

        // The bulb icon is a 17 dp square. Landscape uses the black variant, to match the dark
        // landscape text colours set in onConfigurationChanged.
        val size = DimenUtil.dp2px(context, 17f)
        var drawable: Drawable = resources.getDrawable(R.drawable.ic_bulb)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            drawable = resources.getDrawable(R.drawable.ic_bulb_black)
        }
        drawable.setBounds(0, 0, size, size)
        val imgSpan = WeakDrawableImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)
        // Two spaces are appended and the span covers only the last one, so the icon replaces it
        // and one plain space stays between name and icon. For a five-letter name the text has
        // length 7 and the span covers 6..7.
        val text = "${sharedData.getCurrExercise(false).name}  "
        val start = text.length
        val spanText = SpannableString(text)
        spanText.setSpan(imgSpan, start - 1, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tipsTv.text = spanText
    }
    /** Slides the banner's place into the page. */
    fun slideInBanner() {
        // Does nothing once the fragment is no longer alive. Otherwise it posts with the
        // orientation current at call time.
        if (!isFragAlive) {
            return
        }
        adLayout.post(SlideInRunnable(this, resources.configuration.orientation))
    }

    // 是否显示提示横竖屏模式
    private fun showLandscapeHint() {
        if (!isFragAlive) {
            return
        }
        val orientation = resources.configuration.orientation
        // The speed hint appears only in landscape, but the slide-in runnable is posted in both
        // orientations.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            speedHintView.visibility = View.VISIBLE
        }
        adLayout.post(SlideInRunnable(this, orientation))
    }

    /**
     * Logs the same fields as startCounting, but for the given fragment. onSkip is then called
     * even when the fragment is not alive and nothing was logged.
     */
    fun reportActionLog(fragEx: ExercisePlayFragment2) {
        if(fragEx.isFragAlive) {
            val context = fragEx.activity
            val tag = decodeString("", "")
            val time = getExerciseTime(fragEx)
            val label = CodeLabelHelper.getIndexedLabel(getExerciseIndex(fragEx), time)
            val index = fragEx.sharedData.currIndex
            val prevActionId = fragEx.sharedData.actionList[index - 1]?.actionId
            val builder = StringBuilder(label)
            builder.append("").append(index).append("")
            ActivityLogger.log(context, tag, builder.append(decodeString("", "")).append(prevActionId).toString())
        }
        fragEx.onSkip()
    }

    private fun updateCounterText() {
        if (!isFragAlive) {
            return
        }
        elapsedText.text = TimeFormatUtils.formatDuration(curSeconds)
    }

    /**
     * 更新倒计时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onTimerEvent(obj: IntPair?) {
        // The base class handles the tick first, then the label is redrawn from the resulting
        // curSeconds.
        super.onTimerEvent(obj)
        updateCounterText()
    }

    // 切换fragment 发送事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFragEvent(event: StateBase) {
        // ActiveFlag pauses the timer. ReadyState unpauses it, but restarts the video only when
        // the fragment is resumed, so a page that isn't in front doesn't start playback.
        when (event) {
            is ActiveFlag -> {
                setTimerPaused(true)
            }
            is ReadyState -> {
                setTimerPaused(false)
                if(isResumed){
                    playView.play()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isFragAlive) {
            return
        }

        // INVISIBLE hides the ad in landscape while it still takes its place in the layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adLayout.visibility = View.INVISIBLE
        }

        // 记录view状态
        val displayedView = rootLy
        // ConstraintSet.applyTo also sets the visibility of the views it covers. The current
        // visibilities are therefore recorded here and restored after either branch.
        layoutHelper.saveVisibility(displayedView as ViewGroup)

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            speedHintView.visibility = View.GONE
            // The bottom bar keeps the portrait layout's constraints while the root takes those of
            // the landscape layout.
            val constraintSet1 = ConstraintSet()
            constraintSet1.clone(activity, R.layout.fragment_page_exercise_v1)
            val tmpView = bottomLy
            constraintSet1.applyTo(tmpView as ConstraintLayout)

            var constraintSet2 = ConstraintSet()
            constraintSet2.clone(activity, R.layout.fragment_page_exercise_land)
            var tmpView2 = rootLy
            constraintSet2.applyTo(tmpView2 as ConstraintLayout)

            caloriesText.setTextColor(resources.getColor(R.color.dark_gray))
            timeText.setTextColor(resources.getColor(R.color.dark_gray))
            counterText.setTextColor(resources.getColor(R.color.dark_gray))
            unitText.setTextColor(resources.getColor(R.color.dark_gray))
            caloriesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            // The dimension is already converted to pixels by getDimensionPixelSize, hence the PX
            // unit rather than SP.
            counterText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.dpDp20).toFloat()
            )
            counterText.requestLayout()
            unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            counterText.typeface = FontLoader.load(R.font.merriweather, requireContext())
            infoBar.setBackgroundColor(resources.getColor(R.color.l_f6f6f6))
            updateTipText()
            progressBar.progressDrawable =
                ColorCompat.getDrawable(
                    requireContext(),
                    R.drawable.shape_countdown_progress_land
                )
            // 延时启动
            if(NativeAdCache.getInstance().wasRequested) {
                speedHintView.let {
                    it.visibility = View.VISIBLE
                    it.postDelayed(ActionRunnable(this, 3), 1000L)
                }
            }
        } else {
            speedHintView.visibility = View.GONE
            var tmpView: View?
            val constraintSet3 = ConstraintSet()
            constraintSet3.clone(activity, R.layout.fragment_page_exercise_v1)
            tmpView = bottomLy
            constraintSet3.applyTo(tmpView as ConstraintLayout)
            var constraintSet4 = ConstraintSet()
            constraintSet4.clone(activity, R.layout.fragment_page_exercise_v1)
            var tmpView4= rootLy as ConstraintLayout
            constraintSet4.applyTo(tmpView4)
            caloriesText.setTextColor(resources.getColor(R.color.white60))
            timeText.setTextColor(resources.getColor(R.color.white90))
            counterText.setTextColor(resources.getColor(R.color.white0))
            unitText.setTextColor(resources.getColor(R.color.white50))
            caloriesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            counterText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.dpDp22).toFloat()
            )
            unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            val typeface = FontLoader.load(R.font.merriweather_heavy, requireContext())
            // Bold style is requested on top of the heavy font face.
            counterText.typeface = Typeface.create(typeface, Typeface.BOLD)
            infoBar.setBackgroundColor(resources.getColor(R.color.dark_gray))
            updateTipText()
            progressBar.progressDrawable =
                ColorCompat.getDrawable(
                    requireContext(),
                    R.drawable.shape_countdown_progress_port
                )
        }

        val dv = rootLy
        layoutHelper.restoreVisibility(dv as ViewGroup)

        // Re-posted after every rotation, once the new constraints are in place.
        applyDisplayCutout()
    }

    companion object {
        /** The back button of the page ([handleBack]). */
        @JvmStatic
        fun onPlayStopped(fragment: ExercisePlayFragment2) {
            // Static entry point for Java callers that forwards to the given fragment's
            // handleBack.
            fragment.handleBack()
        }
    }
}
