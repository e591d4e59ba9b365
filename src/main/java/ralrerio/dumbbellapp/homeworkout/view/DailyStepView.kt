/*
 * A FrameLayout that shows the daily step card in one of two layouts, chosen once from the
 * dailyStepIsLarge attribute while the view is built. The init block inflates the chosen layout,
 * looks up its child views and sets up the icons. It then calls refreshUi, which reads WorkoutSp
 * and StepUtils to fill in the step count, goal text and progress ring, and to style the action
 * button. Each refreshUi call unregisters the previous StepDataReceiver's broadcast receiver and
 * replaces it with a new one that carries a StepUpdateTask for this view. Tapping the action area
 * runs onActionClick.
 */
package ralrerio.dumbbellapp.homeworkout.view

import textutil.TextAppender
import strings.StringDecoder
import v7.DimenUtil as ListHeader
import app.support.StepCounterConfig
import app.support.StepDataReceiver
import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.Group
import app.workout.ui3.WeakDrawableImageSpan
import com.zaldadex.workout.framework.data.WorkoutSp
import com.cytevex.widget.RoundProgressBar
import ralrerio.dumbbellapp.homeworkout.R
import java.util.Locale
import app.analytics.AnalyticsRegistry
import app.steps.StepUtils
import androidx.core.content.ContextCompat as ColorCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import v7.DimenUtil

class DailyStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * Built from the hosting context, which must be an Activity or the cast throws
     * ClassCastException. refreshUi releases this instance and assigns a new one, so a reference
     * kept from before a refresh points at a released receiver.
     */
    var stepHelper = StepDataReceiver(context as Activity)
    private val titleView: TextView
    private val hintView: TextView
    private val actionView: TextView
    private val goalText: TextView
    private val actionArea: View
    private val contentGroup: Group
    
    /**
     * Set from the attribute before inflation. Read in init to pick the layout and in refreshUi to
     * pick the styling branch.
     */
    private var isLarge: Boolean = false

    // Only present in the large layout
    private lateinit var imageView: ImageView
    val stepsText: TextView
    val progressBar: RoundProgressBar

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.DailyStepView)
        // Walks only the attributes actually set in XML. When dailyStepIsLarge is absent, isLarge
        // stays false and the small layout is used.
        for (i in 0 until ta.indexCount) {
            val attr = ta.getIndex(i)
            when (attr) {
                R.styleable.DailyStepView_dailyStepIsLarge -> isLarge = ta.getBoolean(attr, false)
            }
        }
        ta.recycle()

        val layoutId = if (isLarge) R.layout.daily_step_view_big else R.layout.daily_step_view
        // Inflating with this as root attaches the layout directly to this FrameLayout, so the
        // returned view is this view and the lookups below search its children.
        val view = LayoutInflater.from(context).inflate(layoutId, this)
        
        titleView = view.findViewById(R.id.tv_step_title)
        hintView = view.findViewById(R.id.tv_install_tip)
        actionView = view.findViewById(R.id.tv_open)
        goalText = view.findViewById(R.id.tv_goal)
        actionArea = view.findViewById(R.id.cs_action_area)
        contentGroup = view.findViewById(R.id.gp_step_content_1)

        if (isLarge) {
            // Initialize large mode specific views
            view.findViewById<Group>(R.id.gp_step_content_2)
            // imageView is assigned only here, so any read of it outside an isLarge check would
            // throw UninitializedPropertyAccessException in the small layout.
            imageView = view.findViewById(R.id.iv_1)
        }
        stepsText = view.findViewById(R.id.tv_steps)
        progressBar = view.findViewById(R.id.circle_progress)

        applyIcon(titleView, R.drawable.ic_step_title)
        applyIcon(hintView, R.drawable.ic_step_hint)
        // The size 18 is in dp; setTextWithIcon converts it to pixels.
        setTextWithIcon(actionView, context.getString(R.string.Start_work_2), R.drawable.ic_step_start, 18)

        if (isLarge) {
            // In big layout, title is fixed
            titleView.text = context.getString(R.string.exercise_detail_7)
        }

        // The first refresh runs during construction, so the view starts out matching WorkoutSp as
        // it is at inflation time.
        refreshUi()

        actionArea.setOnClickListener {
            onActionClick()
        }
    }

    /**
     * When reminderEnabled is true, this stops counting through StepUtils. Then, if
     * StepCounterConfig.handleStepCounter returns true, vibrationEnabled is off and the counter
     * service is not running, it starts the service. When reminderEnabled is false, it opens the
     * goal dialog instead.
     */
    fun onActionClick() {
        if (WorkoutSp.reminderEnabled) {
            StepUtils.stopCounting(context)
            val ctx = context
            if (ctx != null && StepCounterConfig.handleStepCounter(ctx)) {
                if (!WorkoutSp.vibrationEnabled && !StepUtils.isServiceRunning(ctx)) {
                    StepUtils.startCounterService(ctx)
                }
            }
        } else {
            showGoalDialog()
        }
    }

    /**
     * The chosen goal is applied inside the listener: counting is enabled, vibrationEnabled is
     * cleared, the goal is stored and the view is redrawn before the analytics event. Any
     * exception in these steps is caught and printed, so it does not escape the dialog callback.
     */
    fun showGoalDialog() {
        val dialog = StepGoalDialog(context)
        dialog.listener = object : StepGoalDialog.OnGoalSelectedListener {
            override fun onGoalSelected(goal: Int) {
                try {
                    StepDataReceiver.enableStepCounting(context)
                    // Cleared before refreshUi so that the redraw takes the non-vibration branch.
                    WorkoutSp.vibrationEnabled = false
                    StepDataReceiver.setDailyGoal(goal, context)
                    refreshUi()
                    AnalyticsRegistry.instance.logEvent(StringDecoder.decode("", ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        dialog.show()
    }

    /**
     * Puts the drawable as an image span over the first of two leading spaces, so the icon sits
     * before the text with one space between. For example, "STOP" becomes "  STOP" and the span
     * covers index 0 only. iconSize is in dp and becomes the pixel size of a square bounds box.
     */
    fun setTextWithIcon(
        textView: TextView,
        text: String,
        @DrawableRes iconResId: Int,
        iconSize: Int
    ) {
        val ctx = context
        val realSize = ListHeader.dpToPx(ctx, iconSize.toFloat())
        val drawable = resources.getDrawable(iconResId)
        drawable.setBounds(0, 0, realSize, realSize)
        val span = WeakDrawableImageSpan(drawable, 1)
        val spaceText = "  $text"
        val ss = SpannableString(spaceText)
        ss.setSpan(span, 0, 1, 1)
        textView.text = ss
    }

    /**
     * Sets an 18 dp square drawable as the left compound drawable; setCompoundDrawables draws with
     * the bounds set here. If the drawable resolves to null, the text view is left unchanged.
     */
    private fun applyIcon(textView: TextView, @DrawableRes iconResId: Int) {
        val iconSize = DimenUtil.dp2px(context, 18f)
        ColorCompat.getDrawable(context, iconResId)?.let { drawable ->
            drawable.setBounds(0, 0, iconSize, iconSize)
            textView.setCompoundDrawables(drawable, null, null, null)
        }
    }

    /**
     * Called when the activity-recognition permission has been granted: the step data receiver is
     * registered again and the counts are redrawn.
     */
    fun checkStepPermission() {
        refreshUi()
    }

    /**
     * Returns early with the content group hidden when reminderEnabled is false, which leaves the
     * receiver and button untouched. Otherwise it shows the content, writes the steps and goal,
     * and replaces the step receiver. It then styles the action button by vibrationEnabled; in the
     * vibration state it dims the progress ring, and in the large layout the image and texts too,
     * to half alpha.
     */
    fun refreshUi() {
        val enable = WorkoutSp.reminderEnabled
        if (!enable) {
            contentGroup.visibility = GONE
            return
        }
        contentGroup.visibility = VISIBLE

        if (isLarge) {
            // Large row (daily_step_view_big)
            hintView.visibility = VISIBLE
            // Removes the icon that applyIcon set in init, so in the large layout the hint shows
            // no icon after any refresh that gets past the early return.
            hintView.setCompoundDrawables(null, null, null, null)
        } else {
            // Standard row (daily_step_view)
            hintView.visibility = GONE
        }

        // handle steps & goal
        val steps = StepUtils.steps
        val dayGoal = WorkoutSp.workoutStreak

        stepsText.text = "$steps "
        goalText.text = "${StringDecoder.decode("", "")}$dayGoal ${context.getString(R.string.days2)}"
        // Skipped when the goal is zero to avoid dividing by zero, which leaves the earlier
        // progress in place. Integer division truncates: 3000 steps against 6000 gives 50, 1 step
        // against 3 gives 33, and steps above the goal give more than 100.
        if (dayGoal != 0) {
            progressBar.progress = (steps * 100) / dayGoal
        }

        // Release the previous receiver before creating a new one
        val oldHelper = stepHelper
        // Clearing the pending task first stops the old receiver from referring to this view. The
        // broadcast receiver is unregistered only when both its activity and its receiver are
        // still set, and nulling activity marks the old instance as released.
        oldHelper.pendingStepUpdate = null
        val activity = oldHelper.activity
        if (activity != null) {
            val receiver = oldHelper.receiver
            if (receiver != null) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver)
            }
            oldHelper.activity = null
        }

        stepHelper = StepDataReceiver(context as Activity)
        // The new receiver holds the current dayGoal as finalSteps together with this view, so
        // later step broadcasts redraw against this goal.
        stepHelper.pendingStepUpdate = StepUpdateTask(dayGoal, this)

        if (isLarge) {
            // This changes the existing layout params object in place, which does not by itself
            // request a new layout.
            actionArea.layoutParams.height = ListHeader.dpToPx(context, 44f)
        }

        // Clears any compound drawables so that the only icon on the button is the span set below.
        actionView.setCompoundDrawables(null, null, null, null)

        if (WorkoutSp.vibrationEnabled) {
            actionArea.visibility = VISIBLE
            actionView.visibility = VISIBLE
            actionArea.setBackgroundResource(R.drawable.background_btn_skip_pressed)
            actionView.setTextColor(context.resources.getColor(R.color.step_action_workout_enable_text))
            setTextWithIcon(
                actionView,
                context.getString(R.string.stop).uppercase(Locale.ROOT),
                R.drawable.ic_end_workout,
                16
            )
            progressBar.alpha = 0.5f
            if (isLarge) {
                imageView.alpha = 0.5f
                stepsText.alpha = 0.5f
                goalText.alpha = 0.5f
            } else {
                // In the small layout, the goal line is overwritten with the associated_exercises
                // string built through TextAppender, replacing the goal text written above.
                val text = context.getString(R.string.associated_exercises)
                val builder = StringBuilder()
                TextAppender.append("", "", text, builder)
                goalText.text = builder.append(StringDecoder.decode("", "")).toString()
            }
        } else {
            // Without vibration, the small layout hides the action entirely while the large layout
            // shows a settings button. The large branch sets no visibility, so the area keeps
            // whatever visibility it already had.
            if (!isLarge) {
                actionArea.visibility = GONE
                actionView.visibility = GONE
            } else {
                actionArea.setBackgroundResource(R.drawable.day_today_select_bg)
                actionView.setTextColor(context.resources.getColor(R.color.common_white))
                setTextWithIcon(
                    actionView,
                    context.getString(R.string.setting).uppercase(Locale.ROOT),
                    R.drawable.ic_step_setting,
                    16
                )
            }
            progressBar.alpha = 1f
            if (isLarge) {
                imageView.alpha = 1f
                stepsText.alpha = 1f
                goalText.alpha = 1f
            } else {
                // Rewrites the goal text in the same form as above, undoing any
                // associated_exercises text left by an earlier vibration-state refresh.
                val dayText = context.getString(R.string.days2)
                goalText.text = "${StringDecoder.decode("", "")}$dayGoal $dayText"
            }
        }
    }

    /**
     * Only stores the flag. The layout was already chosen in init, so this changes which branches
     * later refreshUi calls take, not which views were inflated.
     */
    fun setLarge(isLarge: Boolean) {
        this.isLarge = isLarge
    }

    /** What the step receiver redraws on a step broadcast: this view against the day's goal. */
    class StepUpdateTask(val finalSteps: Int, val stepDailyStepView: DailyStepView)
}
