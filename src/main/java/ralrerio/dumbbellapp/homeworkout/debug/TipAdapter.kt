/*
 * Shows a list of strings, one tip per row, each in the tv_tip text view of the given layout.
 */
package ralrerio.dumbbellapp.homeworkout.debug

import ralrerio.dumbbellapp.homeworkout.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TipAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    /**
     * A null item is passed to setText as it stands.
     */
    override fun convert(holder: BaseViewHolder, item: String?) {
        holder.setText(R.id.tv_tip, item)
    }
}
