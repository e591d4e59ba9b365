/*
 * Shows each action of a workout as a row with its name, its duration or repeat count, and an
 * animated preview played by the row's player. The name and frames are looked up by action id in
 * the workout's maps, and each player made for a new view holder is kept in a list. When the
 * adapter is registered as a lifecycle observer, that list lets it resume every player on resume,
 * pause them on pause, and release and forget them on destroy.
 */
package com.zaldadex.workout.instruction.adapter

import ralrerio.dumbbellapp.homeworkout.R
import player.ExercisePlayer as InstructionPlayer
import util.FormatUtils as TimeFormatter
import format.DurationFormatter
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AllReplaceActionsAdapter(private val workoutVo: WorkoutVo) :
    BaseQuickAdapter<ActionListVo, InstructionViewHolder>(R.layout.item_replace_action, workoutVo.dataList),
    LifecycleObserver {

    /**
     * Grows only when a new view holder is created, because recycled holders keep their player, so
     * it holds one player per holder ever made.
     */
    private val holders = arrayListOf<InstructionPlayer>()

    override fun convert(holder: InstructionViewHolder, item: ActionListVo?) {
        val instructionHolder = holder as InstructionViewHolder
        if (item != null) {

            val actionFramesMap = workoutVo.actionFramesMap
            // If the id has no exercise, the row is left unbound and keeps whatever a recycled
            // holder last showed.
            val exerciseVo = workoutVo.exerciseVoMap[item.actionId]

            if (exerciseVo != null) {
                val actionName = exerciseVo.name
                val actionFrames = actionFramesMap[exerciseVo.id]
                // A unit of "s" goes to DurationFormatter with a " s" suffix; any other unit, such
                // as a repeat count, goes to TimeFormatter with an "x" suffix.
                val timeString = if ("s" == item.unit) DurationFormatter.format(item.time, " s") else TimeFormatter.format(item.time, "x")

                instructionHolder.setText(R.id.tv_title, actionName)
                instructionHolder.setText(R.id.tv_content, timeString)

                // Without frames, the player keeps the frames and state of the row it was recycled
                // from.
                if (actionFrames != null) {
                    instructionHolder.getPlayer().actionFrames = actionFrames
                    instructionHolder.getPlayer().start()
                    instructionHolder.getPlayer().setPaused(false)
                }
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): InstructionViewHolder {
        val superHolder = super.onCreateDefViewHolder(parent, viewType) as InstructionViewHolder
        // Registers the new holder's player so the lifecycle callbacks below can reach it.
        holders.add(superHolder.getPlayer())
        return superHolder
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        holders.forEach {
            it.start()
            it.setPaused(false)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        holders.forEach {
            it.setPaused(true)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        holders.forEach {
            it.release(true)
        }
        // Emptied after release so a later resume or pause never touches a released player.
        holders.clear()
    }
}
