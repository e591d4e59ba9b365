/*
 * Runs the ready screen shown before an exercise. It starts the exercise video, wires the like,
 * dislike, music, settings, rotate and skip controls, and sets colours, size and a sweep-gradient
 * shader on y. y() binds the lateinit exerciseVideoView and progressBar, so it has to run before
 * B(), the lifecycle callbacks or a posted ReadyRunnable use them. The video is paused on onPause,
 * onStop, the music dialog and a SwitchFragEvent, and resumed on onResume, dialog dismissal and a
 * ResumeFragEvent; the dialog and event paths also call G(true) or G(false). On a configuration
 * change the constraints are re-applied, the orientation-dependent views are rebuilt and the video
 * is replayed or re-laid out through ReadyRunnable.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.SweepGradient
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import ralrerio.dumbbellapp.homeworkout.data.AppSp as ExploreSettings
import app.workout.ui3.WeakDrawableImageSpan as IconSpan
import app.exercise.ui.StepNavigator as CountDownPresenterImpl
import app.util2.ActivityExtKt as Analytics
import app.util2.ViewVisibilityState as LayoutChangeAnimator

import com.zaldadex.exercisevideodownloader.ExercisePlayView
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import com.zaldadex.workout.framework.widget.WorkoutDialogManager
import com.cylalor.workoutprocesslib.ui.BaseReadyFragment

import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.helper.LikeAndDislikeHelper
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseResultActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.SoundSettingActivity

import kotlinx.android.synthetic.main.wp_fragment_ready.*

import lib.common.framework.debug.DebugSettings
import lib.workout.app.framework.MusicAppHelper
import lib.workout.app.framework.data.MusicPreferences
import app.musicapps.AppChoiceItem as MusicAppInfo
import lib.common.app.global.settings.PlayOptions as VideoSettings
import lib.common.view.clickWithDebounce
import lib.workout.plan.data.WorkoutProgressHelper
import v7.DimenUtil as DisplayUtils
import app.speaker.SpeakerHelper as CountDownPresenter
import app.speaker.CountdownTimer as CountDownTimerManager
import app.state.StateBase as ReadyEvent
import app.state.ReadyState as ResumeFragEvent
import app.state.ActiveFlag as SwitchFragEvent
import com.cylalor.workoutprocesslib.event.TimerEvent
import lib.workout.process.record.WorkoutRecorder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class MyReadyFragment : BaseReadyFragment() {
    /**
     * Used only in onConfigurationChanged, where prepare() is called on ready_main_container
     * before the constraints and texts change and animate() is called after.
     */
    private val constraintHelper = LayoutChangeAnimator()
    /**
     * Bound in y(). Playback in B(), pausing and resuming in the lifecycle and event handlers,
     * destroy() in onDestroy and ReadyRunnable all read it, and a lateinit read before assignment
     * throws.
     */
    lateinit var exerciseVideoView: ExercisePlayView

    /** Whether the dislike page ([DislikeFragment]) is over this page. */
    var isDisLikeAdded = false

    /** Whether the page went on after the dislike page closed (set by [DislikeFragment]). */
    @JvmField
    var dislikeResumed = false

    fun setDislikeResumed(resumed: Boolean) {
        dislikeResumed = resumed
    }
    /**
     * Looked up in B() from the selected music app. Null means no match, and the generic music
     * icon is shown instead.
     */
    private var musicInfo: MusicAppInfo? = null
    /**
     * Read only in onSwitchFragEvent, where true keeps a ResumeFragEvent from resuming playback.
     * B() and ReadyRunnable read VideoSettings.isVideoLocked() into locals instead.
     */
    private var isVideoLocked: Boolean = false
    private lateinit var progressBar: ProgressBar

    /**
     * Calls the base first, then finds both views through x(). The casts throw if an id resolves
     * to another view type or to nothing.
     */
    override fun y() {
        super.y()
        exerciseVideoView = x(R.id.action_video) as ExercisePlayView
        progressBar = x(R.id.ready_progress_bar) as ProgressBar
    }

    /**
     * Finishes the activity and returns when o has no current action, because everything below
     * reads o.currentAction or o.currentActionId.
     */
    override fun B() {
        super.B()
        if (o?.currentAction == null) {
            activity!!.finish()
            return
        }

        // setup video view
        val isVideoLocked = VideoSettings.isVideoLocked()
        // The same actionId picks both the clip and its stored playback speed.
        val actionId = o.currentAction.actionId
        exerciseVideoView.play(isVideoLocked, actionId, VideoSpeedHelper.getSpeed(actionId))
        // updateLayoutParams is deferred through progressBar.post, so it runs later on the UI
        // thread rather than inside B().
        progressBar.post {
            exerciseVideoView.updateLayoutParams()
        }

        action_iv_more.setOnClickListener {
            activity!!.startActivity<SoundSettingActivity>()
        }
        // Shows the stored like state before any click can change it.
        updateLikeState()
        // Dislike stores 2 and like stores 1, and both then redraw the icons. Tapping the same
        // button again stores the same value, so these handlers never set state 0.
        action_iv_dislike?.setOnClickListener {
            val action = o.currentActionId
            LikeAndDislikeHelper.setLikeState(action, 2)
            updateLikeState()
        }
        action_iv_like?.setOnClickListener() {
            val action = o.currentActionId
            LikeAndDislikeHelper.setLikeState(action, 1)
            updateLikeState()
        }

        musicInfo = MusicAppHelper.getMusicApp(MusicPreferences.getSelectedApp())
        val musicImageView = action_iv_music
        musicInfo.let {
            if (it != null) {
                musicImageView?.setImageResource(it.iconRes)
            } else {
                musicImageView?.setImageResource(R.drawable.icon_general_music)
            }
        }
        // Short and long clicks both open the music dialog. The long click returns true, so the
        // event is consumed and no short click follows.
        musicImageView?.setOnClickListener {
            // pause && show music dialog
            pauseForMusicDialog(this)
        }

        // music control
        musicImageView?.setOnLongClickListener {
            // pause && show music dialog
            pauseForMusicDialog(this)
            return@setOnLongClickListener true
        }

        // initRotateButton and updateSkipView depend on the current orientation, and the cutout
        // insets change with rotation, so onConfigurationChanged calls all three again.
        updateCutoutGuidelines()
        initRotateButton()
        updateSkipView()

        // With quickFinish set, the page records progress as 1 of 1, marks the workout finished,
        // saves the result, opens ExerciseResultActivity and finishes. The cast throws if the host
        // is not ExerciseActivity.
        if (DebugSettings.quickFinish) {
            val activity = activity as ExerciseActivity
            WorkoutProgressHelper.updateProgress(activity.workoutId, activity.workoutDay, 1, 1)
            WorkoutRecorder.onWorkoutFinished(this.activity!!)
            activity.saveExerciseResult()
            activity.startActivity<ExerciseResultActivity>()
            activity.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips resuming the video when u equals t.
        if (u == t) return
        exerciseVideoView.resume()
    }

    /**
     * onPause runs before onStop, so pause() is called twice on the way to the background.
     */
    override fun onStop() {
        super.onStop()
        exerciseVideoView.pause()
    }

    override fun onPause() {
        super.onPause()
        exerciseVideoView.pause()
    }

    /**
     * Calls u() first to cancel CountDownTimerManager and stop y. It asks the host for the next
     * page only while attached to an ExerciseActivity; otherwise it only stops the countdown.
     */
    override fun I() {
        u()
        if (isAdded && getActivity() is ExerciseActivity) {
            val activity = activity as ExerciseActivity
            activity.toNextPage()
        }
    }

    /**
     * Left empty, so nothing is added to containerLy here.
     */
    override fun F(containerLy: ViewGroup) {

    }

    override fun J() {
        super.J()
    }

    override fun onTimerEvent(event: TimerEvent) {
        super.onTimerEvent(event)
    }

    /**
     * Returns a CountDownPresenterImpl built from o as the CountDownPresenter.
     */
    override fun K(): CountDownPresenter {
        return CountDownPresenterImpl(o)
    }

    /**
     * Returns early when detached or when y is null, so the resource and activity lookups below
     * always have a host.
     */
    override fun L() {
        if (!isAdded || y == null) {
            return
        }
        super.L()
        val d = getResources().getDisplayMetrics().density
        // Converts 8 dp to pixels by multiplying by the screen density: at a density of 3.0 the
        // line is 24 px.
        y.progressLineWidth = 8 * d

        if (Analytics.isLandscape(this)) {
            y.setBgColor(ContextCompat.getColor(activity!!, R.color.gray_eee))
            y.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
        } else {
            y.setBgColor(ContextCompat.getColor(activity!!, R.color.gray_eee))
            y.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
        }
        y.setColor(ContextCompat.getColor(activity!!, R.color.colorAccent))
        y.textSize = resources.getDimension(R.dimen.ready_count_down_text_size)
        y.fontId = R.font.lato_regular

        val start = ContextCompat.getColor(activity!!, R.color.gradient_start)
        val end = ContextCompat.getColor(activity!!, R.color.gradient_end)
        // gradient of the countdown circle, reversed for the other direction
        val countDownView = y
        // gradientEndColor is always the start colour. Direction 1 builds the sweep from end to
        // start, and any other direction builds it from start to end.
        countDownView.gradientEndColor = start
        if (countDownView.direction == 1) {
            countDownView.ringShader = SweepGradient(0f, 0f, end, start)
        } else {
            countDownView.ringShader = SweepGradient(0f, 0f, start, end)
        }

        // N() is posted on M, so the size is applied after L() returns, from the UI thread queue.
        M.post {
            N()
        }
    }

    override fun M() {
        super.M()
    }

    /**
     * Sets y to the square ready_count_down_size in pixels, both through setWidth and by changing
     * its layout params in place.
     */
    override fun N() {
        if (!isAdded) {
            return
        }
        val size =
            resources.getDimensionPixelSize(R.dimen.ready_count_down_size)
        y.setWidth(size)
        y.getLayoutParams().width = size
        y.getLayoutParams().height = size
    }

    /**
     * The shared timer is cancelled at once, but y.stop() is posted to y's own queue, so it runs
     * after any work already queued there. The null check covers y not being set.
     */
    override fun u() {
        CountDownTimerManager.getInstance().cancel()
        if (y != null) {
            y.post {
                y.stop()
            }
        }
    }

    /**
     * Builds C's title as the exercise name plus two spaces, with the last space drawn as a 22 dp
     * question icon.
     */
    override fun O() {
        val d = 22f
        val r = DisplayUtils.dp2px(activity, d)
        val res = resources.getDrawable(R.drawable.icon_exe_question)
        res.setBounds(0, 0, r, r)

        // Landscape uses the land tint and left-aligned C, and portrait uses the normal tint and
        // centred C. The text colours are the same in both.
        if (Analytics.isLandscape(this)) {
            res.setColorFilter(
                ContextCompat.getColor(activity!!, R.color.ic_skip_land_color),
                PorterDuff.Mode.MULTIPLY
            )
            C.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
            C.setGravity(Gravity.LEFT)
            B.setTextColor(ContextCompat.getColor(activity!!, R.color.main_color))
        } else {
            res.setColorFilter(
                ContextCompat.getColor(activity!!, R.color.ic_skip_color),
                PorterDuff.Mode.MULTIPLY
            )
            C.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
            C.setGravity(Gravity.CENTER)
            B.setTextColor(ContextCompat.getColor(activity!!, R.color.main_color))
        }

        // For a name "Squat" the text is "Squat  " (7 chars), pos is 7, and the span covers index
        // 6 to 7. Only the icon replaces the last space, and one visible space stays before it.
        val span = IconSpan(res, DynamicDrawableSpan.ALIGN_BASELINE)
        var text = "${o.currentExercise.name}  "
        val pos = text.length
        val spannableString = SpannableString(text)
        spannableString.setSpan(span, pos - 1, pos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        C.text = spannableString

        // Tapping C posts SwitchFragEvent. If this fragment is registered on EventBus, its own
        // onSwitchFragEvent receives it and pauses the video.
        C.clickWithDebounce {
            EventBus.getDefault().post(SwitchFragEvent())
        }
    }

    /**
     * 0 shows both _g icons, 1 shows the _o like icon and 2 shows the _o dislike icon, matching
     * the values the click handlers store. Any other value leaves the icons unchanged.
     */
    fun updateLikeState() {
        val action = o.currentActionId
        when (LikeAndDislikeHelper.getLikeState(action)) {
            0 -> {
                action_iv_like?.setImageResource(R.drawable.icon_exe_like_g)
                action_iv_dislike?.setImageResource(R.drawable.icon_exe_dislike_g)
            }
            1 -> {
                action_iv_like?.setImageResource(R.drawable.icon_exe_like_o)
                action_iv_dislike?.setImageResource(R.drawable.icon_exe_dislike_g)
            }
            2 -> {
                action_iv_like?.setImageResource(R.drawable.icon_exe_like_g)
                action_iv_dislike?.setImageResource(R.drawable.icon_exe_dislike_o)
            }
        }
    }

    /**
     * Runs only on API 28 and later. The work is posted on decorView so rootWindowInsets is read
     * once the view is attached. With no cutout the guidelines keep their positions; otherwise
     * each guideline is moved in by its safe inset in pixels.
     */
    fun updateCutoutGuidelines() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val decorView = activity?.window?.decorView
            decorView?.post {
                val cutout = decorView.rootWindowInsets?.displayCutout ?: return@post
                cutout_line_left?.setGuidelineBegin(cutout.safeInsetLeft)
                cutout_line_right?.setGuidelineEnd(cutout.safeInsetRight)
                cutout_line_top?.setGuidelineBegin(cutout.safeInsetTop)
                cutout_line_bottom?.setGuidelineEnd(cutout.safeInsetBottom)
            }
        }
    }

    /**
     * Sets the icon for the current orientation: screen_a in landscape and screen_b in portrait.
     * Other orientation values leave the icon unchanged.
     */
    fun initRotateButton() {
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            action_iv_rotate.setImageResource(R.drawable.icon_exe_screen_a)
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            action_iv_rotate.setImageResource(R.drawable.icon_exe_screen_b)
        }

        // The orientation is read again at click time, so it stays correct after rotations. The
        // click requests the opposite orientation, sets the icon for the orientation being left,
        // and stores 1 for portrait or 0 for landscape. initRotateButton replaces the icon again
        // when onConfigurationChanged runs.
        action_iv_rotate.setOnClickListener {
            if(!isAdded)return@setOnClickListener
            val orientation = resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                action_iv_rotate.setImageResource(R.drawable.icon_exe_screen_a)
                ExploreSettings.setOrientation(1)
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                action_iv_rotate.setImageResource(R.drawable.icon_exe_screen_b)
                ExploreSettings.setOrientation(0)
            }
        }
    }

    /**
     * H is cast to TextView, which throws for any other view. In landscape the compound drawable
     * is cleared and a trailing space after the skip string becomes a 24 dp icon: for a 4-letter
     * string the span covers index 4 to 5. In portrait the text is emptied and skipready becomes
     * the end drawable.
     */
    fun updateSkipView () {
        val layout = H as TextView
        if (Analytics.isLandscape(this)) {
            var text = "${getString(R.string.skip)} "
            layout.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

            val res = ContextCompat.getDrawable(activity!!, R.drawable.icon_exe_skip)
            val r = DisplayUtils.dp2px(activity, 24f)
            res?.setBounds(0, 0, r, r)

            res?.setColorFilter(
                ContextCompat.getColor(activity!!, R.color.ic_skip_land_color),
                PorterDuff.Mode.MULTIPLY
            )
            val span = IconSpan(res, DynamicDrawableSpan.ALIGN_BASELINE)
            val spannableString = SpannableString(text)

            spannableString.setSpan(
                span,
                text.length - 1,
                text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            layout.text = spannableString
        } else {
            val res = ContextCompat.getDrawable(activity!!, R.drawable.icon_exe_skipready)
            layout.text = ""
            layout.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, res, null)
        }
    }

    /**
     * Only while attached are M's constraints re-cloned from wp_fragment_ready and applied. The
     * background is no_color in landscape and white in portrait. prepare() runs before these
     * changes and animate() runs after them.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (isAdded) {
            val rootWrap = ready_main_container
            constraintHelper.prepare(rootWrap)
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val cs = ConstraintSet()
                cs.clone(activity, R.layout.wp_fragment_ready)
                cs.applyTo(M as ConstraintLayout)
                M.setBackgroundResource(R.color.no_color)

                y?.setBgColor(ContextCompat.getColor(activity!!, R.color.gray_eee))
                y?.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
            } else {
                val cs = ConstraintSet()
                cs.clone(activity, R.layout.wp_fragment_ready)
                cs.applyTo(M as ConstraintLayout)
                M.setBackgroundResource(R.color.white)
                y?.setBgColor(ContextCompat.getColor(activity!!, R.color.gray_eee))
                y?.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
            }

            // O(), the cutout guidelines, the rotate icon and the skip view are rebuilt because
            // each depends on the orientation or on the insets.
            O()
            updateCutoutGuidelines()
            val rootWrap2 = ready_main_container
            constraintHelper.animate(rootWrap2)

            // update rotate button
            initRotateButton()
            updateSkipView()
        }
        // Runs even when detached. When u equals r_2 the video is played again (mode 0); otherwise
        // only its layout params are refreshed (mode 1). Exceptions are printed and swallowed.
        try {
            if (u == r_2) {
                this.exerciseVideoView.post(ReadyRunnable(0, this))
            } else {
                this.exerciseVideoView.post(ReadyRunnable(1, this))
            }
        } catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Mode 0 replays the current action with the lock setting and speed read when it runs. Mode 1
     * only calls updateLayoutParams, and any other mode does nothing.
     */
    class ReadyRunnable(private val mode: Int, private val fragment: MyReadyFragment) : Runnable {
        override fun run() {
            when (mode) {
                0 -> {
                    fragment.exerciseVideoView.let {
                        val isVideoLocked = VideoSettings.isVideoLocked()
                        val actionId = fragment.o.currentAction.actionId
                        it.play(
                            isVideoLocked,
                            actionId,
                            VideoSpeedHelper.getSpeed(actionId)
                        )
                    }
                }

                1 -> {
                    fragment.exerciseVideoView.let {
                        it.updateLayoutParams()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The video view is released in onDestroy, not onDestroyView, so it lives until the fragment
     * itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        exerciseVideoView.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Pauses through G(true) and the video, then shows the music dialog. Each dismissal undoes
         * both with G(false) and resume().
         */
        @JvmStatic
        fun pauseForMusicDialog(fragment: MyReadyFragment) {
            // pause play
            fragment.G(true)
            fragment.exerciseVideoView.pause()

            val wid = WorkoutDialogManager(fragment.context)
            val dialog = wid.showMusicDialog()
            dialog.setOnDismissListener {
                // resume play
                fragment.G(false)
                fragment.exerciseVideoView.resume()
            }
        }
    }

    /**
     * Runs on the main thread for any ReadyEvent. SwitchFragEvent pauses playback, and
     * ResumeFragEvent resumes it unless isVideoLocked is set. Other subtypes are ignored, as are
     * all events while the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFragEvent(event: ReadyEvent) {
        if (!isAdded) return
        if (event is SwitchFragEvent) {
            // pause video while switching away
            G(true)
            exerciseVideoView.pause()
        } else if (event is ResumeFragEvent) {
            if (isVideoLocked) {
                return
            }
            G(false)
            exerciseVideoView.resume()
        }
    }
}
