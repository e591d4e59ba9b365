/*
 * Binds candidate-action rows for a workout replace screen in a MultiType list. onCreateViewHolder
 * inflates the row layout and requires each listed child view, failing with the resource name of
 * the first one that is missing. Both onBindViewHolder overloads hand the item, the shared
 * WorkoutVo, the activity holder and the selection function to ActionViewHolder.bind. bind
 * resolves the exercise by action id, then fills the title, badge, check image, click handlers and
 * thumbnail in that order.
 */
package actionedit

import actionedit.WorkoutActionItem as ActionCandidate
import com.drakeet.multitype.ItemViewBinder
import binding.ActionItemBinding
import clicks.ClickUtils
import codec.StringCodec
import app.dispatch.ActionMatchFunction
import dispatch.ImageLoadCallback
import app.util2.ImageBinder
import logging.Logger
import views.ViewFinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.recyclerview.widget.RecyclerView

import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity.ActivityHolder
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity
import app.cache.WorkoutCache
import ralrerio.dumbbellapp.homeworkout.view.roundview.DJRoundClipConstraintLayout
import ralrerio.dumbbellapp.homeworkout.view.roundview.DJRoundTextView

/**
 * workoutVo supplies the exercise lookup for every row, and selectionChecker decides each row's
 * checked image.
 */
class WorkoutReplaceAdapter(
    val workoutVo: WorkoutVo,
    selectedColor: Int,
    val options: ActivityHolder?,
    val selectionChecker: ActionMatchFunction
) : ItemViewBinder<Any, RecyclerView.ViewHolder>(), DefaultLifecycleObserver {

    /** The binder of the replace screen's candidate rows, for [activity]. */
    constructor(activity: MyWorkoutReplaceActivity) : this(
        activity.viewModel.getWorkout,
        WorkoutCache.replaceIndex,
        ActivityHolder(activity),
        ActionMatchFunction(activity, 1)
    )

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.action_item, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.badge
        val badge = ViewFinder.findChild(R.id.badge, view) as DJRoundTextView?
        if (badge != null) {
            // Each step records the next id before looking it up, so if badge and check_icon
            // resolve but click_area does not, the exception below names click_area.
            missingId = R.id.check_icon
            val checkIcon = ViewFinder.findChild<View>(R.id.check_icon, view)
            if (checkIcon != null) {
                missingId = R.id.click_area
                val clickArea = ViewFinder.findChild(R.id.click_area, view) as AppCompatImageView?
                if (clickArea != null) {
                    missingId = R.id.image_view
                    val imageView = ViewFinder.findChild(R.id.image_view, view) as ImageView?
                    if (imageView != null) {
                        missingId = R.id.title_view
                        val titleView = ViewFinder.findChild(R.id.title_view, view) as TextView?
                        if (titleView != null) {
                            missingId = R.id.root
                            val root = ViewFinder.findChild(R.id.root, view) as DJRoundClipConstraintLayout?
                            if (root != null) {
                                // The inflated view itself becomes the binding root, so the
                                // layout's top element must be a ConstraintLayout or this cast
                                // throws.
                                val binding = ActionItemBinding(
                                    view as ConstraintLayout,
                                    badge,
                                    checkIcon,
                                    clickArea,
                                    imageView,
                                    titleView
                                )
                                return ActionViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable resource name for the message.
        throw NullPointerException(
            StringCodec.decode("", "")
                    + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    }

    /**
     * The holder must come from onCreateViewHolder and the item must be a WorkoutActionItem, or
     * these casts throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val actionViewHolder = holder as ActionViewHolder
        val actionCandidate = item as ActionCandidate
        actionViewHolder.bind(actionCandidate, this.workoutVo, this.options, this.selectionChecker, emptyList<Any>())
    }

    /**
     * The partial rebind passes the RecyclerView payloads through to bind unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, payloads: List<Any>) {
        val actionViewHolder = holder as ActionViewHolder
        val actionCandidate = item as ActionCandidate
        actionViewHolder.bind(actionCandidate, this.workoutVo, this.options, this.selectionChecker, payloads)
    }

    /**
     * Holds one row's binding, which is reused each time the row is rebound.
     */
    inner class ActionViewHolder(val binding: ActionItemBinding) : RecyclerView.ViewHolder(
        binding.getRoot()
    ) {

        fun bind(item: ActionCandidate, workoutVo: WorkoutVo, activity: ActivityHolder?, isChecked: ActionMatchFunction, payloads: List<*>) {
            val actionListVo = item.actionListVo
            val exerciseVo = workoutVo.exerciseVoMap.get(actionListVo.actionId)
            // If the action id has no exercise in the map, bind returns here and leaves every view
            // of the row as it was last set.
            if (exerciseVo == null) {
                return
            }
            val titleView = binding.titleView
            // Falls back to the exercise name when there is no styled text
            val nameToShow: CharSequence? = item.styledText?.spanned ?: exerciseVo.name
            titleView.setText(nameToShow)

            val badge = binding.badge
            val badgeText = item.textRes
            // A textRes of 0 means the row has no badge; any other value is a string resource
            // shown in the badge.
            if (badgeText != 0) {
                badge.setVisibility(View.VISIBLE)
                badge.setText(itemView.getContext().getString(item.textRes))
            } else {
                badge.setVisibility(View.GONE)
            }

            val clickArea = binding.clickArea
            // The selection function receives the action id, and its result is cast to Boolean to
            // choose the checked or unchecked drawable.
            val b = isChecked.invoke(actionListVo.actionId) as Boolean
            if (b) {
                clickArea.setImageResource(R.drawable.workout_checked)
            } else {
                clickArea.setImageResource(R.drawable.workout_unchecked)
            }

            // Each bind builds new click actions around the current item and this holder.
            ClickUtils.setOnClick(this.itemView, ItemClickAction(activity, item, this))
            // The check icon gets its own action, separate from the whole-row click, with 600L
            // passed as the throttle interval.
            ClickUtils.setOnThrottledClick(binding.checkIcon, 600L, CheckClickAction(activity, item, this))

            val context = itemView.getContext()
            val actionId = actionListVo.actionId
            // Image-loading errors are caught and logged, so they do not propagate out of
            // onBindViewHolder.
            try {
                ImageBinder.bind(
                    context,
                    actionId,
                    binding.imageView,
                    ImageLoadCallback(3)
                )
            } catch (t: Throwable) {
                Logger.logError(t)
            }
        }
    }
}
