/*
 * Runs the exercise-playing screen. It loads the current action's video into a player view, shows
 * a countdown ring with a seconds label, and wires the prev/next, like/dislike, favorite and
 * orientation buttons. Views are looked up twice: once through the binding delegate, which throws
 * naming the first missing id, and once in bindViews into lateinit fields that later methods read,
 * so bindViews must run before them. Lifecycle callbacks and EventBus state events pause or resume
 * the player. Orientation changes re-clone the layout constraints and restyle the hint and
 * countdown, saving and restoring child visibility around the constraint swap.
 */
package app.exercise.ui

import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.SweepGradient
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.actionplayview.ActionPlayView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.process.view.CountDownView
import app.views.ViewLookup as BindingUtils
import androidx.core.content.ContextCompat as ColorCompat
import app.databinding.ExerciseBinding
import by.kirich1409.viewbindingdelegate.viewBinding as FragmentViewBindingDelegate
import app.dispatch.ActionFunction
import app.dispatch.DecorViewTask
import app.dispatch.ExercisePlayRunnable
import app.dispatch.ExerciseViewRunnable
import app.dispatch.HideAnimTask
import app.dispatch.SwitchableFunction1
import app.dispatch.ViewPostTask
import app.debug.actions.ActionClickListener
import app.debug.actions.GuideClickListener
import app.debug.actions.OrientationClickListener
import app.debug.actions.UiTask
import app.dialogs.TaggedClickListener
import app.display.DimenUtils
import app.exercise.base.BaseExerciseFragment
import app.musicapps.AppChoiceItem
import app.speaker.CountdownTimer
import app.speaker.SpeakerHelper
import app.state.ActiveFlag
import app.state.IntPair
import app.state.ReadyState
import app.state.StateBase
import app.support.WorkoutAppList
import app.support.GenderSettings
import app.tasks.CountdownViewTask
import app.ui.listeners.ClickActionListener
import app.ui.listeners.ClickDispatchListener
import app.util.CommonUtils
import app.util2.ViewVisibilityState
import app.util2.isLandscape
import v7.ViewUtils
import app.workout.ui3.WeakDrawableImageSpan
import com.zaldadex.exercisevideodownloader.ExercisePlayView
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.helper.LikeAndDislikeHelper
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExercisePlayFragment : BaseExerciseFragment() {

    /**
     * Workout found for the stored plan id in setupViews; when no workout matches it stays null
     * and the favorite button keeps the default icon.
     */
    var currentFavorite: AppChoiceItem? = null
    /**
     * Assigned in bindViews; every player call goes through getExercisePlayView, so reading it
     * before bindViews throws UninitializedPropertyAccessException.
     */
    private lateinit var exercisePlayView: ExercisePlayView

    // Binds the layout's views and reports the first missing one by its resource name.
    val binding by FragmentViewBindingDelegate { fragment: Fragment ->
        val view = fragment.requireView()
        // id always holds the id about to be looked up. When a lookup returns null the run block
        // yields null, and the exception below names exactly that view; for example, a missing
        // likeButton leaves id at R.id.likeButton.
        var id = R.id.prevButton
        // Most lookups only check that the view exists. Only the values kept in locals reach
        // ExerciseBinding.
        val result: ExerciseBinding? = run {
            BindingUtils.findChildViewById<ImageView>(R.id.prevButton, view) ?: return@run null
            id = R.id.dislikeButton
            BindingUtils.findChildViewById<ImageView>(R.id.dislikeButton, view) ?: return@run null
            id = R.id.likeButton
            BindingUtils.findChildViewById<ImageView>(R.id.likeButton, view) ?: return@run null
            id = R.id.nextButton
            BindingUtils.findChildViewById<ImageView>(R.id.nextButton, view) ?: return@run null
            id = R.id.favoriteButton
            BindingUtils.findChildViewById<ImageView>(R.id.favoriteButton, view) ?: return@run null
            id = R.id.orientationButton
            BindingUtils.findChildViewById<ImageView>(R.id.orientationButton, view) ?: return@run null
            id = R.id.exercise_play_view
            BindingUtils.findChildViewById<ExercisePlayView>(R.id.exercise_play_view, view) ?: return@run null
            id = R.id.countDownHint
            val countDownHint = BindingUtils.findChildViewById<TextView>(R.id.countDownHint, view) ?: return@run null
            id = R.id.guideline4
            BindingUtils.findChildViewById<Guideline>(R.id.guideline4, view) ?: return@run null
            id = R.id.guideline1
            BindingUtils.findChildViewById<Guideline>(R.id.guideline1, view) ?: return@run null
            id = R.id.guideline3
            BindingUtils.findChildViewById<Guideline>(R.id.guideline3, view) ?: return@run null
            id = R.id.guideline2
            BindingUtils.findChildViewById<Guideline>(R.id.guideline2, view) ?: return@run null
            id = R.id.videoContainer
            val videoContainer = BindingUtils.findChildViewById<FrameLayout>(R.id.videoContainer, view) ?: return@run null
            id = R.id.actionPlayView
            BindingUtils.findChildViewById<ActionPlayView>(R.id.actionPlayView, view) ?: return@run null
            id = R.id.countDownView
            BindingUtils.findChildViewById<CountDownView>(R.id.countDownView, view) ?: return@run null
            id = R.id.infoButton
            BindingUtils.findChildViewById<ImageView>(R.id.infoButton, view) ?: return@run null
            // The root view must be a ConstraintLayout.
            view as ConstraintLayout
            id = R.id.progressBar
            BindingUtils.findChildViewById<ProgressBar>(R.id.progressBar, view) ?: return@run null
            id = R.id.progressBackground
            val progressBackground = BindingUtils.findChildViewById<View>(R.id.progressBackground, view) ?: return@run null
            id = R.id.titleText
            BindingUtils.findChildViewById<AppCompatTextView>(R.id.titleText, view) ?: return@run null
            id = R.id.hintText
            BindingUtils.findChildViewById<AppCompatTextView>(R.id.hintText, view) ?: return@run null
            id = R.id.secondsText
            val secondsText = BindingUtils.findChildViewById<TextView>(R.id.secondsText, view) ?: return@run null
            id = R.id.tipsText
            val tipsText = BindingUtils.findChildViewById<TextView>(R.id.tipsText, view) ?: return@run null
            id = R.id.topShadow
            val topShadow = BindingUtils.findChildViewById<View>(R.id.topShadow, view) ?: return@run null
            id = R.id.bottomShadow
            val bottomShadow = BindingUtils.findChildViewById<View>(R.id.bottomShadow, view) ?: return@run null
            id = R.id.leftShadow
            val leftShadow = BindingUtils.findChildViewById<View>(R.id.leftShadow, view) ?: return@run null
            id = R.id.rightShadow
            val rightShadow = BindingUtils.findChildViewById<View>(R.id.rightShadow, view) ?: return@run null
            id = R.id.countDownLayout
            val countDownLayout = BindingUtils.findChildViewById<ConstraintLayout>(R.id.countDownLayout, view) ?: return@run null
            id = R.id.listFrame
            val listFrame = BindingUtils.findChildViewById<FrameLayout>(R.id.listFrame, view) ?: return@run null
            id = R.id.maskView
            val maskView = BindingUtils.findChildViewById<View>(R.id.maskView, view) ?: return@run null
            // The twelve views are passed by position. Several share the type View, so reordering
            // these arguments would still compile but bind the wrong views.
            ExerciseBinding(
                countDownHint, videoContainer, progressBackground, secondsText,
                tipsText, topShadow, bottomShadow, leftShadow, rightShadow,
                countDownLayout, listFrame, maskView
            )
        }
        // The message ends with the full resource name of the view recorded in id, in the
        // package:type/entry form that getResourceName returns.
        result ?: throw NullPointerException(app.params.decodeString("", "") + view.resources.getResourceName(id))
    }

    /**
     * Holds the root's child visibility across a configuration change. ConstraintSet.applyTo also
     * applies the visibility captured from the cloned layout, so runtime visibility would
     * otherwise be reset.
     */
    val transitionHelper = ViewVisibilityState()

    private lateinit var progressBar: ProgressBar
    private lateinit var prevButton: ImageView
    lateinit var orientationButton:ImageView
    private lateinit var nextButton: ImageView
    lateinit var dislikeButton:ImageView
    lateinit var likeButton:ImageView
    lateinit var favoriteButton:ImageView
    private lateinit var rootLayout:ConstraintLayout
    lateinit var guideline1:Guideline
    lateinit var guideline2:Guideline
    lateinit var guideline3:Guideline
    lateinit var guideline4:Guideline

    /**
     * Stops the shared countdown timer: it clears the running flag, cancels and purges the timer
     * it holds, and drops the reference so a later start builds a fresh one. It then posts
     * CountdownViewTask to the countdown view, which is skipped when that view is null. handleBack
     * also calls it before leaving.
     */
    override fun onInitEvents() {
        val timer = CountdownTimer.getInstance()
        timer.running = false
        timer.timer?.let {
            it.cancel()
            it.purge()
            timer.timer = null
        }
        countdownView?.post(CountdownViewTask(this, 3))
    }

    /**
     * super runs first so the base fields (countdown, title, hint, content layout) are bound
     * before this class adds its own.
     */
    override fun bindViews() {
        super.bindViews()

        exercisePlayView = findViewById(R.id.exercise_play_view)
        progressBar = findViewById(R.id.progressBar)
        prevButton = findViewById(R.id.prevButton)
        nextButton = findViewById(R.id.nextButton)
        val actionButtonsLayout: LinearLayout = findViewById(R.id.actionButtonsLayout)
        orientationButton=findViewById(R.id.orientationButton)
        dislikeButton = findViewById(R.id.dislikeButton)
        likeButton = findViewById(R.id.likeButton)
        favoriteButton = findViewById(R.id.favoriteButton)
        guideline1=findViewById(R.id.guideline1)
        guideline2=findViewById(R.id.guideline2)
        guideline3=findViewById(R.id.guideline3)
        guideline4=findViewById(R.id.guideline4)
        rootLayout=findViewById(R.id.rootLayout)
    }

    /**
     * Without a current action there is nothing to play, so the hosting activity is finished and
     * the rest of the setup is skipped.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)

        titleView?.text = getString(R.string.workout_play)
        if (sharedData?.currentAction == null) {
            requireActivity().finish()
            return
        }
        // A failure while loading the video is only printed, so the buttons, like icons and timer
        // hint below are still set up.
        try {
            val playView = getExercisePlayView()
            // The flag derived from the current gender setting is passed straight through as
            // loadVideo's third argument.
            val isFlagEnabled = CommonUtils.isFlagEnabled(GenderSettings.current)
            val actionId = sharedData.currAction.actionId
            // The same action id picks both the video and its playback speed.
            playView.loadVideo(
                actionId,
                VideoSpeedHelper.getSpeedById(actionId),
                isFlagEnabled
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // post defers the task until the progress bar has been laid out.
        progressBar.post(ViewPostTask(this, 1))

        nextButton.setOnClickListener(ClickActionListener(this, 4))
        prevButton.setOnClickListener(ClickDispatchListener(this, 2))


        // Icons are set from the stored like state before the listeners are attached, so the first
        // tap starts from the shown state.
        updateLikeIcons()
        dislikeButton.setOnClickListener(ActionClickListener(this, 2))
        likeButton.setOnClickListener(GuideClickListener(this, 3))
        currentFavorite = WorkoutAppList.findWorkoutById(WorkoutSp.planId)
        currentFavorite?.let {
            favoriteButton.setImageResource(it.iconRes)
        } ?: run {
            favoriteButton.setImageResource(R.drawable.ic_workout_play_favorite)
        }

        favoriteButton.setOnClickListener(TaggedClickListener(this, 2))
        favoriteButton.setOnLongClickListener(FavoriteLongClickListener(this))

        // Same sequence as updateViews: full-screen mode, orientation icon, then the timer hint.
        hideSystemUi()
        updateOrientationIcon()
        showTimerInfo()
        val tipsText = binding.tipsText
        // The tips text starts hidden. Taps on it are debounced by 600 ms, so rapid repeats fire
        // only once.
        tipsText.visibility = View.GONE
        ViewUtils.setDebouncedClick(tipsText, 600, SwitchableFunction1(this, 3))

    }

    /**
     * When true, onSwitchFragEvent does not restart the video on a ReadyState event.
     */
    var isPaused = false

    /**
     * Acts only on API 28 (P) and later, and only when an activity with a window exists. Posting
     * to the decor view defers the work until the decor view processes its queue.
     */
    fun hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val decorView = this.activity?.window?.decorView
            if (decorView != null) {
                decorView.post(DecorViewTask(3, this, decorView))
            }
        }
    }

    /**
     * The icon shows the orientation a tap would switch to: portrait shows the landscape icon and
     * landscape shows the portrait icon. Any other orientation value leaves the icon as it was.
     * The click listener is re-attached on every call.
     */
    fun updateOrientationIcon(){
        when(this.resources.configuration.orientation){
            Configuration.ORIENTATION_PORTRAIT->{
                orientationButton.setImageResource(R.drawable.ic_workout_orientation_landscape)

            }
            Configuration.ORIENTATION_LANDSCAPE->{
                orientationButton.setImageResource(R.drawable.ic_workout_orientation_portrait)
            }
        }
        orientationButton.setOnClickListener(OrientationClickListener(this, 3))
    }

    /** The running workout, the pause switch, the video view and the overlay flag under the names the click handlers use. */
    val actionHelper: app.settings.CountdownSettings
        get() = sharedData

    /**
     * Delegates directly to the base class's setTimerPaused.
     */
    fun setActionPaused(paused: Boolean) = setTimerPaused(paused)

    /** The previous-exercise button of the ready page: back to the action before this one. */
    fun onControlClick() {
        (activity as? exercise.BaseExerciseActivity)?.backToPreviousAction()
    }

    /**
     * Same player instance as getExercisePlayView.
     */
    fun exerciseTimer(): ExercisePlayView = getExercisePlayView()

    /** Set while an overlay page (the exercise selection) is shown over the player. */
    var fragmentShown = false

    /**
     * Does nothing while the fragment is not added. The like state of the current index selects
     * the icons: 0 shows both outlines, 1 a filled like, 2 a filled dislike. Any other value
     * leaves both icons unchanged.
     */
    fun updateLikeIcons() {
        if (!this.isAdded) return
        val likeState = LikeAndDislikeHelper.getLikeState(sharedData.currentIndex)
        if (likeState == 0) {
            likeButton.setImageResource(R.drawable.ic_workout_like)
            dislikeButton.setImageResource(R.drawable.ic_workout_dislike)
        } else if (likeState == 1) {
            likeButton.setImageResource(R.drawable.ic_workout_liked)
            dislikeButton.setImageResource(R.drawable.ic_workout_dislike)
        } else if (likeState == 2) {
            likeButton.setImageResource(R.drawable.ic_workout_like)
            dislikeButton.setImageResource(R.drawable.ic_workout_disliked)
        }
    }

    /** Re-applies the full-screen mode, the orientation icon and the timer hint (posted after the countdown restyle). */
    fun updateViews() {
        hideSystemUi()
        updateOrientationIcon()
        showTimerInfo()
    }

    /**
     * Hides the base timer view, shows countDownHint, and 600 ms later runs HideAnimTask on it.
     * The cast requires timerView to be a TextView.
     */
    fun showTimerInfo(){
        (timerView as TextView).visibility = View.GONE
        binding.countDownHint.visibility = View.VISIBLE

        ViewUtils.postDelayed(binding.countDownHint,600, HideAnimTask(this,1))
    }

    /**
     * The player is reset after the base teardown has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        getExercisePlayView().reset()
    }

    /**
     * Adds nothing to the container.
     */
    override fun initContainer(containerLy: ViewGroup) {
    }

    /**
     * The countdown timer is stopped first so it does not keep ticking behind the exit screen.
     * That screen opens only when the fragment is attached and hosted by ExerciseActivity.
     */
    override fun handleBack() {
        onInitEvents()
        if (isAdded) {
            if (activity is ExerciseActivity) {
                (activity as ExerciseActivity).openExitActivity()
            }
        }
    }

    /**
     * The speaker helper is a StepNavigator built over the shared workout data.
     */
    override fun createAdapter(): SpeakerHelper {
        return StepNavigator(sharedData)
    }

    /**
     * Hides the base countdown ring in favor of countDownLayout, schedules CountDownShowAction 600
     * ms later, and fills the seconds label. Styling is applied after super, so these values
     * replace whatever the base class set. It returns early when the fragment is detached or has
     * no countdown view.
     */
    override fun updateCountDownStyle() {
        if(!isAdded) return
        if (countdownView == null) return

        countdownView.visibility = View.GONE
        binding.countDownLayout.visibility = View.VISIBLE
        ViewUtils.postDelayed(binding.countDownLayout,600, CountDownShowAction())
        binding.secondsText.text = secondsLeft.toString()
       
        super.updateCountDownStyle()
        val density = resources.displayMetrics.density
        // The ring stroke is 8 dp converted to pixels; at density 2.0 that gives 16 px.
        countdownView.progressLineWidth = 8 * density
        // Both branches currently apply the same transparent background and white text.
        if (isLandscape()) {
            countdownView.setBgColor(
                ColorCompat.getColor(
                    requireActivity(),
                    R.color.transparent
                )
            )
            countdownView.setTextColor(
                ColorCompat.getColor(
                    requireActivity(),
                    R.color.color_ffffff
                )
            )
        } else {
            countdownView.setBgColor(
                ColorCompat.getColor(
                    this.requireActivity(),
                    R.color.transparent
                )
            )
            countdownView.setTextColor(
                ColorCompat.getColor(
                    this.requireActivity(),
                    R.color.color_ffffff
                )
            )
        }
        countdownView.setColor(
            ColorCompat.getColor(
                this.requireActivity(),
                R.color.color_fa9438
            )
        )
        countdownView.textSize = resources.getDimension(R.dimen.sp_36)
        countdownView.fontId = R.font.agrandir_text_bold
        val countDown = countdownView
        val color = ColorCompat.getColor(requireActivity(), R.color.color_gradient_end)
        val color2 = ColorCompat.getColor(requireActivity(), R.color.color_gradient_start)
        countDown.gradientEndColor = color
        // Direction 1 sweeps from the start color to the end color; any other direction uses the
        // reverse order.
        if (countDown.direction == 1) {
            countDown.ringShader = SweepGradient(0f, 0f, color2, color)
        } else {
            countDown.ringShader = SweepGradient(0f, 0f, color, color2)
        }
        // Posted so UiTask runs after the content layout has processed the style changes.
        contentLayout.post(UiTask(this,2))
    }

    override fun onPause() {
        super.onPause()
        getExercisePlayView().pause()
    }

    override fun onResume() {
        super.onResume()
        // A user pause survives leaving and returning: in MODE_PAUSED the video is not restarted.
        if (currentMode == MODE_PAUSED) return
        getExercisePlayView().play()
    }

    /**
     * Makes the countdown a 168 dp square. Both the view's own width and its layout params are
     * set, and this is skipped when the fragment is detached.
     */
    override fun setPlayerSize() {
        if (!isAdded) return
        val countdownSize = resources.getDimensionPixelSize(R.dimen.dp_168)
        countdownView.setWidth(countdownSize)
        countdownView.layoutParams.width = countdownSize
        countdownView.layoutParams.height = countdownSize

    }

    /**
     * Builds the hint as the exercise name with a 22 dp volume icon after it. In landscape the
     * icon is tinted color_cccccc and the text is left-aligned; in portrait the tint is
     * color_02bb6b and the text is centered.
     */
    override fun updateHintText() {
        val size = DimenUtils.dpToPx(activity, 22f)
        val drawable = resources.getDrawable(R.drawable.volume_icon)
        drawable.setBounds(0, 0, size, size)
        if (isLandscape()) {
            drawable.setColorFilter(
                ColorCompat.getColor(requireActivity(), R.color.color_cccccc),
                PorterDuff.Mode.MULTIPLY
            )
            hintView.setTextColor(
                ColorCompat.getColor(
                    requireActivity(),
                    R.color.color_ffffff
                )
            )
            hintView.gravity = Gravity.LEFT
            titleView.setTextColor(ColorCompat.getColor(requireActivity(), R.color.color_79ffc6))

        } else {
            drawable.setColorFilter(
                ColorCompat.getColor(requireActivity(), R.color.color_02bb6b),
                PorterDuff.Mode.MULTIPLY
            )
            hintView.setTextColor(
                ColorCompat.getColor(
                    requireActivity(),
                    R.color.color_ffffff
                )
            )
            hintView.gravity = Gravity.CENTER
            titleView.setTextColor(ColorCompat.getColor(requireActivity(), R.color.color_79ffc6))

        }
        val span = WeakDrawableImageSpan(drawable, 1)
        // Two spaces are appended so the icon can replace the last one while a gap remains. For
        // example, "Squat" becomes "Squat  " (length 7), and the span covers index 6 to 7, the
        // second space.
        val text = sharedData.getCurrExercise(false).name + "  "
        val index = text.length
        val ss = SpannableString(text)
        ss.setSpan(span, index - 1, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        hintView.text = ss
        // ActionFunction runs on the hint view 3000 ms after the text is set.
        ViewUtils.postDelayed(hintView,3000, ActionFunction(this,2))

    }

    /**
     * EventBus delivers these on the main thread. ActiveFlag marks the fragment user-visible and
     * pauses the video. ReadyState marks it not visible and plays, unless isPaused is set. Other
     * StateBase events are ignored, as is every event while the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFragEvent(event: StateBase) {
        if (!isAdded) return
        if (event is ActiveFlag) {
            setUserVisibleHint(true)
            getExercisePlayView().pause()
        } else if (event is ReadyState) {
            if (!isPaused) {
                setUserVisibleHint(false)
                getExercisePlayView().play()
            }
        }
    }

    fun getExercisePlayView(): ExercisePlayView {
        return exercisePlayView
    }

    /** The player that plays the action's video (the name the long-click helper uses). */
    fun getPlayController(): ExercisePlayView = exercisePlayView

    /**
     * After the base class handles the tick, the seconds label is refreshed from secondsLeft so it
     * matches the ring.
     */
    override fun onTimerEvent(event: IntPair?) {
        super.onTimerEvent(event)

        binding.secondsText.text = secondsLeft.toString()
    }

    /**
     * Pausing here as well as in onPause keeps the video stopped while the screen is not visible.
     */
    override fun onStop() {
        super.onStop()
        getExercisePlayView().pause()
    }

    /**
     * Both branches clone the constraints of R.layout.exercise, so earlier runtime constraint
     * edits are dropped. The branches differ only in the seconds label bias (0.5, centered, in
     * landscape; 0.79 in portrait) and the background color; orientations other than landscape get
     * the portrait branch.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isAdded) {
            transitionHelper.saveVisibility(rootLayout)
            when (newConfig.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    val constraintSet_landscape = ConstraintSet()
                    constraintSet_landscape.clone(this.activity, R.layout.exercise)
                    constraintSet_landscape.getConstraint(R.id.secondsText).layout.horizontalBias = 0.5f
                    constraintSet_landscape.applyTo(contentLayout as ConstraintLayout)
                    contentLayout.setBackgroundResource(R.color.color_062329)
                    countdownView?.setBgColor(
                        ColorCompat.getColor(
                            requireActivity(),
                            R.color.transparent
                        )
                    )
                    countdownView?.setTextColor(
                        ColorCompat.getColor(
                            requireActivity(),
                            R.color.color_ffffff
                        )
                    )
                }
                else -> {
                    val constraintSet_portrait = ConstraintSet()
                    constraintSet_portrait.clone(this.activity, R.layout.exercise)
                    constraintSet_portrait.getConstraint(R.id.secondsText).layout.horizontalBias = 0.79f
                    constraintSet_portrait.applyTo(contentLayout as ConstraintLayout)
                    contentLayout.setBackgroundResource(R.color.color_053620)
                    countdownView?.setBgColor(
                        ColorCompat.getColor(
                            requireActivity(),
                            R.color.transparent
                        )
                    )
                    countdownView?.setTextColor(
                        ColorCompat.getColor(
                            requireActivity(),
                            R.color.color_ffffff
                        )
                    )
                }
            }
            updateHintText()
            hideSystemUi()
            // Restoring after applyTo replaces the visibility that the cloned layout imposed with
            // the state saved before the swap.
            transitionHelper.restoreVisibility(rootLayout)
            updateOrientationIcon()
            showTimerInfo()
        }
        // This runs even when the fragment is not added. The catch also covers getExercisePlayView
        // being called before bindViews.
        try {
            // A stopped workout gets ExerciseViewRunnable and any other mode gets
            // ExercisePlayRunnable. Both run after the player view's pending layout.
            if (currentMode == MODE_STOPPED) {
                getExercisePlayView().post(ExerciseViewRunnable(this, 3))
            } else {
                getExercisePlayView().post(ExercisePlayRunnable(this, 2))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
