package com.zaldadex.workout.instruction.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import player.ExercisePlayer
import playerprovider.ExercisePlayerProvider

class InstructionViewHolder(view: View) : BaseViewHolder(view) {

    companion object {

        const val DEFAULT_INDEX = 0
    }
    val binding: ExercisePlayer by lazy(ExercisePlayerProvider(view, this))

    /** The row's frame player (the same as [binding]). */
    fun getPlayer(): ExercisePlayer = binding

    /** Sets the row up: creates its frame player. */
    fun initView() {
        binding
    }
}
