/*
 * Binds a workout's ActionListVo entries into a draggable list, taking names, units and frames
 * from the workout's maps keyed by action id. Each new view holder gets an ImagePlayer on its play
 * view, and that view is recorded in activePlayViews. Lifecycle events then pause, resume or
 * destroy all recorded views together. updateWorkout replaces both the workout used for lookups
 * and the list data, so convert reads maps that match the rows.
 */
package com.zaldadex.workout.mytraining.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.display.DimenUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import androidx.appcompat.widget.actionplayview.ActionPlayView
import app.image.ImagePlayer
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Draggable list of a workout's actions. Mode 0 (viewing) hides the select and delete controls and
 * uses the narrower select column (27f). Any other mode (1, editing) shows them and uses 60f.
 */
class MyPlanInstructionAdapter(
    private var workout: WorkoutVo?,
    var mode: Int
) : BaseItemDraggableAdapter<ActionListVo, InstructionViewHolder>(
    R.layout.my_plan_instruction_item,
    workout?.dataList
), LifecycleObserver {

    /**
     * Grows once per created holder and is emptied only by destroy, so recycled views still get
     * pause and resume calls.
     */
    private val activePlayViews = mutableListOf<ActionPlayView>()

    fun updateWorkout(workout: WorkoutVo){
        // The workout is assigned before setNewData, so rows rebound after the data change look up
        // the new workout's maps.
        this.workout = workout
        setNewData(workout.dataList)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // Each view is destroyed and then the list is cleared, so later pause or resume events do
        // nothing.
        for (activePlayView in activePlayViews) {
            activePlayView.destroy()
        }
        activePlayViews.clear()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun pause() {
        for (activePlayView in activePlayViews) {
            activePlayView.pause()
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun resume() {
        for (activePlayView in activePlayViews) {
            activePlayView.resume()
        }
    }

    /**
     * This runs once per new holder, not once per bind, so each play view gets one ImagePlayer and
     * is added to the list only once.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder {
        val viewHolder = super.onCreateDefViewHolder(parent, viewType)
        val playView: ActionPlayView = viewHolder.playView
        playView.setPlayer(ImagePlayer(mContext))
        activePlayViews.add(viewHolder.playView)
        return viewHolder
    }

    override fun convert(helper: InstructionViewHolder, item: ActionListVo) {
        // If the workout is null, or the action id has no ExerciseVo, the row is left unchanged.
        workout?.let { myWorkout ->
            val actionFramesMap = myWorkout.actionFramesMap
            val exerciseVoMap = myWorkout.exerciseVoMap

            val exerciseVo = exerciseVoMap[item.actionId]

            exerciseVo?.let {
                val actionName: String? = exerciseVo.name
                var times: String
                // Example: with unit "s" and time 30 the text is "30 s"; with any other unit it is
                // "x30".
                times = if ("s" == exerciseVo.unit) {
                    item.time.toString() + " s"
                } else {
                    "x" + (item.time)
                }
                val actionFrames = actionFramesMap[item.actionId]
                helper.setText(R.id.tv_action_name, actionName)
                helper.setVisible(R.id.tv_action_num, true)
                helper.setText(R.id.tv_action_num, times)
                // play is skipped when no frames are stored for this action id.
                if (actionFrames != null) helper.playView
                    .play(actionFrames)

                if (mode == 0) {
                    helper.setGone(R.id.select_iv, false)
                    helper.setGone(R.id.delete_rl, false)
                    // New LayoutParams are built on every bind and replace select_rl's width. The
                    // dp value is converted to pixels, and the height fills the row.
                    val selectRl: View = helper.getView(R.id.select_rl)
                    val selectRlLp = LinearLayout.LayoutParams(
                        DimenUtils.dpToPx(
                            mContext,
                            27f
                        ), LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    selectRl.layoutParams = selectRlLp
                } else {
                    helper.setGone(R.id.select_iv, true)
                    helper.setGone(R.id.delete_rl, true)
                    val selectRl: View = helper.getView(R.id.select_rl)
                    val selectRlLp = LinearLayout.LayoutParams(
                        DimenUtils.dpToPx(
                            mContext,
                            60f
                        ), LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    selectRl.layoutParams = selectRlLp
                }
                // Routes taps on delete_iv to the adapter's child click listener. It is registered
                // in both modes, even when mode 0 hides delete_rl.
                helper.addOnClickListener(R.id.delete_iv)
            }
        }
    }
}
