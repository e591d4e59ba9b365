package com.zaldadex.workout.instruction.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import exerciseplayer.ExercisePlayer
import playerprovider.ExercisePlayerProvider

class InstructionViewHolder(view: View) : BaseViewHolder(view) {

    companion object {

        const val DEFAULT_INDEX = 0
    }
    val binding: ExercisePlayer by lazy(ExercisePlayerProvider(view, this))
}
