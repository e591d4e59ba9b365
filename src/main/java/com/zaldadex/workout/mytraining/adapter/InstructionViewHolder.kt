/*
 * View holder that exposes the ActionPlayView under R.id.iv_action_image, looked up on first
 * access and then reused.
 */
package com.zaldadex.workout.mytraining.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import androidx.appcompat.widget.actionplayview.ActionPlayView
import ralrerio.dumbbellapp.homeworkout.R

class InstructionViewHolder(view: View) : BaseViewHolder(view) {

    val playView: ActionPlayView by lazy {
        getView<ActionPlayView>(R.id.iv_action_image)
    }
}
