/*
 * Adapter for ActionListVo rows shown through InstructionViewHolder, which is also a lifecycle
 * observer, so its pause, resume and destroy handlers fire on the matching events of any owner
 * that registers it. Callers get instances from the companion create(), because the constructor is
 * protected.
 */
package com.zaldadex.workout.instruction.adapter

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.data.vo.ActionListVo
import com.chad.library.adapter.base.BaseQuickAdapter

class InstructionAdapter protected constructor() : BaseQuickAdapter<ActionListVo, InstructionViewHolder>(0), LifecycleObserver {
    public override fun convert(helper: InstructionViewHolder, item: ActionListVo) {
        throw NullPointerException()
    }

    public override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): InstructionViewHolder {
        // The base builds the holder from the adapter's holder type parameter, so the cast expects
        // InstructionViewHolder.
        val holder = super.onCreateDefViewHolder(parent, viewType) as InstructionViewHolder
        // Reading binding forces the holder's lazy player to be created.
        holder.binding
        throw NullPointerException()
    }

    /**
     * Runs only after the adapter is added as an observer, as WorkoutInstructionActivity does in
     * initViews.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        throw NullPointerException()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        throw NullPointerException()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        throw NullPointerException()
    }

    companion object {
        /** A new adapter (the constructor is kept for subclasses and this factory). */
        @JvmStatic
        fun create(): InstructionAdapter = InstructionAdapter()
    }
}
