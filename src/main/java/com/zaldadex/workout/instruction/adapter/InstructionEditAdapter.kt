/*
 * A list adapter for ActionListVo rows that supports dragging and also observes a lifecycle. One
 * stored index, readable under three names, records the picked row, and each time the observed
 * lifecycle resumes the adapter redraws that row. Holders are prepared once when they are created,
 * not on every bind.
 */
package com.zaldadex.workout.instruction.adapter

import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.data.vo.ActionListVo

import com.chad.library.adapter.base.BaseItemDraggableAdapter

class InstructionEditAdapter protected constructor() :
    BaseItemDraggableAdapter<ActionListVo, InstructionViewHolder>(null as MutableList<ActionListVo>?), LifecycleObserver {
     var position = 0

    /** The row picked last (the same as [position]): redrawn when the screen comes back. */
    var selectedIndex: Int
        get() = position
        set(value) {
            position = value
        }

    /** The same as [selectedIndex] (-1 or 0: none). */
    var selectedPosition: Int
        get() = position
        set(value) {
            position = value
        }

    /**
     * On ON_RESUME, only a positive index is redrawn: position 3 calls notifyItemChanged(3), while
     * 0 or a negative value makes no call.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        if (position > 0) {
            notifyItemChanged(position)
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
    }

    public override fun convert(helper: InstructionViewHolder, item: ActionListVo) {
        val actionId = item.actionId
    }

    /**
     * initView runs once for each newly created holder, before any bind reaches it.
     */
    public override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder {
        val viewHolder = super.onCreateDefViewHolder(parent, viewType)
        viewHolder.initView()
        return viewHolder
    }
}
