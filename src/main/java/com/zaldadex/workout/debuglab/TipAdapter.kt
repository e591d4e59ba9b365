/*
 * Shows each string of the list as the text of one view in every row of the given layout.
 */
package com.zaldadex.workout.debuglab

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TipAdapter(layoutResId: Int, data: List<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(2131363415, item)
    }
}
