package app.exercise.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import app.base2.BaseFragment
import app.cache.WorkoutCache
import app.display.DimenUtils
import app.locale.ExerciseVo
import app.video.FontLoader
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import ralrerio.dumbbellapp.homeworkout.R

/**
 * The exercise info page shown over the workout screens: the exercise's name, picture and
 * description, its time or count (adjustable), and previous/next through the workout's actions.
 * It slides in from the bottom and slides out again on close or back.
 */
class ExerciseInfoFragment : BaseFragment() {

    /** Told when the page closes, when the action changed and when it was replaced. */
    interface ActionListener {
        fun onActionChanged(position: Int, newAction: ActionListVo) {}
        fun onDismiss() {}
        fun onStart() {}
        fun onReplace(index: Int, newAction: ActionListVo) {}
    }

    /** Removes the page once its slide-out animation has ended. */
    class ExitAnimListener(val fragment: ExerciseInfoFragment) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            fragment.finishExit()
        }
    }

    var listener: ActionListener? = null

    private var _binding: ExerciseInfoBinding? = null
    @get:JvmName("binding")
    val binding: ExerciseInfoBinding
        get() = _binding!!

    /** The same as [binding], for callers that ask for it by its getter name. */
    fun getBinding(): ExerciseInfoBinding = binding

    var workout: WorkoutVo? = null
    var workoutId: Long? = null
    var dayIndex: Int = 0
    var from: Int = 0
    var actionIndex: Int = 0
    lateinit var currentAction: ActionListVo

    /** When the time of the action was last changed here; null while unchanged. */
    var recordTime: Long? = null
    private var changed = false
    private var replaced = false

    @JvmField var isAnimating = false
    @JvmField var isExiting = false
    @JvmField var isResumed = false
    @JvmField var isScrolling = false
    @JvmField var scrollAnimator: ValueAnimator? = null
    @JvmField var tabLayout: TabLayout? = null

    var contentLayout: View? = null
    val contentView: View?
        get() = contentLayout
    var maskView: View? = null

    val tabTitles: List<String> by lazy {
        listOf(getString(R.string.animation), getString(R.string.video_demo))
    }

    /** The exercise id on show, to see whether the replace screen changed the action. */
    private var shownActionId = -1

    /**
     * Opens the replace screen, which edits the action left in [WorkoutCache]; on return the page
     * shows the action as it came back and reports it as replaced when its exercise changed.
     */
    val exerciseLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            val newAction = WorkoutCache.currentAction
            if (isAdded && newAction != null &&
                (newAction !== currentAction || newAction.actionId != shownActionId)
            ) {
                currentAction = newAction
                replaced = true
                showAction()
            }
        }

    override fun getLayout(): Int = R.layout.fragment_exercise_info

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val vo = args.getSerializable(ARG_WORKOUT) as WorkoutVo
        workout = vo
        workoutId = vo.workoutId
        dayIndex = args.getInt(ARG_DAY)
        from = args.getInt(ARG_FROM)
        actionIndex = args.getInt(ARG_INDEX).coerceIn(0, maxOf(vo.dataList.size - 1, 0))
        currentAction = vo.dataList[actionIndex]

        val b = ExerciseInfoBinding(view)
        _binding = b
        contentLayout = b.contentLayout
        maskView = b.maskView
        tabLayout = b.tabLayout

        view.setOnTouchListener(ConsumeTouchListener())
        view.setOnKeyListener(BackKeyListener(this))
        view.requestFocus()

        for (title in tabTitles) {
            b.tabLayout.addTab(b.tabLayout.newTab().setText(title))
        }
        b.tabLayout.addOnTabSelectedListener(TabStyleListener2(this))
        val context = requireContext()
        b.tabLayout.post(
            TabLabelStyler(
                this,
                ContextCompat.getColor(context, R.color.primary_text),
                FontLoader.load(R.font.roboto_regular, context) ?: Typeface.DEFAULT,
                ContextCompat.getColor(context, R.color.gray),
                FontLoader.load(R.font.roboto_light, context) ?: Typeface.DEFAULT
            )
        )

        b.closeButton.setOnClickListener { dismissDialog() }
        b.decreaseButton.setOnClickListener { adjustTime(false) }
        b.increaseButton.setOnClickListener { adjustTime(true) }
        b.previousButton.setOnClickListener { moveTo(actionIndex - 1) }
        b.nextButton.setOnClickListener { moveTo(actionIndex + 1) }
        b.replaceLayer.setOnClickListener { DispatchingAction(this, 0).invoke(b.replaceLayer) }
        showAction()
        enter()
    }

    override fun onDestroyView() {
        scrollAnimator?.cancel()
        scrollAnimator = null
        _binding = null
        contentLayout = null
        maskView = null
        tabLayout = null
        super.onDestroyView()
    }

    /** Shows the page over [manager]'s activity content, as a dialog would. */
    fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(android.R.id.content, this, tag).commitAllowingStateLoss()
    }

    private fun exercise(): ExerciseVo? = workout?.exerciseVoMap?.get(currentAction.actionId)

    private fun showAction() {
        val b = _binding ?: return
        val exercise = exercise()
        shownActionId = currentAction.actionId
        b.nameText.text = exercise?.name ?: ""
        b.descriptionText.text = exercise?.description ?: ""
        val image = exercise?.image
        if (image != null) {
            Glide.with(this).load(image).into(b.previewImage)
        } else {
            b.previewImage.setImageDrawable(null)
        }
        showTime()
        val count = workout?.dataList?.size ?: 0
        b.positionText.text = "${actionIndex + 1}/$count"
        b.previousButton.visibility = if (actionIndex > 0) View.VISIBLE else View.INVISIBLE
        b.nextButton.visibility = if (actionIndex < count - 1) View.VISIBLE else View.INVISIBLE
    }

    private fun showTime() {
        val b = _binding ?: return
        val time = currentAction.time
        b.timeText.text = if (currentAction.unit == "s") {
            String.format("%02d:%02d", time / 60, time % 60)
        } else {
            "x$time"
        }
    }

    /** Moves to the action at [index] of the workout, after handing over changes to this one. */
    private fun moveTo(index: Int) {
        val list = workout?.dataList ?: return
        if (index < 0 || index >= list.size) return
        reportChanges()
        actionIndex = index
        currentAction = list[index]
        _binding?.let {
            it.increaseButton.alpha = 1f
            it.decreaseButton.alpha = 1f
        }
        showAction()
    }

    /**
     * Adds or takes one step off the action's time: 5 s for timed actions, 2 for counts done on each
     * side in turn, else 1; kept within 10..120 s for timed actions, 2 (each side) or 1..100 for counts.
     */
    fun adjustTime(increase: Boolean) {
        val timed = currentAction.unit == "s"
        val unilateral = exercise()?.unilateral == true
        val step = if (timed) 5 else if (unilateral) 2 else 1
        val min = if (timed) 10 else if (unilateral) 2 else 1
        val max = if (timed) 120 else 100
        val time = (if (increase) currentAction.time + step else currentAction.time - step).coerceIn(min, max)
        // A button that reached its bound is dimmed.
        _binding?.let {
            it.increaseButton.alpha = if (time >= max) 0.5f else 1f
            it.decreaseButton.alpha = if (time <= min) 0.5f else 1f
        }
        if (time == currentAction.time) return
        currentAction.time = time
        changed = true
        recordTime = System.currentTimeMillis()
        showTime()
    }

    private fun reportChanges() {
        val l = listener
        if (replaced) {
            l?.onReplace(actionIndex, currentAction)
        } else if (changed) {
            l?.onActionChanged(actionIndex, currentAction)
        }
        replaced = false
        changed = false
    }

    /** Slides the page in from the bottom over the dimmed screen, then fades out the overlays. */
    private fun enter() {
        val content = contentLayout ?: return
        isAnimating = true
        maskView?.alpha = 0f
        maskView?.animate()?.alpha(1f)?.setDuration(300L)
            ?.setListener(FragmentExitAnimatorListener(this))?.start()
        content.translationY = DimenUtils.getScreenHeight(requireContext()).toFloat()
        content.animate().translationY(0f).setDuration(300L)
            .setListener(FragmentAnimatorStartListener(this))
            .withEndAction { isAnimating = false }
            .start()
    }

    /** Scrolls the description a little down and back, to show that there is more to read. */
    fun startScrollAnimation() {
        val b = _binding ?: return
        val scrollView: ScrollView = b.scrollView
        val range = (scrollView.getChildAt(0)?.height ?: 0) - scrollView.height
        if (range <= 0 || isScrolling) return
        val distance = minOf(range, (resources.displayMetrics.density * 80).toInt())
        val animator = ValueAnimator.ofInt(0, distance, 0)
        animator.duration = 1200L
        animator.addUpdateListener { scrollView.scrollTo(0, it.animatedValue as Int) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isScrolling = false
                scrollView.setOnTouchListener(null)
            }
        })
        scrollAnimator = animator
        isScrolling = true
        scrollView.setOnTouchListener(ScrollCancelTouchListener(this, scrollView))
        animator.start()
    }

    /** Slides the page out; it is removed when the animation ends. */
    fun dismissDialog() {
        if (!isAdded || isExiting) return
        isExiting = true
        isAnimating = true
        maskView?.animate()?.alpha(0.0f)?.setDuration(300L)?.start()
        val content = contentLayout
        if (content == null) {
            finishExit()
            return
        }
        content.animate()
            .translationY(DimenUtils.getScreenHeight(requireContext()).toFloat())
            .setListener(ExitAnimListener(this))
            .setDuration(300L)
            .start()
    }

    /** Closes the page (back on the host screen). */
    fun close() {
        dismissDialog()
    }

    internal fun finishExit() {
        isAnimating = false
        reportChanges()
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
        listener?.onDismiss()
    }

    companion object {
        private const val ARG_WORKOUT = "arg_workout_vo"
        private const val ARG_DAY = "arg_workout_day"
        private const val ARG_INDEX = "arg_current_position"
        private const val ARG_FROM = "arg_from"

        /** The page for the action at [index] of [workout] (day [dayIndex]); [from] names the opening screen. */
        @JvmStatic
        fun newInstance(workout: WorkoutVo, dayIndex: Int, index: Int, from: Int): ExerciseInfoFragment {
            val fragment = ExerciseInfoFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(ARG_WORKOUT, workout)
                putInt(ARG_DAY, dayIndex)
                putInt(ARG_INDEX, index)
                putInt(ARG_FROM, from)
            }
            return fragment
        }

        /** The page for one exercise alone. */
        @JvmStatic
        fun newInstance(exercise: ExerciseVo): ExerciseInfoFragment {
            val action = ActionListVo()
            action.actionId = exercise.id
            action.unit = exercise.unit
            action.time = exercise.count
            val workout = WorkoutVo(-1L, listOf(action), emptyMap(), mapOf(exercise.id to exercise))
            return newInstance(workout, 0, 0, 0)
        }
    }
}
