/*
 * Binds each ExerciseVo into an all_actions_item row by setting only its name text. The adapter is
 * also a LifecycleObserver: ON_PAUSE, ON_RESUME and ON_DESTROY pause, resume and stop every
 * ActionPlayer held in activePlayers.
 */
package com.zaldadex.workout.mytraining.adapter

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import app.locale.ExerciseVo
import androidx.lifecycle.data.vo.ActionFrames
import com.cylalor.workouthelper.widget.ActionPlayer
import ralrerio.dumbbellapp.homeworkout.R

class AllActionsAdapter(
    list: List<ExerciseVo>?,
    private val framesMap: Map<Int, ActionFrames>
) : BaseQuickAdapter<ExerciseVo, InstructionViewHolder>(
    R.layout.all_actions_item,
    list
), LifecycleObserver {

    init {
        // Asks RecyclerView to treat item ids as stable across data changes.
        setHasStableIds(true)
    }

    private val activePlayers = mutableListOf<ActionPlayer>()

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // Each player is stopped before the list is cleared, so later pause or resume events find
        // nothing left to act on.
        for (activePlayer in activePlayers) {
            activePlayer.stop()
        }
        activePlayers.clear()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun pause() {
        for (activePlayer in activePlayers) {
            activePlayer.setPaused(true)
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun resume() {
        for (activePlayer in activePlayers) {
            // play() runs before setPaused(false) for each player.
            activePlayer.play()
            activePlayer.setPaused(false)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): InstructionViewHolder {
        val viewHolder = super.onCreateDefViewHolder(parent, viewType)
        return viewHolder
    }

    override fun convert(helper: InstructionViewHolder, item: ExerciseVo?) {
        // A null item leaves the row's views exactly as they were before this bind.
        if (item != null) {
            val actionName = item.name
            val key = item.id
            val actionFrames = framesMap[key]
            helper.setText(R.id.tv_action_name, actionName)
        }
    }

}
