/*
 * Shows each workout as a row with its name, a tips line and a cleared icon, built by
 * BaseQuickAdapter from either the given layout or the default row layout.
 */
package com.zaldadex.workout.instruction.adapter

import ralrerio.dumbbellapp.homeworkout.R
import utils.HashUtils
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cylalor.explore.view.IconView
import app.workout.WorkoutData as InstructionItem

class InstructionListAdapter(layoutResId: Int, data: MutableList<InstructionItem>?) : BaseQuickAdapter<InstructionItem, BaseViewHolder>(layoutResId, data) {

    /** The list rows in the usual row layout (item_instruction_list). */
    constructor(data: MutableList<InstructionItem>?) : this(R.layout.item_instruction_list, data)

    override fun convert(holder: BaseViewHolder, item: InstructionItem?) {
        if (item != null) {
            holder.setText(R.id.tv_instruction, item.name)

            // The instruction image is always hidden in these rows.
            holder.setVisible(R.id.iv_instruction, false)

            // With no short content, the tips line is only the duration text for item.minute;
            // otherwise it is the duration text, a bullet and the short content, so minute 7 with
            // "Full body" reads as the duration text for 7, then " • Full body".
            val tips = if (TextUtils.isEmpty(item.shortContent)) {
                mContext.getString(R.string.instruction_duration, item.minute.toString())
            } else {
                HashUtils.concat(mContext.getString(R.string.instruction_duration, item.minute.toString()), " \u2022 ", item.shortContent)
            }

            holder.setText(R.id.tv_tips, tips)

            // Clearing the image stops a recycled row from showing a previous icon.
            holder.getView<IconView>(R.id.iv_set_value).setImage(null)
        }
    }
}
