/*
 * Runs a rest screen that shows a countdown, the name of the next exercise, an exercise video and
 * an optional ad banner, by filling in the hooks of BaseRestFragment. y binds the countdown text,
 * bottom card and video view, and B then uses them, so y has to run before B. Tapping to add time
 * goes through O, which animates the shown value upward with a main-looper Handler and then
 * restarts y's countdown with the larger total. Timer events from the event bus refresh the
 * countdown text. Orientation changes swap constraint sets, colors, text sizes and the banner
 * position, and the lifecycle callbacks pause, resume and destroy the video.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.zaldadex.exercisevideodownloader.ExercisePlayView
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import com.cylalor.workoutprocesslib.ui.BaseRestFragment

import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity

import v7.DimenUtil as DisplayUtils
import app.state.StateBase as ReadyEvent
import app.state.ReadyState as SwitchBackEvent
import app.state.ActiveFlag as SwitchFragEvent
import com.cylalor.workoutprocesslib.event.TimerEvent
import app.speaker.SpeakerHelper as CountDownPresenter
import lib.workout.app.framework.data.MusicPreferences
import lib.common.app.global.settings.PlayOptions as PlaybackPreferences
import v7.ViewUtils
import analytics.ActivityLogger as EventLogger

import ads.AdManager
import app.util2.ActivityExtKt as Analytics
import app.exercise.ui.PageIndicatorAdapter as RestCountDownPresenter
import app.util2.ViewVisibilityState as LayoutChangeHelper
import app.home.workout.level.LevelHelper
import app.util2.TimeFormatUtils as TimeUtils
import app.workout.ui3.WeakDrawableImageSpan as IconImageSpan

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyRestFragment: BaseRestFragment() {

    /**
     * Guard against overlapping add-time runs: O sets it, and the handler clears it once the
     * count-up reaches its target. B resets it on every setup.
     */
    private var addingRestTime = false
    /**
     * Wraps the constraint swaps in onConfigurationChanged between beginChange and endChange on E.
     */
    private var layoutHelper = LayoutChangeHelper()
    /**
     * Bound in y, so reading it before y has run throws UninitializedPropertyAccessException.
     */
    private lateinit var countDownTv: TextView
    private lateinit var bottomCard: View
    private lateinit var exerciseVideoView: ExercisePlayView
    companion object {
        val defaultOffset = 0
    }
    /**
     * Each O call adds this much to the target of z, and the handler adds it to C once the
     * count-up finishes.
     */
    private val addTimeStep = 20

    /**
     * Sets the label right away and again in a post on bottomCard, so it is set a second time
     * after that view's next layout pass. If the banner is not shown at once, onAdLoadedListener
     * shows it when the ad arrives. That listener sits on the AdManager singleton, so onDestroy
     * clears it.
     */
    override fun B() {
        super.B()
        addingRestTime = false

        if (isAdded)
            bottomCard.post {
                updateActionName()
            }
        updateActionName()
        updateCountDownText()

        H.setOnClickListener(null)
        // An empty action makes taps on this view do nothing after H's listener has been removed.
        ViewUtils.setClickAction(requireView().findViewById(R.id.view_bottom_click)) {
        }

        if (AdManager.getInstance().showBannerAd(activity, F)) {
            showAdBanner()
        }
        AdManager.getInstance().onAdLoadedListener =  {
            if (isAdded)
                showAdBanner()
        }
        applyNotchInset()
        D?.setOnClickListener {
            I()
        }

        // Plays the clip for o.currentAction at that action's stored speed, gated by the playback
        // preference.
        exerciseVideoView
            .play(PlaybackPreferences.isEnabled(), o.currentAction.actionId, VideoSpeedHelper.getSpeed(o.currentAction.actionId))
    }

    override fun F(containerLy: ViewGroup) {

    }


    /**
     * Posted so it runs after layout and skips out if the fragment has lost its activity. Each
     * action is worth 100 steps. For example, 8 actions at index 3 give max 800 and progress 300,
     * so three eighths of the bar is filled. Any exception here is swallowed.
     */
    override fun H(p: ProgressBar?, group: ViewGroup) {

        if (p != null) {
            p.post {
                try{
                    if (activity == null || context == null) return@post
                    p.max = 100 * o.actionList.size
                    p.progress = 100 * o.currentIndex
                    p.visibility = View.VISIBLE
                } catch (e: Exception) {}
            }
        }

    }

    /**
     * Calls u() first and only then asks the host to page forward, and only when the host is an
     * ExerciseActivity.
     */
    override fun I() {
        u()
        if (isAdded && requireActivity() is ExerciseActivity)
            (requireActivity() as ExerciseActivity).toNextPage()
    }


    override fun J() {
        super.J()
    }


    override fun K(): String {
        return ""
    }

    override fun L(): Int {
        return R.drawable.bg_rest
    }

    override fun M(): CountDownPresenter {
        return RestCountDownPresenter(o)
    }

    /**
     * Adds the user's extra rest time to the base value and never returns less than 10. For
     * example, base 5 with extra 0 gives 10, and base 30 with extra 15 gives 45.
     */
    override fun N(): Int {
        val originRestTime = super.N()
        return (originRestTime + MusicPreferences.instance.extraRestTime())
            .let {
                if (it < 10) 10 else it
            }
    }

    override fun O() {
        // Ignore further taps until the added time has finished counting up
        if (addingRestTime) return
        // G(true) is called before the count-up starts, and the handler calls G(false) when the
        // count-up ends, so the two calls always come as a pair per accepted tap.
        addingRestTime = true
        G(true)

        // The message carries the target value. For example, z at 12 gives a target of 32, which
        // the handler reaches in 20 steps 16 ms apart.
        val msg = countDownHandler.obtainMessage()
        msg.obj = z + addTimeStep
        countDownHandler.sendMessage(msg)

        if (isAdded) {
            // The logged label joins the level name, the current index and the actionId at
            // currentIndex - 1 in o.actionList.
            EventLogger.logEvent(
                activity,
                "exe_rest_click_add",
                LevelHelper.instance.getLevelName(Analytics.getWorkoutType(this), Analytics.getWorkoutDay(this)) + "->${o.currentIndex}->${o.actionList[o.currentIndex - 1]?.actionId}"
            )
        }
    }

    override fun P() {
        super.P()
    }

    override fun Q() {
        I.visibility = View.VISIBLE
        I.setOnClickListener(this)
    }

    /**
     * Display cutouts exist only from API 28 on. The post waits until the decor view has its
     * window insets, then moves the top guideline down by safeInsetTop pixels. Without a cutout,
     * the guideline is left as it is.
     */
    fun applyNotchInset() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity?.window?.decorView?.apply {
                post {
                    rootWindowInsets?.displayCutout?.apply {
                        this@MyRestFragment.view?.findViewById<Guideline>(R.id.cutout_line_top)
                            ?.setGuidelineBegin(safeInsetTop)
                    }
                }
            }
        }
    }

    fun updateActionName() {
        if (!isAdded) return
        activity?.let { act ->
            val iconSize = ViewUtils.dpToPx(act, 17f)
            var iconD = resources.getDrawable(R.drawable.icon_exe_question)
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                iconD = resources.getDrawable(R.drawable.icon_exe_question_white)
            }

            iconD.setBounds(0, 0, iconSize, iconSize)
            // The drawable is a 17 dp square, and a white variant is used in landscape.
            val iconSpan = IconImageSpan(iconD, 1)
            // The text ends with two spaces, and the span replaces only the last one. "Squat  "
            // has length 7, so the icon covers index 6 to 7 and one space stays between the name
            // and the icon.
            val displayTxt = "${o.getCurrentExercise().name}  "
            val startIndex = displayTxt.length - 1
            val endIndex = displayTxt.length
            val setSpan = SpannableString(displayTxt)
            setSpan.setSpan(iconSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            G.text = setSpan
        }
    }

    /**
     * The orientation is read before the post, and both branches work inside the post so that F's
     * measured height and position are known.
     */
    fun showAdBanner() {
        if (!isAdded) return
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val v = requireView().findViewById<View>(R.id.ad_place_holder)
            v.visibility = View.VISIBLE
        }
        F.post {
            if (!isAdded) return@post
            activity?.let {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {

                    // In portrait, F starts its own height plus 36 dp above the top, then its
                    // translationY animates to 0 over 600 ms, which slides it down to its laid-out
                    // place.
                    val orientationOffset = -ViewUtils.dpToPx(
                        it,
                        36f
                    )
                    F.y = orientationOffset - F.height.toFloat()
                    F.visibility = View.VISIBLE
                    F.animate().translationY(0f).setDuration(600).start()
                } else {
                    // In landscape, originY is read before F is moved, and F starts at the screen
                    // height. The final translation of filledOffset - originY lands it on the
                    // placeholder. For example, a top of 900 and a placeholder y of 400 give a
                    // translation of -500, so the final y is 400.
                    val filledOffset = requireView().findViewById<View>(R.id.ad_place_holder).y
                    val originY =  F.y
                    F.y =  ViewUtils.getScreenHeight(
                        it
                    ).toFloat()
                    F.visibility = View.VISIBLE
                    F.animate().translationY(filledOffset - originY)
                        .setDuration(600).start()

                }
            }

        }
    }

    /**
     * Both branches apply the constraints from the same two layout resources and then restyle the
     * text, the bottom background, the progress drawable and the action label for the new
     * orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isAdded) return
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // F is hidden before the landscape constraints move it, and it is only shown again by
            // the delayed slide below when an ad is loaded.
            F.visibility = View.INVISIBLE
        }
        layoutHelper.beginChange(E)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireView().findViewById<View>(R.id.ad_place_holder).visibility = View.GONE

            val set = ConstraintSet()
            set.clone(activity, R.layout.layout_rest_bottom)
            set.applyTo(H as ConstraintLayout)

            set.clone(activity, R.layout.wp_fragment_rest)
            set.applyTo(E)

            requireView().findViewById<TextView>(R.id.tv_next).setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.rest_tv_next).setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<AppCompatTextView>(R.id.rest_tv_action_name).setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.rest_tv_action_count).setTextColor(resources.getColor(R.color.white))

            requireView().findViewById<TextView>(R.id.tv_next).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            requireView().findViewById<TextView>(R.id.rest_tv_next).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            requireView().findViewById<AppCompatTextView>(R.id.rest_tv_action_name)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.rest_bottom_title_size_hor).toFloat())
            requireView().findViewById<AppCompatTextView>(R.id.rest_tv_action_name).requestLayout()
            requireView().findViewById<TextView>(R.id.rest_tv_action_count).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            requireView().findViewById<AppCompatTextView>(R.id.rest_tv_action_name).typeface = ResourcesCompat.getFont(requireActivity(),R.font.lato_black)

            requireView().findViewById<ConstraintLayout>(R.id.rest_ly_bottom).setBackgroundColor(resources.getColor(R.color.no_color))
            // Called again so the question icon is switched to the variant for the new
            // orientation.
            updateActionName()
            requireView().findViewById<ProgressBar>(R.id.rest_progress_bar).progressDrawable  = ContextCompat.getDrawable(requireActivity(),R.drawable.progressbar_do_action_white)
            if (AdManager.getInstance().isAdLoaded) {
                requireView().findViewById<View>(R.id.ad_place_holder).visibility = View.VISIBLE
                // Waits 1000 ms so the placeholder has its new position, then uses the same
                // slide-in as showAdBanner but over 300 ms. Failures are only printed.
                requireView().findViewById<View>(R.id.ad_place_holder).postDelayed({
                    try {
                        val filledOffset = requireView().findViewById<View>(R.id.ad_place_holder).y
                        val originY =  F.y
                        F.y =  DisplayUtils.getScreenHeight(
                            activity
                        ).toFloat()
                        F.visibility = View.VISIBLE
                        F.animate().translationY(filledOffset - originY)
                            .setDuration(300).start()
                    } catch (e: Exception) { e.printStackTrace() }
                }, 1000)
            }

        } else {
            requireView().findViewById<View>(R.id.ad_place_holder).visibility = View.GONE

            val set = ConstraintSet()
            set.clone(activity, R.layout.layout_rest_bottom)
            set.applyTo(H as ConstraintLayout)

            set.clone(activity, R.layout.wp_fragment_rest)
            set.applyTo(E)


            requireView().findViewById<TextView>(R.id.tv_next).setTextColor(resources.getColor(R.color.gray_999))
            requireView().findViewById<TextView>(R.id.rest_tv_next).setTextColor(resources.getColor(R.color.rest_bottom_next_text_color))
            requireView().findViewById<AppCompatTextView>(R.id.rest_tv_action_name).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.rest_tv_action_count).setTextColor(resources.getColor(R.color.gray_888))
            requireView().findViewById<TextView>(R.id.tv_next).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            requireView().findViewById<TextView>(R.id.rest_tv_next).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            requireView().findViewById<AppCompatTextView>(R.id.rest_tv_action_name)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.rest_bottom_title_size).toFloat())
            requireView().findViewById<TextView>(R.id.rest_tv_action_count).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            requireView().findViewById<AppCompatTextView>(R.id.rest_tv_action_name)
                .typeface = Typeface.create(ResourcesCompat.getFont(requireActivity(),R.font.lato_regular),Typeface.BOLD)

            requireView().findViewById<ConstraintLayout>(R.id.rest_ly_bottom).setBackgroundColor(resources.getColor(R.color.white))
            updateActionName()
            requireView().findViewById<ProgressBar>(R.id.rest_progress_bar).progressDrawable  = ContextCompat.getDrawable(requireActivity(),R.drawable.progressbar_do_action)

        }
        layoutHelper.endChange(E)
        // The applied constraint sets carry the guideline positions from the layouts, so the
        // cutout inset has to be set again afterwards.
        applyNotchInset()
    }

    override fun onDestroy() {
        super.onDestroy()
        exerciseVideoView.destroy()
        AdManager.getInstance().onAdLoadedListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        exerciseVideoView.pause()
    }

    override fun onResume() {
        super.onResume()
        // The video is not resumed while u equals t.
        if (u == t) return
        exerciseVideoView.resume()
    }


    /**
     * Only these two event subtypes trigger G, and any other event of this type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFragEvent(readyEvent: ReadyEvent) {
        if (readyEvent is SwitchFragEvent) {
            G(true)
        } else if (readyEvent is SwitchBackEvent) {
            G(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onTimerEvent(timerEvent: TimerEvent) {
        super.onTimerEvent(timerEvent)
        // The base class handles the event first, then the text is redrawn from the current z.
        updateCountDownText()
    }

    fun updateCountDownText() {
        countDownTv.text = TimeUtils.formatTime(z)
    }

    /**
     * Runs on the main looper, so the changes to z and to the view happen on the UI thread. Each
     * message carries the target Int, and a new message is sent every 16 ms until z equals the
     * target.
     */
    private val countDownHandler = object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            val toTimer = msg.obj as Int
            countDownTv.text = "${TimeUtils.formatTime(z)}"
            // Count up one second per frame until the target time is reached
            if (z != toTimer) {
                z++
                val msg = obtainMessage()
                msg.obj = toTimer
                sendMessageDelayed(msg, 16)
            } else {
                // When the target is reached, C grows by addTimeStep and y is given the new C and
                // C - z. For example, C at 30 with a target of 32 gives C 50 and
                // startCountDown(18). After that, G(false) runs and further taps are accepted
                // again.
                C += addTimeStep
                y.setSpeed(C)
                y.startCountDown(C - z)
                G(false)
                addingRestTime = false
            }
        }
    }
    override fun y() {
        super.y()
        // The lateinit views are bound here after super.y(), and B relies on them.
        countDownTv = x(R.id.tv_countdown) as TextView
        bottomCard = x(R.id.card_bottom) as View
        exerciseVideoView = x(R.id.exercise_video) as ExercisePlayView

    }
}
